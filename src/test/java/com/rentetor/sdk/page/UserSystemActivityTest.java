/*
 * The web account page: each LogicUtil screen opens it on the page in the assets with its mode in
 * the query, and its button hands over to the login screen; auto-login is on unless turned off.
 */
package com.rentetor.sdk.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.rentetor.TestSupport;
import com.rentetor.sdk.activity.UniuMainActivity;
import com.rentetor.sdk.util.LogicUtil;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Both cases start an inited MainActivity and call LogicUtil directly.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSystemActivityTest {

    private void assertOpensPage(MainActivity main, String mode) throws Exception {
        UserSystemActivity page = Robolectric.buildActivity(UserSystemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The WebView is the first child of the page's content view, and its last loaded URL is
        // read from its shadow.
        String url = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        // The URL must point at the asset page and contain the mode. An empty mode therefore
        // checks only the prefix.
        assertTrue(url, url.startsWith("file:///android_asset/ddlUserManager.html") && url.contains(mode));
        // Opening the asset proves the page file really ships, which a loaded URL alone does not
        // show.
        page.getAssets().open("ddlUserManager.html").close();

        // openLogin must start UniuMainActivity and finish the web page.
        page.openLogin();
        assertEquals(UniuMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachAccountScreenOpensThePageInItsMode() throws Exception {
        MainActivity main = TestSupport.startInited();
        LogicUtil.viewLogin(main);
        assertOpensPage(main, "");
        LogicUtil.autoThirdLogin(main, "1");
        assertOpensPage(main, "thirdLoginTags=otherthird");
        LogicUtil.showSwitchAccount(main);
        assertOpensPage(main, "isSwitchAccount=true");
    }

    @Test
    public void autoLoginIsOnUntilAnotherValueIsSaved() throws Exception {
        MainActivity main = TestSupport.startInited();
        // With nothing saved, auto-login counts as on. Any other saved value, here "unchecked",
        // turns it off.
        assertTrue(LogicUtil.checkAutoLogin(main));
        SharedPreferencesUtil.saveValue(main, "autoLoginChecked", "unchecked");
        assertFalse(LogicUtil.checkAutoLogin(main));
    }
}
