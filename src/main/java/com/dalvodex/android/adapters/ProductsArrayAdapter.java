/*
 * Binds each subscription Product in a list to a product_item row showing a duration-based name, a
 * best-seller badge and flag, the invoice amount, a duration-specific subscription text and a
 * per-month price. getView inflates a row only when no recycled view is passed in, and caches the
 * row's child views in a ViewHolder stored as the row's tag so that reused rows skip the lookups.
 * The two resolve helpers turn the duration in months into localized strings.
 */
package com.dalvodex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodex.android.App;
import com.dalvodex.android.R;
import com.dalvodex.android.model.payment.Product;

import java.util.List;

public class ProductsArrayAdapter extends ArrayAdapter<Product> {
    private final LayoutInflater inflater;

    public ProductsArrayAdapter(final Context context, final List<Product> products) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // default text-view binding of ArrayAdapter.
        super(context, 0, products);
        // The inflater comes from the application object returned by App.get(), not from the
        // context passed in.
        this.inflater = (LayoutInflater) App.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View contentView, final ViewGroup parent) {
        Product product = getItem(position);
        ViewHolder viewHolder;

        // A null view means there is no recycled row to reuse, so a fresh row is inflated and its
        // holder is built once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.product_item, parent, false);

            viewHolder = new ProductsArrayAdapter.ViewHolder();
            viewHolder.productName = contentView.findViewById(R.id.productName);
            viewHolder.bestSeller = contentView.findViewById(R.id.bestseller);
            viewHolder.bestsellerFlag = contentView.findViewById(R.id.bestseller_flag_icon);
            viewHolder.price = contentView.findViewById(R.id.price);
            viewHolder.invoice = contentView.findViewById(R.id.invoice);
            viewHolder.priceUnit = contentView.findViewById(R.id.priceUnit);

            contentView.setTag(viewHolder);
        } else {
            // Recycled rows carry the holder set at the tag above, so the cast always finds a
            // ViewHolder for views this adapter created.
            viewHolder = (ViewHolder) contentView.getTag();
        }

        viewHolder.productName.setText(resolveCorrectProductName(product.productDuration()));
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it keep the
        // same layout.
        viewHolder.bestSeller.setVisibility(product.isBestSeller() ? View.VISIBLE : View.INVISIBLE);
        // isCdate returns false, so the flag's visibility is updated on every bind.
        if (!isCdate()) {
            viewHolder.bestsellerFlag.setVisibility(product.isBestSeller() ? View.VISIBLE : View.INVISIBLE);
        }

        viewHolder.price.setText(product.getFormattedInvoiceAmount());
        viewHolder.invoice.setText(resolveSubscriptionDurationText(product.productDuration()));

        // The per_month format string wraps the formatted price, while the price view above shows
        // the invoice amount.
        String pricePerMonth = getContext().getString(R.string.per_month, product.getFormattedPrice());
        viewHolder.priceUnit.setText(pricePerMonth);

        return contentView;
    }

    /**
     * A duration of exactly 1 uses the singular month string, and any other value uses months,
     * e.g. 3 gives months formatted with "3". A null duration throws when it is unboxed for the
     * comparison.
     */
    private String resolveCorrectProductName(final Long productDuration) {
        String productName;

        if (productDuration == 1) {
            productName = getContext().getString(R.string.month, productDuration.toString());
        } else {
            productName = getContext().getString(R.string.months, productDuration.toString());
        }

        return productName;
    }

    /**
     * Only durations 1, 3 and 6 have texts, so any other value, e.g. 12, leaves the invoice view
     * with an empty string.
     */
    private String resolveSubscriptionDurationText(final Long productDuration) {
        String subscriptionText = "";
        switch (productDuration.intValue()) {
            case 1:
                subscriptionText = getContext().getString(R.string.subscription_duration_1_month);
                break;
            case 3:
                subscriptionText = getContext().getString(R.string.subscription_duration_3_months, productDuration.toString());
                break;
            case 6:
                subscriptionText = getContext().getString(R.string.subscription_duration_6_months, productDuration.toString());
                break;
            default:
                break;
        }

        return subscriptionText;
    }

    @SuppressWarnings("deprecation")
    private int getColor(final int resourceId) {
        return getContext().getResources().getColor(resourceId);
    }

    private boolean isCdate() {
        return false;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView productName;
        TextView bestSeller;
        ImageView bestsellerFlag;
        TextView price;
        TextView invoice;
        TextView priceUnit;
    }
}
