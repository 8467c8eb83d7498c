/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {
    NameAlias getNameAlias();
}
