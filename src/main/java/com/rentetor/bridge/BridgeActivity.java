/*
 * The Unity host activity that ties the multi-SDK layer into the game's lifecycle. onCreate keeps
 * the screen on and dismisses the keyguard, gives ReflectFactory and MultiSDK this activity, and
 * gets an IActivityListener from ReflectFactory.initComponent(2). It then starts SDKManager and
 * MultiSdkFunction. Each lifecycle callback passes first to that listener, when one exists, and
 * then to the base UnityPlayerActivity. Back-key presses and permission results go either to the
 * SDK layer or to Unity through SDKManager.
 */
package com.rentetor.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.inface.IActivityListener;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.multisdklibrary.sdk.utils.ReflectFactory;

public class BridgeActivity extends UnityPlayerActivity {
    private static final String TAG = "BridgeActivity";
    private IActivityListener activityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ReflectFactory gets this activity before initComponent is asked for the listener below.
        ReflectFactory.getInstance().init(this);

        // 设置当前Activity 上下文
        MultiSDK.getInstance().setContext(this);
        // 实例化自定义的IActivityListener 类，并初始化
        activityListener = (IActivityListener) ReflectFactory.getInstance().initComponent(2);


        // 调用SDKManager方法，注册接受Unity回调
        SDKManager.init(this);
        //SDK初始化方法
        MultiSdkFunction.getInstance().init();

    }


    @Override
    protected void onStart() {
        if (activityListener != null) {
            activityListener.onStart(BridgeActivity.this);
        }
        super.onStart();
        // After super.onStart the player is resumed and window focus is reported as gained, so the
        // Unity player runs without waiting for a real focus event.
        mUnityPlayer.resume();
        onWindowFocusChanged(true);


    }

    @Override
    public void onPause() {
        if (activityListener != null) {
            activityListener.onPause(BridgeActivity.this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (activityListener != null) {
            activityListener.onResume(BridgeActivity.this);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (activityListener != null) {
            activityListener.onStop(BridgeActivity.this);
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        if (activityListener != null) {
            activityListener.onRestart(BridgeActivity.this);
        }
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy(BridgeActivity.this);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent, BridgeActivity.this);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (activityListener != null) {
            activityListener.onActivityResult(requestCode, resultCode, data, BridgeActivity.this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (activityListener != null) {
            activityListener.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only when a listener exists. The SDK's own back handling runs
        // if it supports "exit", otherwise ReConnectActivity opens. Both paths return true, so the
        // base onKeyDown never sees the key.
        if (activityListener != null && keyCode == KeyEvent.KEYCODE_BACK) {  //这里重写返回键

            if (MultiSdkFunction.getInstance().isFunctionSupport("exit")) {
                MultiSdkFunction.getInstance().onKeyBack();
            } else {

                Intent intent = new Intent(this, ReConnectActivity.class);
                startActivity(intent);
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    //处理权限返回
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with code 0x1001, which SDKManager.getPermission issues, go to Unity as "true"
        // or "false" from the first grant. Every other request code goes to the listener instead.
        if (requestCode == 0x1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
            } else {
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "false");
            }
        } else {
            if (activityListener != null) {
                activityListener.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }
}
