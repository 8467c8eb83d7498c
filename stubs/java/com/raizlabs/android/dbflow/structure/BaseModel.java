/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a small query layer over
 * android.database.sqlite that drives the generated-style *_Table adapters. Values are always bound
 * as parameters.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {
    /** Updates the row when it exists, otherwise inserts it. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this);
    }
}
