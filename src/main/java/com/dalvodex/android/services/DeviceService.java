/*
 * Registers the device's push token with the backend. updateGcmToken fills a Device through
 * populate and sends it synchronously with DeviceResource. The result is the boolean in the
 * server's reply, and any failure to get a reply body is reported as false.
 */
package com.dalvodex.android.services;

import android.os.Build;
import android.provider.Settings;

import com.dalvodex.android.App;
import com.dalvodex.android.model.BooleanResponse;
import com.dalvodex.android.model.Device;
import com.dalvodex.android.resources.DeviceResource;
import com.insparx.android.logging.Logger;

import java.io.IOException;

import retrofit2.Response;

public class DeviceService {
    private static final String TAG = DeviceService.class.getSimpleName();

    private final DeviceResource deviceResource;

    public DeviceService(DeviceResource deviceResource) {
        this.deviceResource = deviceResource;
    }

    public boolean updateGcmToken(String id) {
        BooleanResponse boolResponse = null;
        try {
            // Runs on the calling thread and blocks until the reply arrives.
            Response<BooleanResponse> response = deviceResource.updateDevice(populate(new Device(), id)).execute();
            boolResponse = response.body();
        } catch (IOException e) {
            Logger.e(TAG, "", e);
        }

        // Both an IOException and a reply without a body end up here and yield false.
        if (boolResponse == null) {
            return false;
        }
        return boolResponse.getValue().booleanValue();
    }

    private Device populate(Device device, String id) {
        device.setAppName("com.dorredex.android");
        device.setAppVersion("8.3.0");
        // The device id is the Android ID from Settings.Secure, read through the application's
        // ContentResolver.
        device.setDeviceId(Settings.Secure.getString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setDeviceVendor(Build.MANUFACTURER);
        device.setDeviceModel(Build.MODEL);
        device.setOsName("Android");
        device.setOsVersion(Build.VERSION.RELEASE);
        // The last access date is the current time in epoch milliseconds at the moment of the
        // update.
        device.setLastAccessDate(System.currentTimeMillis());
        // Push is always marked as enabled, with the given token as the push id.
        device.setPushEnabled(true);
        device.setPushId(id);
        return device;
    }
}
