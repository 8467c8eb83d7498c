/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> extends Where<T> {
    enum Kind { SELECT, COUNT, DELETE }

    From(Kind kind, Class<T> table) {
        super(kind, table);
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(kind, table);
        for (SQLOperator condition : conditions) {
            where.group.and(condition);
        }
        return where;
    }
}
