/*
 * Plain JUnit tests of ProductType's mapping from billing periods and of Product's amounts, offer
 * token and null fallbacks. The ProductDetails come from StoreAnswers.details, which builds one
 * offer with one pricing phase.
 */
package com.dalvodex.android.model.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.StoreAnswers;

import org.junit.Test;

import java.util.Locale;

public class ProductRulesTest {

    @Test
    public void billingPeriodsMapToProductTypes() {
        assertEquals(ProductType.PREMIUM_1MONTHS, ProductType.getProductType("P1M"));
        assertEquals(ProductType.PREMIUM_3MONTHS, ProductType.getProductType("P3M"));
        assertEquals(ProductType.PREMIUM_6MONTHS, ProductType.getProductType("P6M"));
        assertEquals(ProductType.PREMIUM_12MONTHS, ProductType.getProductType("P12M"));
        // Only the four listed ISO-8601 periods map; a week period and the empty string give null.
        assertNull(ProductType.getProductType("P2W"));
        assertNull(ProductType.getProductType(""));
    }

    @Test
    public void pricesAreTheInvoiceAndThePerMonthAmount() {
        // The amount formatting follows the default locale; English gives a dot as decimal
        // separator.
        Locale.setDefault(Locale.ENGLISH);
        Product sixMonths = new Product(StoreAnswers.details("as_premium_6m", "P6M", 149_940_000L, "EUR"),
                ProductType.PREMIUM_6MONTHS);
        assertEquals("149.94 EUR", sixMonths.getFormattedInvoiceAmount());
        // 149,940,000 micros is 149.94 EUR invoiced; divided over six months that is 24.99 per
        // month.
        assertEquals("24.99 EUR", sixMonths.getFormattedPrice());
        assertEquals(6L, (long) sixMonths.productDuration());
        assertFalse(sixMonths.isBestSeller());
        assertEquals("offer-as_premium_6m", sixMonths.getOfferToken());
        assertEquals("P6M", Product.getBillingPeriod(sixMonths.getProductDetails()));

        Product threeMonths = new Product(StoreAnswers.details("as_premium_3m", "P3M", 29_990_000L, "EUR"),
                ProductType.PREMIUM_3MONTHS);
        assertTrue(threeMonths.isBestSeller());
        // 29,990,000 micros over three months is 9.9966 per month, which shows rounded to 10.00.
        assertEquals("10.00 EUR", threeMonths.getFormattedPrice());
    }

    @Test
    public void missingDetailsReadAsZeroAndEmpty() {
        // Null details must not throw: the getters fall back to empty strings and zero.
        Product none = new Product(null, ProductType.PREMIUM_1MONTHS);
        assertEquals("", none.getOfferToken());
        assertEquals("", none.getProductId());
        assertEquals(0L, Product.getPriceAmountMicros(null));
        assertEquals("", Product.getPriceCurrencyCode(null));
        assertEquals("", Product.getBillingPeriod(null));
    }
}
