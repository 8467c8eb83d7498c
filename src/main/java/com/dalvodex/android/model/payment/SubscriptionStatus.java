package com.dalvodex.android.model.payment;

/**
 * States of a Play subscription. IN_GRACE_PERIOD and ON_HOLD mean a renewal payment failed and the
 * member has to fix the payment method.
 */
public enum SubscriptionStatus {
    ACTIVE,
    IN_GRACE_PERIOD,
    ON_HOLD,
    PAUSED,
    CANCELLED,
    EXPIRED;

    public boolean needsAction() {
        return this == IN_GRACE_PERIOD || this == ON_HOLD;
    }
}
