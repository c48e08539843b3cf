package com.valneno.covet.fashionbeat;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valneno.covet.fashionbeat";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "google";
    public static final int VERSION_CODE = 68;
    public static final String VERSION_NAME = "11.8";
    public static final String BillServerUrl = "http://billing.example:8886";
}
