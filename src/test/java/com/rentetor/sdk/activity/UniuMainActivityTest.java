/*
 * The login screen as a player uses it: panels and the back key, the form checks, register and
 * login against the stand-in server with the welcome banner after them, guest login and auto-login
 * with the saved list of at most five accounts, and the saved-accounts dropdown.
 */
package com.rentetor.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.rentetor.TestSupport;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.pop.UniuAccountInfo;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.page.WelcomeView;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

/**
 * setUp gives every case an inited MainActivity. Each open() builds a new login screen from the
 * intent it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UniuMainActivityTest {
    private MainActivity main;
    /**
     * The login screen currently under test, replaced on every open() and on the banner's account
     * switch.
     */
    private UniuMainActivity screen;

    @Before
    public void setUp() throws Exception {
        main = TestSupport.startInited();
    }

    @Test
    public void panelsStepBackBackKeyStaysAndClearMarkEmpties() {
        // The path runs homepage, login, register. Close steps back one panel at a time, and the
        // email entry jumps from the homepage straight to register.
        open();
        tap(R.id.uniu_tx_tologin);
        assertShown(R.id.uniu_lv_login, R.id.uniu_lv_homepage);
        tap(R.id.uniu_tx_Register);
        assertShown(R.id.uniu_lv_register, R.id.uniu_lv_login);
        tap(R.id.uniu_iv_close);
        assertShown(R.id.uniu_lv_login, R.id.uniu_lv_register);
        tap(R.id.uniu_iv_close);
        assertShown(R.id.uniu_lv_homepage, R.id.uniu_rl_round);
        tap(R.id.uniu_lv_email);
        assertShown(R.id.uniu_lv_register, R.id.uniu_lv_homepage);

        // A full down and up back press is sent, and the screen must stay open.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        // setText without focus shows no clear mark. Index 2 of getCompoundDrawables is the
        // right-hand drawable.
        EditText field = type(R.id.uniu_et_register_account, "player01");
        assertNull(field.getCompoundDrawables()[2]);
        field.requestFocus();
        assertNotNull(field.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // The touch lands 2 px inside the right edge, over the clear mark, at half the field's
        // height.
        float x = field.getWidth() - 2, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lifting the touch empties the field, and an empty field shows no mark.
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void formChecksStopBadInput() {
        open();
        tap(R.id.uniu_tx_tologin);
        // The toast texts carry double spaces and are matched exactly.
        assertLoginToast("", "secret1", "Account  cannot be empty");
        // "short" has 5 characters and "thirteenchars" has 13, both outside 6 to 12. "player01"
        // has 8 and passes, so the next checks reach the password.
        assertLoginToast("short", "secret1", "Username should be 6-12 bits");
        assertLoginToast("thirteenchars", "secret1", "Username should be 6-12 bits");
        assertLoginToast("player01", "", "Password  cannot be empty");
        // "12345" is 5 characters, one short of the 6 minimum.
        assertLoginToast("player01", "12345", "Password should be 6-12 bits");

        tap(R.id.uniu_tx_Register);
        type(R.id.uniu_et_register_account, "player01");
        type(R.id.uniu_et_register_passwpord, "secret1");
        tap(R.id.uniu_text_toregister);
        assertEquals("Again Password  cannot be empty", ShadowToast.getTextOfLatestToast());
        type(R.id.uniu_et_register_passwpord_two, "secret2");
        tap(R.id.uniu_text_toregister);
        assertEquals("The two password don't match", ShadowToast.getTextOfLatestToast());
        // No rejected form may reach the game as a login.
        assertTrue(TestSupport.unity("LoginCallback").isEmpty());
    }

    @Test
    public void registerLogsInBannerSwitchesAccountThenTakenNameAndLogin() throws Exception {
        // "p" plus eight zero-padded digits of nanoTime mod 10^8 makes 9 characters, inside 6 to
        // 12. For example, a remainder of 42 gives "p00000042". The name changes between runs, so
        // the first register expects no taken name.
        String name = String.format("p%08d", System.nanoTime() % 100000000);
        open();
        tap(R.id.uniu_lv_email);
        register(name);
        waitLogins(1);
        assertEquals(name, new Gson().fromJson(TestSupport.unity("LoginCallback").get(0), UserInfoModel.class).getUserName());
        // An account made through the email form is saved with userType "1".
        assertEquals("1", pref("userType"));
        // The new account heads the saved list.
        assertEquals(name, saved().get(0).getAccountName());
        assertTrue(screen.isFinishing());

        // The welcome banner is the last child added to MainActivity's content view.
        ViewGroup content = main.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(((WelcomeView) banner).getText().toString().contains("Visitor"));
        // Clicking the banner drops the user, empties the username and starts the login screen
        // again, which is built next.
        banner.performClick();
        assertNull(DDianleSDK.getInstance().getUserInfo());
        assertEquals("", pref("username"));
        screen = Robolectric.buildActivity(UniuMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Four seconds of main-looper time is enough for the banner to remove itself, so
        // indexOfChild returns -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(-1, content.indexOfChild(banner));

        tap(R.id.uniu_lv_email);
        register(name);
        // The registration answer arrives asynchronously, so the check waits for the toast instead
        // of reading it at once.
        TestSupport.idleUntil(() -> "The account name is already taken".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.uniu_iv_close);
        type(R.id.uniu_et_account, name);
        type(R.id.uniu_et_password, "secret1");
        tap(R.id.uniu_text_login);
        // LoginCallback messages add up across the case, so the second login makes the count 2.
        waitLogins(2);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void guestLoginSavesAtMostFiveAndAutoLoginReplacesItsOwnEntry() throws Exception {
        // Five guest accounts are seeded, the count the saved list is held to.
        seed("saved01", "saved02", "saved03", "saved04", "saved05");
        open();
        tap(R.id.uniu_lv_guest);
        waitLogins(1);
        // A guest login is saved with userType "50".
        assertEquals("50", pref("userType"));
        List<String> names = names();
        assertEquals(5, names.size());
        // After the guest login the list still has five entries, and saved02, not saved01, leads
        // it.
        assertEquals("saved02", names.get(0));

        // Reopening the screen logs in on its own. The unchanged list shows that auto-login
        // neither duplicates nor reorders its entry.
        open();
        waitLogins(2);
        assertEquals(names, names());
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        // The static server field is stopped and nulled through reflection, so the request cannot
        // connect.
        Field field = GameServer.class.getDeclaredField("server");
        field.setAccessible(true);
        ((HttpServer) field.get(null)).stop(0);
        field.set(null, null);
        try {
            open();
            tap(R.id.uniu_lv_guest);
            TestSupport.idleUntil(() -> LanguageBean.getLanguage("network_error").equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarting in finally keeps the server up for later cases even if the wait fails.
            GameServer.start();
        }
        // A failed request sends no LoginCallback.
        assertTrue(TestSupport.unity("LoginCallback").isEmpty());
    }

    @Test
    public void dropdownDeletesAccountsAndLogsInThePickedOne() throws Exception {
        seed("saved01");
        open();
        // The arrow shows only while at least one account is saved.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.uniu_account_arrow).getVisibility());
        tap(R.id.uniu_tx_tologin);
        tap(R.id.uniu_account_arrow);
        popup().getContentView().findViewById(R.id.uniu_item_delete).performClick();
        // Deleting the only entry stores an empty string, hides the arrow and dismisses the popup.
        assertEquals("", pref("uniuAccountList"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.uniu_account_arrow).getVisibility());
        assertFalse(popup().isShowing());

        seed("saved01", "saved02");
        open();
        tap(R.id.uniu_tx_tologin);
        tap(R.id.uniu_account_arrow);
        // The same popup view is kept, so after a delete its row 0 must show the next account.
        ViewGroup rows = (ViewGroup) popup().getContentView();
        rows.getChildAt(0).findViewById(R.id.uniu_item_delete).performClick();
        assertEquals("saved02", saved().get(0).getAccountName());
        View row = rows.getChildAt(0);
        assertEquals("saved02", ((TextView) row.findViewById(R.id.uniu_item_name)).getText().toString());
        // Picking a row closes the popup and logs in as that saved guest. Afterwards the list
        // holds two entries instead of one.
        row.performClick();
        assertFalse(popup().isShowing());
        waitLogins(1);
        assertEquals("50", pref("userType"));
        assertEquals(2, saved().size());
    }

    /**
     * The idle after building lets work posted during setup run, such as an auto-login.
     */
    private void open() {
        main.findViewById(R.id.login).performClick();
        screen = Robolectric.buildActivity(UniuMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks go through ButterKnife's debouncing listener, which takes clicks again once the looper runs. */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only setText is called, with no focus change or click, and the field is returned for further
     * checks.
     */
    private EditText type(int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * isShown is false when any ancestor is hidden, so a panel counts as hidden even if only its
     * parent is gone.
     */
    private void assertShown(int shown, int hidden) {
        assertTrue(screen.findViewById(shown).isShown());
        assertFalse(screen.findViewById(hidden).isShown());
    }

    private void assertLoginToast(String name, String password, String toast) {
        type(R.id.uniu_et_account, name);
        type(R.id.uniu_et_password, password);
        tap(R.id.uniu_text_login);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void register(String name) {
        type(R.id.uniu_et_register_account, name);
        type(R.id.uniu_et_register_passwpord, "secret1");
        type(R.id.uniu_et_register_passwpord_two, "secret1");
        tap(R.id.uniu_text_toregister);
    }

    private void waitLogins(int count) throws InterruptedException {
        // The count is the total number of LoginCallback messages since the case began, not new
        // ones.
        TestSupport.idleUntil(() -> TestSupport.unity("LoginCallback").size() == count);
    }

    private String pref(String key) {
        // With "" as the default, a missing key and an empty value read the same.
        return SharedPreferencesUtil.getValue(main, key, "");
    }

    private List<UniuAccountInfo> saved() {
        // Gson returns null for an empty string, so this is only read after accounts exist.
        return new Gson().fromJson(pref("uniuAccountList"), new TypeToken<List<UniuAccountInfo>>() {}.getType());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (UniuAccountInfo info : saved()) {
            names.add(info.getAccountName());
        }
        return names;
    }

    /** Saved guest accounts; a guest's device id stands in its password slot. */
    private void seed(String... names) {
        List<UniuAccountInfo> list = new ArrayList<>();
        for (String name : names) {
            UniuAccountInfo info = new UniuAccountInfo();
            info.setAccountName(name);
            info.setPasswordmd5("device-" + name);
            info.setSigns("sign");
            info.setUsertype("50");
            list.add(info);
        }
        // Accounts are written before open() so the new screen reads them when it starts.
        SharedPreferencesUtil.saveValue(main, "uniuAccountList", new Gson().toJson(list));
    }

    private PopupWindow popup() {
        // The app's most recently shown popup, which stays the same object until another one is
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
