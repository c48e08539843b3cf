/*
 * DDianleSDK's share of the game activity's lifecycle, created by ReflectFactory as component 2
 * of the channel. Activity results go to DDianleSDK.onActivityResult (and so to Facebook sharing)
 * and onDestroy to DDianleSDK.onDestory; the SDK needs nothing from the other callbacks.
 */
package com.rentetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;

public class DDianleActivityListener implements IActivityListener {

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        DDianleSDK.getInstance().onDestory();
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        DDianleSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
