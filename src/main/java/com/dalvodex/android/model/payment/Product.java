/*
 * Pairs a Play Billing ProductDetails with a ProductType and derives prices from the pair. Each
 * price and currency lookup uses the first pricing phase of the first subscription offer. When
 * either of these is absent, the lookup falls back to 0 or an empty string. getPrice divides the
 * total by the month count from ProductType.
 */
package com.dalvodex.android.model.payment;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.common.util.CollectionUtils;

public class Product {
    private ProductDetails productDetails;
    private ProductType productType;

    public Product(ProductDetails productDetails, ProductType productType) {
        this.productDetails = productDetails;
        this.productType = productType;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }
    /**
     * Gives the total with two decimals, a space and the currency code, e.g. 29990000 micros in
     * USD gives "29.99 USD". String.format uses the default locale, so the decimal separator can
     * be a comma.
     */
    public String getFormattedInvoiceAmount() {
        return String.format("%.2f ", getPriceAmount()) + getPriceCurrencyCode(productDetails);
    }
    // Price per month when the duration is known
    public float getPrice() {
        Long duration = productType.getDuration();
        // Example: 29.99 for PREMIUM_3MONTHS gives 29.99 / 3 = 9.9966, which getFormattedPrice
        // shows as "10.00".
        if (duration != null) {
            return getPriceAmount() / duration;
        }
        return getPriceAmountMicros(productDetails);
    }

    public String getFormattedPrice() {
        return String.format("%.2f ", getPrice()) + getPriceCurrencyCode(productDetails);
    }

    public boolean isBestSeller() {
        return this.productType == ProductType.PREMIUM_3MONTHS;
    }

    public Long productDuration() {
       return this.productType.getDuration();
    }

    public Float getPriceAmount() {
        // Micros to currency units
        return getPriceAmountMicros(productDetails) / 1000000f;
    }

    /**
     * Returns the first offer's token, or "" when there is no offer.
     */
    public String getOfferToken() {
        String offerToken;
        if (getSafeOfferDetail(productDetails) != null) {
            offerToken = getSafeOfferDetail(productDetails).getOfferToken();
        } else {
            offerToken = "";
        }

        return offerToken;
    }

    public static String getBillingPeriod(ProductDetails productDetails) {
        String billingPeriod;
        if (getSafePrisePhase(productDetails) != null) {
            billingPeriod = getSafePrisePhase(productDetails).getBillingPeriod();
        } else {
            billingPeriod = "";
        }
        return billingPeriod;
    }

    /**
     * Returns 0 when no pricing phase is found, so getPriceAmount and getPrice then also give 0.
     */
    public static long getPriceAmountMicros(ProductDetails productDetails) {
        long priceAmountMicros = 0L;
        if (getSafePrisePhase(productDetails) != null) {
            priceAmountMicros = getSafePrisePhase(productDetails).getPriceAmountMicros();
        }
        return priceAmountMicros;
    }

    public static String getPriceCurrencyCode(ProductDetails productDetails) {
        String priceCurrencyCode;
        if (getSafePrisePhase(productDetails) != null) {
            priceCurrencyCode = getSafePrisePhase(productDetails).getPriceCurrencyCode();
        } else {
            priceCurrencyCode = "";
        }
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productDetails != null ? productDetails.getProductId() : "";
    }

    /**
     * Reads only the first offer. Returns null when productDetails is null or its offer list is
     * empty.
     */
    private static ProductDetails.SubscriptionOfferDetails getSafeOfferDetail(ProductDetails productDetails) {
        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = null;
        if (productDetails != null
                && !CollectionUtils.isEmpty(productDetails.getSubscriptionOfferDetails())) {
            subscriptionOfferDetails =
                    productDetails.getSubscriptionOfferDetails().get(0);
        }
        return subscriptionOfferDetails;
    }

    /**
     * Takes the first pricing phase of that first offer, so later phases are never read. Returns
     * null when there is no offer or no phase.
     */
    private static ProductDetails.PricingPhase getSafePrisePhase(ProductDetails productDetails) {
        ProductDetails.PricingPhase pricingPhase = null;
        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails =
                getSafeOfferDetail(productDetails);
        if (subscriptionOfferDetails != null
                && !CollectionUtils.isEmpty(subscriptionOfferDetails.getPricingPhases().getPricingPhaseList())) {
            pricingPhase = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList().get(0);
        }
        return pricingPhase;
    }

}
