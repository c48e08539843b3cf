/*
 * The SDK's settings: the app id and key given to DDianleSDK.init, the debug flag and the merchant
 * pid that Pay stores for the payment check.
 */
package com.rentetor.sdk.bean;

import android.content.Context;
import android.util.Log;

public class UniuConfigBean {
    private String appId;
    private String appKey;
    private boolean isDebug;
    private int mPid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug, Context context) {
        this.isDebug = isDebug;
        Log.d("UniuConfigBean", context.getPackageName() + " debug=" + isDebug);
    }

    public int getmPid() {
        return mPid;
    }

    public void setmPid(int mPid) {
        this.mPid = mPid;
    }
}
