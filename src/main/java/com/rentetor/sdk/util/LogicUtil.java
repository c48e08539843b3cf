/*
 * Starts the SDK's account screens and reads login preferences. Every screen is UserSystemActivity
 * loading ddlUserManager.html, and the intent extras choose the mode: a plain login, a quick
 * third-party login, or a switch of account. checkAutoLogin reads a saved flag. popupWelcomeView
 * shows a welcome banner whose click logs the user out and reopens UniuMainActivity.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.page.UserSystemActivity;
import com.rentetor.sdk.page.WelcomeView;

public class LogicUtil {

    /**
     * 打开登录界面
     */
    public static void viewLogin(Context context){
        // Resetting dismissFloatCircle before the login page opens lets other SDK code that reads
        // this shared flag react to it.
        DDianleSDK.getInstance().dismissFloatCircle = false;
        Log.e("DDianLeSDK", "viewLogin start");
        Intent intent = new Intent();
        intent.setClass(context, UserSystemActivity.class);
        intent.putExtra("uri", "ddlUserManager.html");
        context.startActivity(intent);
    }

    /**
     * 根据第三方token登录，用于快捷登录
     * @param context 上下文
     */
    public static void autoThirdLogin(Context context,String closePageNum){
        // The stored value is passed on unchanged to the page, with an empty string given as the
        // fallback for when nothing is saved.
        String autoLoginPlatform = SharedPreferencesUtil.getValue(context, "auto_login_planform", "");
        Log.d("DDianLeSDK", "viewLogin start");
        Intent intent = new Intent();
        intent.setClass(context, UserSystemActivity.class);
        intent.putExtra("uri", "ddlUserManager.html");
        intent.putExtra("autothirdlogin", autoLoginPlatform); // 通知快捷第三方登录
        intent.putExtra("thirdLoginTags", "otherthird");
        intent.putExtra("closePageNum", closePageNum);
        context.startActivity(intent);
    }

    /**
     * 判断是否需要自动登录
     */
    public static boolean checkAutoLogin(Context context){
        String checkKey = "checked";
        // Because the fallback is "checked" itself, auto login is on when the flag was never
        // saved. It is off only after some other value is stored.
        String autoLoginChecked = SharedPreferencesUtil.getValue(context, "autoLoginChecked", checkKey);
        if(checkKey.equals(autoLoginChecked)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 切换账号
     */
    public static void showSwitchAccount(Context context){
        Intent intent = new Intent();
        intent.setClass(context, UserSystemActivity.class);
        intent.putExtra("uri", "ddlUserManager.html");
        // isSwitchAccount is sent as a boolean extra, while the other extras here are strings, so
        // the page must read it as a boolean.
        intent.putExtra("isSwitchAccount", true);
        context.startActivity(intent);
    }


    /**
     * 欢迎界面
     * @param ctx 上下文
     */
    public static void popupWelcomeView(final Context ctx) {
        // Without a logged-in user, no banner is shown.
        if(DDianleSDK.getInstance().getUserInfo() == null){
            return;
        }
        WelcomeView welcomeView = new WelcomeView(ctx);
        // The banner always greets the player with the localized visitor name, not the account's
        // own name.
        welcomeView.setPlayerName(LanguageBean.getLanguage("usersys_visitor"));
        welcomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click logs out in place. It marks a switch, clears the user, saves empty
                // values for the credential keys and reopens the main activity, so no automatic
                // re-login can use the old saved credentials.
                DDianleSDK.getInstance().clickSwitch = true;
                DDianleSDK.getInstance().setUserInfo(null);
                SharedPreferencesUtil.saveValue(ctx, "username", "");
                SharedPreferencesUtil.saveValue(ctx, "pwMD5", "");
                SharedPreferencesUtil.saveValue(ctx, "signstr", "");
                SharedPreferencesUtil.saveValue(ctx, "userType", "");
                ctx.startActivity(new Intent(ctx, UniuMainActivity.class));
            }
        });
        // The flag is reset every time the banner appears, so only a click made on this banner can
        // leave it set to true.
        DDianleSDK.getInstance().clickSwitch = false;
        welcomeView.starAnimation();
    }
}
