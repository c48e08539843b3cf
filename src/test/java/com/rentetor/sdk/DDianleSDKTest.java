/*
 * The SDK core: nothing happens before init, a logged-in user's logout reaches the game once however
 * often logout is called, and DDLLog appends its lines and skips a missing storage.
 */
package com.rentetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;

import com.rentetor.TestSupport;
import com.rentetor.sdk.bean.OrderInfo;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.util.DDLLog;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Each case checks SDK state through shared preferences, started activities and the game messages
 * TestSupport collects.
 */
@RunWith(RobolectricTestRunner.class)
public class DDianleSDKTest {

    @Test
    public void beforeInitLoginPayAndLogoutDoNothing() throws Exception {
        // The assertions below rely on the SDK being uninitialised after this call.
        TestSupport.reset();
        DDianleSDK sdk = DDianleSDK.getInstance();
        // The null callbacks are never used, because each call must return before touching them.
        sdk.login("1", null);
        sdk.Pay(new OrderInfo(), 1, null);
        sdk.logout();
        assertNull(sdk.mLoginCallback);
        // A pid of 0 shows that no config was loaded.
        assertEquals(0, sdk.getConfig().getmPid());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Reading with default "unset" proves the username key was never written, not merely
        // emptied.
        assertEquals("unset", SharedPreferencesUtil.getValue(RuntimeEnvironment.getApplication(), "username", "unset"));
    }

    @Test
    public void aLoginThenTwoLogoutsTellTheGameOnce() throws Exception {
        MainActivity activity = TestSupport.startInited();
        activity.findViewById(R.id.login).performClick();
        // Setting a user gives the first logout someone to log out.
        DDianleSDK.getInstance().setUserInfo(new UserInfoModel());
        activity.findViewById(R.id.logout).performClick();
        // The second logout finds no user, so LogoutCallback still holds a single "logout".
        activity.findViewById(R.id.logout).performClick();
        assertEquals(Arrays.asList("logout"), TestSupport.unity("LogoutCallback"));
        // The username is kept as an empty string rather than removed, since the default "unset"
        // is not returned.
        assertEquals("", SharedPreferencesUtil.getValue(activity, "username", "unset"));
    }

    @Test
    public void ddlLogAppendsOneLinePerCallAndSkipsMissingStorage() throws Exception {
        // This context reports no external storage. The call must return quietly and write
        // nothing, which is why the file ends with exactly two lines.
        DDLLog.E(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        }, "PayTag", "lost");
        DDLLog.E(RuntimeEnvironment.getApplication(), "PayTag", "first");
        DDLLog.D(RuntimeEnvironment.getApplication(), "LoginTag", "second");
        // Both real calls append to the same file, config/ddlpt_log.txt under the external files
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "config/ddlpt_log.txt");
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        // The line layout is the level letter and a space, then the message somewhere inside, then
        // the tag at the very end.
        assertTrue(lines.get(0).startsWith("E ") && lines.get(0).contains("first") && lines.get(0).endsWith("PayTag"));
        assertTrue(lines.get(1).startsWith("D ") && lines.get(1).contains("second") && lines.get(1).endsWith("LoginTag"));
    }
}
