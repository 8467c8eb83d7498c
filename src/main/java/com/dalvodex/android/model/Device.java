/*
 * Body of DeviceResource.updateDevice; besides app and OS details it carries whether push is
 * enabled and the push id.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * The device record sent with a push token.
 */
@Data
public class Device {
    @Expose
    private String appName;
    @Expose
    private String appVersion;
    @Expose
    private String deviceId;
    @Expose
    private String deviceVendor;
    @Expose
    private String deviceModel;
    @Expose
    private String osName;
    @Expose
    private String osVersion;
    @Expose
    private long lastAccessDate;
    @Expose
    private boolean pushEnabled;
    @Expose
    private String pushId;
}
