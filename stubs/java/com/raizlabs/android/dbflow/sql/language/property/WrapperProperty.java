/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column stored as T (the database type) for a model field of type V. */
public class WrapperProperty<T, V> extends Property<V> {
    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
