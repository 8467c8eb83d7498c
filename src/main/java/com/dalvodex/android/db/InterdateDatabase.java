package com.dalvodex.android.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * The app's database: notifications and the own account. Opened by App through FlowManager.
 */
public class InterdateDatabase {
    private InterdateDatabase() {
    }

    public static void deleteModelList(List<? extends BaseModel> models) {
        for (BaseModel model : models) {
            model.delete();
        }
    }

    public static void deleteTable(Class<?> table) {
        SQLite.delete(table).execute();
    }
}
