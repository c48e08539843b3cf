/*
 * The SDK core: nothing happens before init, init keeps the settings and loads the texts, a login
 * reaches the game once and so does the logout after it, and DDLLog appends its lines.
 */
package com.rentetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.rentetor.TestSupport;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.util.DDLLog;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DDianleSDKTest {

    @Test
    public void beforeInitLoginPayAndLogoutDoNothing() throws Exception {
        TestSupport.reset();
        DDianleSDK sdk = DDianleSDK.getInstance();
        sdk.login("1", null);
        sdk.Pay(new OrderInfo(), 1, null);
        sdk.logout();
        assertNull(sdk.mLoginCallback);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("unset", SharedPreferencesUtil.getValue(RuntimeEnvironment.getApplication(), "username", "unset"));
    }

    @Test
    public void initKeepsSettingsAndLoadsTexts() throws Exception {
        MainActivity activity = TestSupport.startInited();
        DDianleSDK sdk = DDianleSDK.getInstance();
        assertEquals(activity, sdk.getContext());
        assertEquals("121", sdk.getConfig().getAppId());
        assertNotEquals("network_error", LanguageBean.getLanguage("network_error"));
    }

    @Test
    public void loginThenTwoLogoutsTellTheGameOnce() throws Exception {
        MainActivity activity = TestSupport.startInited();
        SDKManager.login("1");
        assertEquals(UniuMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserInfoModel user = new Gson().fromJson("{\"code\":\"0\",\"userName\":\"player01\",\"userType\":\"1\"}", UserInfoModel.class);
        DDianleSDK.getInstance().setUserInfo(user);
        List<String> login = TestSupport.unity("LoginCallback");
        assertEquals(1, login.size());
        assertTrue(login.get(0).contains("player01"));

        SDKManager.logout();
        SDKManager.logout();
        assertEquals(1, TestSupport.unity("LogoutCallback").size());
        assertEquals("", SharedPreferencesUtil.getValue(activity, "username", "unset"));
    }

    @Test
    public void ddlLogAppendsOneLinePerCall() throws Exception {
        DDLLog.E(RuntimeEnvironment.getApplication(), "PayTag", "first");
        DDLLog.D(RuntimeEnvironment.getApplication(), "LoginTag", "second");
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "config/ddlpt_log.txt");
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).startsWith("E ") && lines.get(0).contains("first") && lines.get(0).endsWith("PayTag"));
        assertTrue(lines.get(1).startsWith("D ") && lines.get(1).contains("second") && lines.get(1).endsWith("LoginTag"));
    }
}
