package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * The backend's verdict on a purchase. Code 0 is success; PurchaseActivity maps the others.
 */
@Data
public class PurchaseResult {
    public static final int FAILED = -1;

    @Expose
    private long code;
    @Expose
    private String message;

    private transient Exception error;

    public static PurchaseResult failedResult(Exception e) {
        PurchaseResult result = new PurchaseResult();
        result.setCode(FAILED);
        result.setMessage(e.getMessage());
        result.setError(e);
        return result;
    }
}
