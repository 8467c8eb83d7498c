/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias column;
    private Object value;

    Operator(NameAlias column) {
        this.column = column;
    }

    public static <T> Operator<T> op(NameAlias column) {
        return new Operator<>(column);
    }

    public Operator<T> eq(Object value) {
        this.value = value;
        return this;
    }

    public Operator<T> is(Object value) {
        return eq(value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<String> args) {
        sql.append(column.getQuery());
        if (value == null) {
            sql.append(" IS NULL");
            return;
        }
        sql.append("=?");
        if (value instanceof Enum) {
            args.add(((Enum<?>) value).name());
        } else if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else {
            args.add(value.toString());
        }
    }
}
