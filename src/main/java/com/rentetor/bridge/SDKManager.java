/*
 * Static entry points the Unity game calls, plus the single path back to it. init creates a new
 * singleton holding an SDKInterfaceImpl and makes the given context UnityPlayer.currentActivity.
 * login, pay, logout, setUserInfo, share and extFunction pass their calls to that implementation.
 * The avatar, permission and clipboard helpers act on currentActivity directly. Every reply to the
 * game goes through javaSendMessageToUnity, which moves to the UI thread before calling
 * UnitySendMessage.
 */
package com.rentetor.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;
import com.rentetor.bridge.constants.U3DPermissionEnum;
import com.rentetor.bridge.inface.SDKInterface;
import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;

/**
 * 功能说明：接收与发送SDK消息
 */
public class SDKManager {
    /**
     * Replaced on every init call, so the last activity to call init owns the bridge.
     */
    private static SDKManager sdkManager;
    private SDKInterface sdk;
    private Context mContext;

    private SDKManager() {
    }

    public static SDKInterface getSDKInterface() {
        // Returns null before the first init instead of throwing.
        return sdkManager == null ? null : sdkManager.sdk;
    }

    public static void init(Context context) {
        // The context has to be an Activity or the cast throws. From here on, currentActivity, and
        // so javaSendMessageToUnity, points at this context.
        UnityPlayer.currentActivity = (Activity) context;
        sdkManager = new SDKManager();
        sdkManager.mContext = context;
        sdkManager.sdk = new SDKInterfaceImpl();
        //这里封装一层
        if (sdkManager.sdk != null) {
            sdkManager.sdk.init();
        }


    }

    /**
     * 配置登录参数 必传
     *
     * @param extjson
     */
    public static void login(String extjson) {
        // A null sdk makes this return silently, and each forwarding method below has the same
        // check.
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.login(extjson);
    }

    /**
     * 配置支付方法
     *
     * @param json
     */
    public static void pay(String json) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.pay(json);
    }

    /**
     * 退出配置
     */
    public static void logout() {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.logout();
    }


    /**
     * @param type 请求关键字
     * @param json 请求内容
     */
    public static void setUserInfo(int type, String json) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.setUserInfo(type, json);
    }

    /**
     * @param ObjectName 消息的接收者
     * @param callBack   回调方法
     * @param timeStamp  时间戳
     * @param fileName   图片名称
     * @param maxLen     头像的最大尺寸
     */
    public static void SettingAvaterFromCamera(String ObjectName, String callBack, String timeStamp, String fileName, int maxLen) {
        // The only difference from SettingAvaterFromPhotoLibrary is the type extra, "TakePhoto"
        // here and "OpenAlbum" there. The Unity object name, method name, folder, file name and
        // size go along as extras unchanged.
        Activity activity = UnityPlayer.currentActivity;
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("type", "TakePhoto");
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("objectName", ObjectName);
        intent.putExtra("funcName", callBack);
        intent.putExtra("folderName", timeStamp);
        intent.putExtra("fileName", fileName);
        intent.putExtra("photoSize", maxLen);
        activity.startActivity(intent);
    }

    /**
     * @param ObjectName 回调对象
     * @param callBack   回调方法
     * @param timeStamp  时间戳
     * @param fileName   图片名称
     * @param maxLen     头像最大尺寸
     */
    public static void SettingAvaterFromPhotoLibrary(String ObjectName, String callBack, String timeStamp, String fileName, int maxLen) {
        Activity activity = UnityPlayer.currentActivity;
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("type", "OpenAlbum");
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("objectName", ObjectName);
        intent.putExtra("funcName", callBack);
        intent.putExtra("folderName", timeStamp);
        intent.putExtra("fileName", fileName);
        intent.putExtra("photoSize", maxLen);
        activity.startActivity(intent);
    }

    /**
     * @param shareType  分享的类型
     * @param sdCardPath 分享的图片
     */
    public static void share(short shareType, String sdCardPath) {
        Log.e("Unity", "shareType-->" + shareType + ";shareUrl-->" + sdCardPath);

        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.share(shareType, sdCardPath);
    }


    public static void extFunction(String extjson) {
        if (sdkManager.sdk == null) {
            return;
        }
        sdkManager.sdk.extFunction(extjson);
    }


    //动态申请权限
    public static void checkPermission(short permissionType) {

        Log.e("Unity", "checkPermission-->" + permissionType);

        Activity activity = UnityPlayer.currentActivity;
        // Without an SDK implementation this replies "true" without checking the permission.
        // Replies go to checkPermissionCallBack, while getPermission answers on
        // getPermissionCallBack.
        if (sdkManager.sdk == null) {
            SDKManager.javaSendMessageToUnity("checkPermissionCallBack", "true");
            return;
        }

        // U3DPermissionEnum.pM turns the short code from the game into the Android permission
        // name.
        String permission = U3DPermissionEnum.pM.get(permissionType);
        Log.e("Unity", "checkPermission-->" + permission);

        // This only reads the current grant state and shows no dialog to the user.
        int permissionState = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            SDKManager.javaSendMessageToUnity("checkPermissionCallBack", "true");
        } else {
            SDKManager.javaSendMessageToUnity("checkPermissionCallBack", "false");
        }
    }


    //动态申请权限
    public static void getPermission(short permissionType) {

        Log.e("Unity", "getPermission-->" + permissionType);

        Activity activity = UnityPlayer.currentActivity;
        if (sdkManager.sdk == null) {
            SDKManager.javaSendMessageToUnity("getPermissionCallBack", "true");
            return;
        }

        String permission = U3DPermissionEnum.pM.get(permissionType);
        Log.e("Unity", "getPermission-->" + permission);

        // onRequestPermissionsResult in MainActivity and BridgeActivity matches on 0x1001, so
        // Unity gets its reply from there later, not from this method.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 0x1001);

    }


    /**
     * @param text 复制的内容
     */
    public static void copyToClipboard(final String text) {
        Log.e("Unity", "copyToClipboard-->" + text);

        Activity activity = UnityPlayer.currentActivity;
        final Context baseContext = activity.getBaseContext();
        // The clipboard is set on the UI thread with a fixed ClipData label, and text replaces the
        // current primary clip.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) baseContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Au2", text);
                clipboardManager.setPrimaryClip(clipData);
            }
        });

    }

    /**
     * 此类是运行在{@link com.unity3d.player.UnityPlayer}的子线程中，这里通过{@link com.unity3d.player.UnityPlayerActivity}的runOnUiThread 方法；
     * 将运行回主线程，保证SDK接入回调正常执行；
     *
     * @param callbackName
     * @param messageContent
     */
    public static void javaSendMessageToUnity(final String callbackName, final String messageContent) {
        // Because the message is posted to the UI thread, it arrives after this method returns.
        // The receiving game object is always "UniuSDK".
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.e("SDKManager", "##########callbackName = " + callbackName + "#########messageContent= " + messageContent);
                UnityPlayer.UnitySendMessage("UniuSDK", callbackName, messageContent);
                Log.e("SDKManager", "SendOver");
            }
        });
    }


    /**
     * 如果有定制化新增的，参照此方法；发送消息时，需要增加自定义对象名称UnitySendObjectName
     *
     * @param UnitySendObjectName
     * @param callbackName
     * @param messageContent
     */
    public static void javaSendMessageToUnity(final String UnitySendObjectName, final String callbackName, final String messageContent) {
        // Same move to the UI thread as the two-argument form, but the caller chooses the
        // receiving game object.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("SDKManager", "##ObjectName-->" + UnitySendObjectName + "##callbackName-->" + callbackName + "##messageContent-->" + messageContent);
                UnityPlayer.UnitySendMessage(UnitySendObjectName, callbackName, messageContent);
                Log.e("SDKManager", "SendOver-->FullParam");
            }
        });
    }

}
