/*
 * Links the Unity-facing SDKManager to MultiSdkFunction. init saves UnityPlayer.currentActivity as
 * the activity later passed to login, logout and submitData. It also installs one result listener
 * that maps the SDK's numeric result types to named Unity callbacks. pay and setUserInfo turn JSON
 * strings from the game into PayParams and RoleInfoBean objects before passing them on, while
 * extFunction and share pass their arguments through unchanged.
 */
package com.rentetor.bridge;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.rentetor.bridge.bean.PayParams;
import com.rentetor.bridge.bean.RoleInfoBean;
import com.rentetor.bridge.inface.SDKInterface;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.MultiSdkFunction;
import com.rentetor.multisdklibrary.sdk.inface.ISdkResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKInterfaceImpl implements SDKInterface {

    /**
     * Set only in init and used by login, logout and setUserInfo, so init has to run first.
     */
    private Activity mContext;

    @Override
    public void init() {
        Log.e("BridgeLayer", "==初始化==");
        // SDKManager.init assigns currentActivity just before calling this, so this is the same
        // activity.
        mContext = UnityPlayer.currentActivity;
        MultiSDK.getInstance().setSDKListener(new ISdkResultListener() {
            @Override
            public void onResult(int type, String res) {
                switch (type) {
                    // Types 3 and 4 go to LoginCallback, 7 to 9 to PayCallback, and 11 and 12 to
                    // LogoutCallback, all with res unchanged. Any type not listed is dropped
                    // silently.
                    case 3:
                    case 4:
                        // 在这回调中对登陆信息进行处理，判断成功或失败
                        SDKManager.javaSendMessageToUnity("LoginCallback", res);
                        break;
                    case 7:

                        SDKManager.javaSendMessageToUnity("PayCallback", res);
                        break;
                    case 8:

                        SDKManager.javaSendMessageToUnity("PayCallback", res);
                        break;
                    case 9:

                        SDKManager.javaSendMessageToUnity("PayCallback", res);
                        break;
                    // Type 10 adds "state":"paying" to the JSON in res, so {"orderId":"5"} is sent
                    // as {"orderId":"5","state":"paying"}. If res does not parse, payState stays
                    // null and the original string goes to PayCallback instead.
                    case 10:
                        JSONObject payState = null;
                        try {
                            payState = new JSONObject(res);
                            payState.put("state", "paying");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        SDKManager.javaSendMessageToUnity("PayCallback", payState != null ? payState.toString() : res);
                        break;
                    case 11:

                        SDKManager.javaSendMessageToUnity("LogoutCallback", res);

                        break;
                    case 12:

                        SDKManager.javaSendMessageToUnity("LogoutCallback", res);

                        break;
                    case 13:

                        SDKManager.javaSendMessageToUnity("sdkGetADID", res);
                        break;
                    // Share results carry no payload. Type 14 sends "success" and type 15 sends
                    // "failed", whatever res holds.
                    case 14:
                        SDKManager.javaSendMessageToUnity("SharedCallback", "success");
                        break;
                    case 15:
                        SDKManager.javaSendMessageToUnity("SharedCallback", "failed");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void login(String extjson) {
        Log.e("BridgeLayer", "==登陆==");
        MultiSdkFunction.getInstance().login(mContext, extjson);
    }

    @Override
    public void pay(String json) {
        Log.e("BridgeLayer", "==支付==");
        // Fields are filled in order. A missing or mistyped key throws out of the try block, and
        // the order is dropped instead of going to pay partly filled.
        PayParams params = new PayParams();
        try {
            JSONObject obj = new JSONObject(json);
            params.setOpenGooglePay(obj.getString("openGooglePay")); //是否使用 google 支付
            params.setOpenMolPay(obj.getString("openMolPay")); //是否使用 Mol 支付

            params.setMoney(obj.getString("money"));// 充值金额
            params.setProductId(obj.getString("productId"));// 充值商品id
            params.setProductName(obj.getString("productName"));//充值商品名称
            params.setOrderId(obj.getString("orderId"));//订单 id
            params.setAccountId(obj.getString("accountId"));// 账号id

            params.setRoleId(obj.getString("roleId"));//角色id
            params.setRoleName(obj.getString("roleName"));//角色名
            params.setRoleLevel(obj.getString("roleLevel"));//角色等级
            params.setServerId(obj.getString("serverId"));//服务器ID
            params.setServerName(obj.getString("serverName"));//服务器名称
            params.setDanceClubName(obj.getString("danceClubName"));//Name of the dancing club
            // getInt also accepts numeric strings such as "60", so the game may send these values
            // either as strings or as numbers.
            params.setGemsCount(obj.getInt("GemsCount"));// 账号钻石余额
            params.setVipLevel(obj.getInt("vipLevel"));//vip 等级
            params.setDeviceId(obj.getString("deviceId"));
            params.setExtString(obj.getString("extString"));//透传字段
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        MultiSdkFunction.getInstance().pay(params);
    }


    @Override
    public void logout() {
        Log.e("BridgeLayer", "==退出==");
        MultiSdkFunction.getInstance().logout(mContext);
    }

    @Override
    public void setUserInfo(int type, String json) {
        Log.e("BridgeLayer", "==用户信息==" + json + "---" + type);
        RoleInfoBean bean = new RoleInfoBean();
        // Type 4 never parses json, so any other type must carry the full role JSON read below.
        if (type == 4) {
            // type ==4，扩展字段
            bean.setExcString(json);
        } else {
            try {
                JSONObject object = new JSONObject(json);
                // serverId, roleId, roleLevel, rolePower, vipLevel, mGems, dgId and partyRoleId
                // are read as ints, so a non-numeric value throws and the report is dropped.
                // Profession and balance identity are fixed values, not read from the input.
                bean.setServerId(object.getInt("serverId"));
                bean.setServerName(object.getString("serverName"));
                bean.setRoleId(object.getInt("roleId"));
                bean.setRoleName(object.getString("roleName"));
                bean.setRoleLevel(object.getInt("roleLevel"));
                bean.setProfessionId("0");
                bean.setPorfessionName("无");
                bean.setGender(object.getString("roleSex"));
                bean.setPower(object.getInt("rolePower"));
                bean.setVipLevel(object.getInt("vipLevel"));
                bean.setBalanceId(1);
                bean.setBalanceName("钻石");
                bean.setBalanceNum(object.getInt("mGems"));
                bean.setPartyId(object.getInt("dgId"));
                bean.setPartyName(object.getString("dgName"));
                bean.setPartyRoleId(object.getInt("partyRoleId"));
                bean.setPartyRoleName(object.getString("partyRoleName"));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

        }
        // submitData gets the type unchanged, with the bean fully parsed or holding only the
        // extension string.
        MultiSdkFunction.getInstance().submitData(type, bean, mContext);
    }

    @Override
    public void extFunction(String json) {
        MultiSdkFunction.getInstance().extFunction(json);
    }

    @Override
    public void share(short shareType, String sdCardPath) {
        MultiSdkFunction.getInstance().share(shareType, sdCardPath);
    }
}
