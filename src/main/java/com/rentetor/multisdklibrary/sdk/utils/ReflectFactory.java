/*
 * Reads the channel's settings from assets/channel.properties when init is given an activity:
 * the class names of the channel's components (component.<type>=<class>), and appId, appKey,
 * debug and pid, which MultiSdkFunction passes to DDianleSDK. initComponent creates the class
 * named for a component type by reflection; type 2 is the channel's IActivityListener.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReflectFactory {
    private static final String TAG = "ReflectFactory";
    private static ReflectFactory mInstance;
    private Properties mSettings = new Properties();

    public static synchronized ReflectFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ReflectFactory();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        try (InputStream in = activity.getAssets().open("channel.properties")) {
            mSettings.load(in);
        } catch (IOException e) {
            Log.e(TAG, "channel.properties-->" + e.getMessage());
        }
    }

    /**
     * @return a new object of the class named component.<type>, or null when none is named or it
     * cannot be created
     */
    public Object initComponent(int type) {
        String className = mSettings.getProperty("component." + type);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "initComponent " + className + "-->" + e);
            return null;
        }
    }

    public String getAppId() {
        return mSettings.getProperty("appId");
    }

    public String getAppKey() {
        return mSettings.getProperty("appKey");
    }

    public boolean isDebug() {
        return Boolean.parseBoolean(mSettings.getProperty("debug"));
    }

    public int getPid() {
        return Integer.parseInt(mSettings.getProperty("pid", "0"));
    }
}
