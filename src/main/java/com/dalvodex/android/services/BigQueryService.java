/*
 * Builds BigqueryEvent objects for notification and failed-purchase events and sends them through
 * BigQueryResource, blocking on each call. Every event passes through trackBigQueryEvent, which
 * adds the IS_MOBILE parameter and logs an IOException instead of throwing it. The fire methods
 * run on the caller's thread. trackNotificationClick is the only entry point that moves the work
 * onto an AsyncTask background thread.
 */
package com.dalvodex.android.services;

import android.os.AsyncTask;

import com.dalvodex.android.bigquery.BigdataEventType;
import com.dalvodex.android.bigquery.BigqueryEvent;
import com.dalvodex.android.resources.BigQueryResource;
import com.google.common.collect.Maps;
import com.insparx.android.logging.Logger;

import java.io.IOException;
import java.util.HashMap;

public class BigQueryService {
    private final BigQueryResource bigQueryResource;

    public BigQueryService(BigQueryResource bigQueryResource) {
        this.bigQueryResource = bigQueryResource;
    }

    public void fireNotificationEvent(BigdataEventType eventType, String source) {
        BigqueryEvent event = new BigqueryEvent();
        event.setType(eventType);
        HashMap<String, String> sourceParam = Maps.newHashMap();
        // The map starts with just the source under the SOURCE name; IS_MOBILE is added later.
        sourceParam.put(BigqueryEvent.ParamType.SOURCE.getName(), source);
        event.setParameters(sourceParam);
        trackBigQueryEvent(event);
    }

    public void fireFailedPurchaseEvent(String sku, String responseCode) {
        BigqueryEvent event = new BigqueryEvent();
        event.setType(BigdataEventType.PAYMENT_IN_APP_FAILED);
        HashMap<String, String> params = Maps.newHashMap();
        // Both values are stored as given, so a null sku or responseCode becomes a null map value.
        params.put(BigqueryEvent.ParamType.PAYMENT_SELECTED_PRODUCT_NAME.getName(), sku);
        params.put(BigqueryEvent.ParamType.PAYMENT_RETURN_CODE.getName(), responseCode);
        event.setParameters(params);
        trackBigQueryEvent(event);
    }

    public void trackNotificationClick(String source) {
        // Each click creates a new task, because an AsyncTask instance can be executed only once.
        new NotificationTask().execute(source);
    }


    private void trackBigQueryEvent(BigqueryEvent event) {
        // Adds IS_MOBILE to the map that getParameters returns, so the map must be mutable; both
        // fire methods supply a HashMap.
        event.getParameters().put(BigqueryEvent.ParamType.IS_MOBILE.getName(), "true");
        try {
            // execute() blocks until the server answers. The response is not inspected, so only
            // transport failures reach the catch.
            bigQueryResource.trackBigQuery(event).execute();
        } catch (IOException e) {
            Logger.e(BigQueryService.class.getSimpleName(), "BigQuery Event can't be tracked: " + event.getType().name());
        }
    }

    /**
     * A non-static inner class, so it can call fireNotificationEvent on the enclosing service.
     */
    class NotificationTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                fireNotificationEvent(BigdataEventType.NOTIFICATION_CLICKED, params[0]);
            } catch (Exception e) {
                Logger.e(BigQueryService.class.getSimpleName(), "", e);
            }
            return null;
        }
    }
}
