/*
 * Holds what the multi-SDK layer shares: the current activity, given by MainActivity or
 * BridgeActivity, and the one result listener, given by SDKInterfaceImpl. The channel hands every
 * result to onResult, which passes it to that listener.
 */
package com.rentetor.multisdklibrary.sdk;

import android.app.Activity;

import com.rentetor.multisdklibrary.sdk.inface.ISdkResultListener;

public class MultiSDK {
    private static MultiSDK mInstance;
    private Activity mContext;
    private ISdkResultListener mListener;

    public static synchronized MultiSDK getInstance() {
        if (mInstance == null) {
            mInstance = new MultiSDK();
        }
        return mInstance;
    }

    public void setContext(Activity activity) {
        mContext = activity;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setSDKListener(ISdkResultListener listener) {
        mListener = listener;
    }

    public void onResult(int type, String res) {
        // A result before any listener is set goes nowhere.
        if (mListener != null) {
            mListener.onResult(type, res);
        }
    }
}
