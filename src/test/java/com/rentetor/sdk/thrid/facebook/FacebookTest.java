/*
 * Facebook: sharing reaches the game as SharedCallback, events are logged, and the login screen's
 * Facebook entry logs in through the server.
 */
package com.rentetor.sdk.thrid.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.rentetor.TestSupport;
import com.rentetor.bridge.SDKManager;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Each case starts an inited MainActivity and reads the results from game messages and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Test
    public void shareSucceedsOnlyForAnExistingFileAndEventsAreLogged() throws Exception {
        MainActivity activity = TestSupport.startInited();
        // The file holds one byte, since only its existence matters.
        File picture = new File(activity.getFilesDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1});
        // Type 1 with an existing file gives "success", while type 3 with a missing mp4 gives
        // "failed". The callbacks are posted, so the looper is idled before reading them in call
        // order.
        SDKManager.share((short) 1, picture.getPath());
        SDKManager.share((short) 3, new File(activity.getFilesDir(), "missing.mp4").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success", "failed"), TestSupport.unity("SharedCallback"));

        // The event id and value are logged after "event_", so 5 and 2.5 become "event_5 2.5". The
        // earlier "event_1" comes before it in this case.
        DDianleSDK.getInstance().fbEventDouble(5, 2.5);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AppEventsLogger");
        assertEquals("event_1", events.get(0).msg);
        assertEquals("event_5 2.5", events.get(1).msg);
    }

    @Test
    public void facebookEntryLogsInThroughServerAndItsLogoutAsksAgain() throws Exception {
        MainActivity activity = TestSupport.startInited();
        // SDKManager.login starts the login screen, which is built from that intent.
        SDKManager.login("1");
        UniuMainActivity screen = Robolectric.buildActivity(UniuMainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.uniu_lv_facebook).performClick();
        // The server login is asynchronous, so the check waits for the first LoginCallback.
        TestSupport.idleUntil(() -> !TestSupport.unity("LoginCallback").isEmpty());

        UserInfoModel user = new Gson().fromJson(TestSupport.unity("LoginCallback").get(0), UserInfoModel.class);
        assertFalse(user.getEmail().isEmpty());
        // A Facebook login is saved with userType "4", and the game's user must carry a non-empty
        // email.
        assertEquals("4", SharedPreferencesUtil.getValue(activity, "userType", ""));
        assertTrue(screen.isFinishing());

        SDKManager.logout();
        // After logout the SDK sets fbUserWantCheck, so the Facebook account is asked for again.
        assertTrue(DDianleSDK.getInstance().fbUserWantCheck);
    }
}
