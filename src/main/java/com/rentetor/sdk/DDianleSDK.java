/*
 * Holds the one shared SDK object that a game uses to open login, start Google payment, log out,
 * share to Facebook and log Facebook events. init must run first: it stores the host Activity,
 * fills the shared config with app id, key and debug flag, loads the language table from assets
 * and sets the flag that login, Pay and logout check before doing anything. login stores the
 * locale and callback, then opens the login screen, which reads the stored Activity back through
 * getInstance. logout and Pay act on this shared state, including isLogined and currentUserType.
 */
package com.rentetor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UniuConfigBean;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;
import com.rentetor.sdk.constants.Constant;
import com.rentetor.sdk.thrid.facebook.FacebookSDK;
import com.rentetor.sdk.thrid.facebook.FacebookShare;
import com.rentetor.sdk.thrid.google.GooglePay;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.StringUtil;

import java.util.Map;

/**
 * 初始化UniuGame登录支付SDK
 */

public class DDianleSDK {
    // SDK实例
    public static DDianleSDK mInstance;
    /** 上下文环境 */
    private Activity mContext;
    // 登录回调
    public LoginCallback mLoginCallback;
    
    public static String TAG = "DDianleSDK";
    /**
     * Created once with the object and filled by init and Pay; getConfig returns this same object,
     * so later changes made here are seen by anyone who already holds it.
     */
    private UniuConfigBean mConfig = new UniuConfigBean();

    // 用户数据
    private UserInfoModel userInfo;
    public Map<String, String> mSkuDetailMap;


    public boolean clickSwitch = false;
    public boolean dismissFloatCircle = false;
    /**
     * Stays "0" until login replaces it with the caller's locale.
     */
    public String localeLanguage = "0";
    /**
     * Only init sets this and nothing resets it; while it is false, login, Pay and logout return
     * without doing anything.
     */
    private boolean inited = false;

    /**
     * logout calls the game's logout callback only while this is true and then clears it, so two
     * logouts in a row notify the game once.
     */
    public boolean isLogined = false;
    public boolean fbUserWantCheck = false;
    /**
     * Starts at 1; when it is 4, logout also sets fbUserWantCheck.
     */
    public int currentUserType = 1;

    /**
     * 单例模式
     *
     * @return
     */
    public static synchronized DDianleSDK getInstance() {
        // The object is created on first use, and the method is synchronized so two threads racing
        // on that first call cannot each build one.
        if (mInstance == null) {
            mInstance = new DDianleSDK();
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param activity 上下文
     * @param appID    appID
     * @param appKey   appKey
     */
    public void init(Activity activity, String appID, String appKey, boolean isDebug) {
        // The Activity is kept for the object's whole life: login and Pay start work from it, and
        // the login screen reads its display size.
        mContext = activity;
        mConfig.setAppId(appID);
        mConfig.setAppKey(appKey);
        mConfig.setIsDebug(isDebug,activity);
        inited = true;
        //读取globalization语言配置文件
        LanguageBean.initLangeageBean(StringUtil.getAssetConfigs(activity,"globalizationLang.json"));
        // Every init reports event type 1 through FacebookSDK.
        fbEvent(1);
    }



    /**
     * 登录
     *
     * @param locale 语言
     */
    public void login(String locale,LoginCallback loginCallback) {
        // Calling login before init does nothing, and the callback is never called.
        if(!inited){
            return;
        }
        Log.e(TAG, "begin login,locale->" + locale);
        // Locale and callback are stored before the screen starts so the screen can read them from
        // the shared object; the login result arrives later through mLoginCallback, not from this
        // method.
        localeLanguage = locale;
        mLoginCallback = loginCallback;
        mContext.startActivity(new Intent(mContext, UniuMainActivity.class));
    }

    /**
     * @param payInfo 订单信息
     * @param pid 商户pid
     */
    public void Pay(OrderInfo payInfo,int pid,PayTdCallback callback) {
        if(!inited){
            Log.e(TAG,"begin uniu pay");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "pay fail,activity is null");
            return;
        }
        mConfig.setmPid(pid);
        // The game's product id is turned into a Google product id through
        // Constant.googleSGMYPayMap; for an id with no entry, the map lookup gives null.
        payInfo.setGoogleProductId(Constant.googleSGMYPayMap.get(payInfo.getProductId()));

        // The purchase result is reported to callback, not returned here.
        GooglePay.getInstance().pay(mContext, payInfo, callback);
    }

    public void logout() {
        if(!inited){
            return;
        }
        setUserInfo(null);
        // Saved login strings are overwritten with empty values rather than removed.
        SharedPreferencesUtil.saveValue(mContext, "username", "");
        SharedPreferencesUtil.saveValue(mContext, "pwMD5", "");
        SharedPreferencesUtil.saveValue(mContext, "signstr", "");
        SharedPreferencesUtil.saveValue(mContext, "userType", "");
        if (mLoginCallback != null && isLogined) {
            mLoginCallback.logout();
            isLogined = false;
        }
        if (currentUserType == 4) {
            fbUserWantCheck = true;
        }
    }

    public void facebookShare(short share,String path,ShareCallback shareCallback) {
        // Only 3 shares a video; 1, 2 and every other value share an image.
        switch (share) {
            case 1:
                FacebookShare.getInstance().shareImage(mContext, path,shareCallback);
                break;
            case 2:
                FacebookShare.getInstance().shareImage(mContext, path,shareCallback);
                break;
            case 3:
                FacebookShare.getInstance().shareVideo(mContext,path,shareCallback);
                break;
            default:
                FacebookShare.getInstance().shareImage(mContext,path,shareCallback);
                break;
        }
    }
    public Context getContext() {
        return mContext;
    }

    public UniuConfigBean getConfig() {
        return mConfig;
    }



    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel user) {
        this.userInfo = user;
        // Every successful login passes here, so this is where the game is told of it.
        if (user != null) {
            isLogined = true;
            if (mLoginCallback != null) {
                mLoginCallback.loginSuccess(user);
            }
        }
    }
    public void onDestory(){
        // Dropping the shared object frees the host Activity it holds; the next getInstance
        // starts a fresh one that init has to set up again.
        mInstance = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Activity results from the host reach FacebookShare only through this call.
        FacebookShare.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    //app事件累计
    public void fbEventDouble(int eventType,double eventParams) {
        FacebookSDK.fbEventDouble(eventType, eventParams);
    }
    public void fbEvent(int eventType) {
        FacebookSDK.fbEvent(eventType);
    }

}
