/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    final From.Kind kind;
    final Class<T> table;
    final OperatorGroup group = OperatorGroup.clause();

    Where(From.Kind kind, Class<T> table) {
        this.kind = kind;
        this.table = table;
    }

    private String query(String limit, List<String> args) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        StringBuilder sql = new StringBuilder(kind == From.Kind.DELETE ? "DELETE"
                : kind == From.Kind.COUNT ? "SELECT COUNT(*)" : "SELECT *");
        sql.append(" FROM ").append(adapter.getTableName());
        StringBuilder condition = new StringBuilder();
        group.appendConditionToQuery(condition, args);
        if (!"()".contentEquals(condition)) {
            sql.append(" WHERE ").append(condition);
        }
        return sql.append(limit).toString();
    }

    public List<T> queryList() {
        return load("");
    }

    public T querySingle() {
        List<T> rows = load(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Neither queryList nor querySingle checks that this builder is a select, so a builder made
     * with SQLite.delete sends its DELETE through rawQuery here; DBFlow's Where throws
     * IllegalArgumentException in that case.
     */
    private List<T> load(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String sql = query(limit, args);
        List<T> rows = new ArrayList<>();
        try (FlowCursor cursor = FlowManager.getDatabase().getWritableDatabase()
                .rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        }
        return rows;
    }

    public long count(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        try (FlowCursor cursor = database.rawQuery(query("", args), args.toArray(new String[0]))) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    /** Runs a delete made with SQLite.delete. */
    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = query("", args);
        FlowManager.getDatabase().getWritableDatabase().execSQL(sql, args.toArray());
    }
}
