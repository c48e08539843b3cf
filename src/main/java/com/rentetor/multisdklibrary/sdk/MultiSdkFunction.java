/*
 * The multi-SDK layer's calls, with DDianleSDK as the one channel. init starts DDianleSDK with
 * the settings ReflectFactory read; login, logout, pay and share go to DDianleSDK, and its
 * callbacks come back as numbered results through MultiSDK.onResult: 3 a finished login (the
 * user as JSON), 11 a logout, 7 a paid order (the purchase as JSON), 14 and 15 a share that
 * succeeded or failed. submitData turns a role report into an app event, and extFunction answers
 * a "getADID" request with result 13.
 */
package com.rentetor.multisdklibrary.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.multisdklibrary.sdk.utils.ReflectFactory;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.LoginCallback;
import com.rentetor.sdk.callback.PayTdCallback;
import com.rentetor.sdk.callback.ShareCallback;
import com.rentetor.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class MultiSdkFunction {
    private static final String TAG = "MultiSdkFunction";
    private static MultiSdkFunction mInstance;
    /**
     * The calls this channel has; "exit" is not one, so the game's back key opens ReConnectActivity.
     */
    private static final List<String> FUNCTIONS = Arrays.asList("init", "login", "logout", "pay", "share", "submitData", "extFunction");

    public static synchronized MultiSdkFunction getInstance() {
        if (mInstance == null) {
            mInstance = new MultiSdkFunction();
        }
        return mInstance;
    }

    public void init() {
        ReflectFactory factory = ReflectFactory.getInstance();
        DDianleSDK.getInstance().init(MultiSDK.getInstance().getContext(), factory.getAppId(), factory.getAppKey(), factory.isDebug());
    }

    public void login(Activity activity, String extjson) {
        // extjson is the locale that the login screen is shown in.
        DDianleSDK.getInstance().login(extjson, new LoginCallback() {
            @Override
            public void loginSuccess(UserInfoModel user) {
                MultiSDK.getInstance().onResult(3, new Gson().toJson(user));
            }

            @Override
            public void logout() {
                MultiSDK.getInstance().onResult(11, "logout");
            }
        });
    }

    public void logout(Activity activity) {
        DDianleSDK.getInstance().logout();
    }

    public void pay(PayParams params) {
        // The game's order id becomes cpOrderId and money the amount; account, role, server and
        // extension string go along for the server's payment check.
        OrderInfo order = new OrderInfo();
        order.setProductId(params.getProductId());
        order.setCpOrderId(params.getOrderId());
        order.setAmount(params.getMoney());
        order.setProductName(params.getProductName());
        order.setAccountId(params.getAccountId());
        order.setRoleId(params.getRoleId());
        order.setServerId(params.getServerId());
        order.setExtString(params.getExtString());
        DDianleSDK.getInstance().Pay(order, ReflectFactory.getInstance().getPid(), new PayTdCallback() {
            @Override
            public void payTdCall(String orderId, String productId, String amount, String currency, String productName, String channel, String originalJson) {
                JSONObject object = new JSONObject();
                try {
                    object.put("orderId", orderId);
                    object.put("productId", productId);
                    object.put("amount", amount);
                    object.put("currency", currency);
                    object.put("productName", productName);
                    object.put("channel", channel);
                    object.put("originalJson", originalJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MultiSDK.getInstance().onResult(7, object.toString());
            }
        });
    }

    public void share(short shareType, String sdCardPath) {
        DDianleSDK.getInstance().facebookShare(shareType, sdCardPath, new ShareCallback() {
            @Override
            public void shareSuccess() {
                MultiSDK.getInstance().onResult(14, "success");
            }

            @Override
            public void shareFail(String msg) {
                MultiSDK.getInstance().onResult(15, msg);
            }
        });
    }

    public void submitData(int type, RoleInfoBean role, Activity activity) {
        // The report type is the app event's type. A role report carries the role's level as the
        // event's value; type 4 holds only the extension string, so it is a plain event.
        if (type == 4) {
            DDianleSDK.getInstance().fbEvent(type);
        } else {
            DDianleSDK.getInstance().fbEventDouble(type, role.getRoleLevel());
        }
    }

    public void extFunction(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if ("getADID".equals(object.optString("type"))) {
                MultiSDK.getInstance().onResult(13, StringUtil.getDeviceId(MultiSDK.getInstance().getContext()));
            }
        } catch (JSONException e) {
            Log.e(TAG, "extFunction-->" + e.getMessage());
        }
    }

    public boolean isFunctionSupport(String name) {
        return FUNCTIONS.contains(name);
    }

    public void onKeyBack() {
        // The channel's exit is the same question the back key asks without one.
        Activity activity = MultiSDK.getInstance().getContext();
        activity.startActivity(new Intent(activity, ReConnectActivity.class));
    }
}
