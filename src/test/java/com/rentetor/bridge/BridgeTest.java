/*
 * The bridge as the program joins it: the test screen's buttons and the game activity drive
 * SDKManager and the multi-SDK layer, and each test reads what the Unity stand-in received.
 * Then the branches of SDKInterfaceImpl's result mapping.
 */
package com.rentetor.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.rentetor.TestSupport;
import com.rentetor.multisdklibrary.sdk.MultiSDK;
import com.rentetor.multisdklibrary.sdk.utils.ReConnectActivity;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.util.StringUtil;
import com.unity3d.player.UnityPlayer;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * Each test starts from TestSupport.startInited, so the SDK singletons are cleared, the game
 * server is running and the test screen has already pressed init.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Only the key-down event is built, because the tests call onKeyDown directly.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = TestSupport.startInited();
    }

    /**
     * Each message logged under the AppEventsLogger tag is one app event, oldest first; the value,
     * if any, follows the name after a space.
     */
    private static List<String> events() {
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().map(item -> item.msg).toList();
    }

    /** Activity results with that request code that reached the SDK's Facebook side. */
    private static long results(int requestCode) {
        // Matches "result <code> " with the trailing space, so code 5 does not also count a result
        // for 55.
        return ShadowLog.getLogsForTag("CallbackManager").stream().filter(item -> item.msg.startsWith("result " + requestCode + " ")).count();
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void initStartsTheChannelWithItsSettings() {
        // Init binds MultiSDK to the test screen, loads the app key and language strings, and logs
        // event_1 exactly once.
        assertSame(main, MultiSDK.getInstance().getContext());
        assertEquals("uniu121key", DDianleSDK.getInstance().getConfig().getAppKey());
        assertEquals(Arrays.asList("event_1"), events());
        assertEquals("Network error, please try again", LanguageBean.getLanguage("network_error"));
    }

    @Test
    public void loginButtonOpensTheScreenAndAFinishedLoginReachesUnity() throws Exception {
        main.findViewById(R.id.login).performClick();
        assertEquals(UniuMainActivity.class.getName(), startedClass(main));
        // Setting the user directly plays the part of a finished login. The user then arrives at
        // Unity's LoginCallback as JSON, with userId and token.
        DDianleSDK.getInstance().setUserInfo(new Gson().fromJson("{\"code\":\"0\",\"userId\":\"77\",\"token\":\"t7\"}", UserInfoModel.class));
        JSONObject user = new JSONObject(TestSupport.unity("LoginCallback").get(0));
        assertEquals("77", user.getString("userId"));
        assertEquals("t7", user.getString("token"));
    }

    @Test
    public void backKeyOnTheTestScreenAsksToLeaveAndNoReturns() {
        // True means the key is consumed: the screen asks through ReConnectActivity instead of
        // closing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReConnectActivity.class.getName(), intent.getComponent().getClassName());
        ReConnectActivity ask = Robolectric.buildActivity(ReConnectActivity.class, intent).setup().get();
        // Answering no finishes only the question, so the test screen stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void permissionAnswersOnlyForItsRequestCode() {
        String[] camera = {Manifest.permission.CAMERA};
        // The three answers for 0x1001 give "true", "false", "false": an empty grant array counts
        // as denied. Request code 7 sends nothing to Unity.
        main.onRequestPermissionsResult(0x1001, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        main.onRequestPermissionsResult(0x1001, camera, new int[]{PackageManager.PERMISSION_DENIED});
        main.onRequestPermissionsResult(0x1001, camera, new int[0]);
        main.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("true", "false", "false"), TestSupport.unity("getPermissionCallBack"));
    }

    @Test
    public void gameActivityStartsTheBridgeAndResumesThePlayer() {
        // Building the game activity makes it the current activity for both UnityPlayer and the
        // SDK, configures appId "121" and resumes the player exactly once.
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        assertSame(game, UnityPlayer.currentActivity);
        assertSame(game, DDianleSDK.getInstance().getContext());
        assertEquals("121", DDianleSDK.getInstance().getConfig().getAppId());
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(item -> item.msg.equals("resume")).count());
        game.onRequestPermissionsResult(0x1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("true"), TestSupport.unity("getPermissionCallBack"));
        // The game activity hands its results on to the Facebook CallbackManager, which logs one
        // line for code 6.
        game.onActivityResult(6, Activity.RESULT_OK, new Intent());
        assertEquals(1, results(6));
    }

    @Test
    public void audioFocusIsHeldOnlyInFrontAndActivityResultsReachTheSdk() {
        // A second screen is started and requests transient audio focus while it is in front.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAudioManager audio = shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        screen.pause();
        // Pausing gives focus up with the same listener that requested it, which shows that the
        // focus taken is the one released.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());

        // The test screen also passes activity results to the SDK, as the game activity does.
        shadowOf(screen.get()).callOnActivityResult(5, Activity.RESULT_OK, new Intent());
        assertEquals(1, results(5));
    }

    @Test
    public void backKeyOnTheGameOpensTheLeaveQuestion() {
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(ReConnectActivity.class.getName(), startedClass(game));
    }

    @Test
    public void roleReportsBecomeAppEvents() {
        // Type 2 logs event_2 with roleLevel 15 as its value. Type 4 with text that is not JSON
        // still logs event_4, without a value. event_1 comes from init.
        SDKManager.setUserInfo(2, "{\"serverId\":181,\"serverName\":\"s\",\"roleId\":11,\"roleName\":\"r\",\"roleLevel\":15,"
                + "\"roleSex\":\"f\",\"rolePower\":9,\"vipLevel\":1,\"mGems\":60,\"dgId\":3,\"dgName\":\"d\",\"partyRoleId\":1,\"partyRoleName\":\"p\"}");
        SDKManager.setUserInfo(4, "not json");
        assertEquals(Arrays.asList("event_1", "event_2 15.0", "event_4"), events());
    }

    @Test
    public void adidRequestAnswersWithTheDeviceId() {
        // An unknown type sends nothing. getADID answers sdkGetADID with the id StringUtil has
        // saved, so it matches a later getDeviceId call.
        SDKManager.extFunction("{\"type\":\"other\"}");
        SDKManager.extFunction("{\"type\":\"getADID\"}");
        assertEquals(Arrays.asList(StringUtil.getDeviceId(main)), TestSupport.unity("sdkGetADID"));
    }

    @Test
    public void permissionCodesAreCheckedAndRequested() {
        // Code 1 checks CAMERA: "false" before the grant, "true" after it.
        SDKManager.checkPermission((short) 1);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SDKManager.checkPermission((short) 1);
        assertEquals(Arrays.asList("false", "true"), TestSupport.unity("checkPermissionCallBack"));
        // Code 4 requests RECORD_AUDIO with request code 0x1001, the code that
        // onRequestPermissionsResult answers.
        SDKManager.getPermission((short) 4);
        assertEquals(0x1001, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void copyToClipboardSetsThePrimaryClip() {
        SDKManager.copyToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void messagesToUnityGoToTheirObject() {
        SDKManager.javaSendMessageToUnity("Ping", "one");
        // The two-argument form targets object UniuSDK. Each log line reads "<object> <method>
        // <message>", which TestSupport.unity splits at the first two spaces.
        SDKManager.javaSendMessageToUnity("Avatar", "Ping", "two");
        assertEquals(Arrays.asList("one", "two"), TestSupport.unity("Ping"));
        assertEquals(Arrays.asList("UniuSDK Ping one", "Avatar Ping two"),
                ShadowLog.getLogsForTag("UnitySendMessage").stream().map(item -> item.msg).toList());
    }

    @Test
    public void resultMapping() {
        // Code 10 adds "state":"paying" to a JSON message and passes text that is not JSON through
        // unchanged. Codes 14 and 15 send "success" and "failed" whatever the message. Code 99
        // sends nothing, so four messages reach Unity in total.
        MultiSDK.getInstance().onResult(10, "{\"orderId\":\"5\"}");
        MultiSDK.getInstance().onResult(10, "not json");
        MultiSDK.getInstance().onResult(14, "ignored");
        MultiSDK.getInstance().onResult(15, "ignored");
        MultiSDK.getInstance().onResult(99, "dropped");
        assertEquals(Arrays.asList("{\"orderId\":\"5\",\"state\":\"paying\"}", "not json"), TestSupport.unity("PayCallback"));
        assertEquals(Arrays.asList("success", "failed"), TestSupport.unity("SharedCallback"));
        assertEquals(4, ShadowLog.getLogsForTag("UnitySendMessage").size());
    }
}
