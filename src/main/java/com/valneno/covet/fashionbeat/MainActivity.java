/*
 * A test screen with buttons that drive the SDK bridge by hand. The init button has to come first,
 * because it creates SDKManager and sets up the multi-SDK layer that login, logout and pay then
 * call through. Pay builds a fixed sample order as JSON and passes it as a string to
 * SDKManager.pay, which parses it back in SDKInterfaceImpl. Lifecycle hooks hold audio focus only
 * while the screen is in the foreground, send activity results to DDianleSDK, redirect the back
 * key to ReConnectActivity, and report the result of permission request 0x1001 to Unity.
 */
package com.valneno.covet.fashionbeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.rentetor.bridge.SDKManager;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.multisdklibrary.sdk.utils.ReflectFactory;
import com.rentetor.sdk.DDianleSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private Button init;
    private Button login;
    private Button logout;
    private Button pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.initViews();
    }

    private void initViews() {
        init = findViewById(R.id.init);
        init.setOnClickListener(this);
        login = findViewById(R.id.login);
        login.setOnClickListener(this);
        logout = findViewById(R.id.logout);
        logout.setOnClickListener(this);
        pay = findViewById(R.id.pay);
        pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the four buttons falls to default and does nothing.
        switch (v.getId()) {
            case R.id.init:
                // 初始化SDK
                SDKManager.init(MainActivity.this);
                // SDKManager.init runs before the multi-SDK setup below. It makes this activity
                // UnityPlayer.currentActivity and registers the result listener in
                // SDKInterfaceImpl, so results from MultiSdkFunction.init already have a route
                // back to Unity.
                ReflectFactory.getInstance().init(this);

                // 设置当前Activity 上下文
                MultiSDK.getInstance().setContext(MainActivity.this);
                // 调用SDK 初始化方法
                MultiSdkFunction.getInstance().init();
                break;
            case R.id.login:
                // 点击登录按钮
                SDKManager.login("1");
                break;
            case R.id.logout:
                // 注销登录
                SDKManager.logout();
                break;
            case R.id.pay:

                //充值指定的商品金额
                JSONObject object = new JSONObject();
                // SDKInterfaceImpl.pay reads every key here back with getString or getInt, in this
                // order, so dropping a key stops the order. GemsCount and vipLevel are
                // put as ints to match their getInt reads.
                try {
                    object.put("openGooglePay", "1");   //是否使用 google 支付
                    object.put("openMolPay", "1");      //是否使用 Mol 支付

                    object.put("money", "99");  // 充值金额
                    object.put("productId", "1001"); // 充值商品id
                    object.put("productName", "30钻石");   //充值商品名称
                    // The current time in milliseconds, turned into a decimal string, gives each
                    // press a different order id unless two presses land in the same millisecond.
                    object.put("orderId", ""+System.currentTimeMillis());     //订单 id

                    object.put("accountId", "114");//账号信息
                    object.put("roleId", "1101201301");     // 角色id
                    object.put("roleName", "demoRole");   //角色名称
                    object.put("roleLevel", "15");         // 角色等级
                    object.put("serverId", "181");        //服务器ID
                    object.put("serverName", "深圳一区，红树林");      //服务器名称
                    object.put("danceClubName", "");//Name of the dancing club
                    object.put("GemsCount", 60); // 账号钻石余额
                    object.put("vipLevel", 1);    //vip 等级
                    object.put("deviceId","a6ffacafbed8cad3df679ae64ab443c1");
                    object.put("extString",""); //透传字段

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The object is sent as a string, not as an object, because SDKManager.pay takes
                // the same JSON text the game would send.
                SDKManager.pay(object.toString());
                break;
            default:
                break;
        }
    }

    /**
     * This listener only logs focus changes. Losing focus to another app does not pause or mute
     * anything here.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
        }
    };

    /**
     * A true argument requests transient focus on the music stream, and false abandons it. The
     * result is true only when the system answers AUDIOFOCUS_REQUEST_GRANTED.
     */
    public boolean muteAudio(boolean bMute) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean result = false;

        if (bMute) {
            result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            result = am.abandonAudioFocus(mOnAudioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        Log.d(TAG, "pauseMusic bMute=" + bMute + " result="+result);
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is released whenever the activity leaves the foreground and requested again in
        // onResume.
        muteAudio(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        muteAudio(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DDianleSDK sees each result before the base class handles it.
        DDianleSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never reaches the default handler here. It opens ReConnectActivity and returns true
        // to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //这里重写返回键

            Intent intent = new Intent(this, ReConnectActivity.class);
            startActivity(intent);
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0x1001 is the request code SDKManager.getPermission uses, so only those requests answer
        // Unity. Only the first grant is checked because getPermission asks for one permission at
        // a time, and an empty result array reports "false".
        if (requestCode == 0x1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
            } else {
                SDKManager.javaSendMessageToUnity("getPermissionCallBack", "false");
            }
        }
    }


}
