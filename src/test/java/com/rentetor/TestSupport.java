/*
 * What the tests share: clearing the SDK's singletons between tests, the test screen set up and
 * initialised against the stand-in game server, the messages the Unity stand-in got, and waiting
 * for answers that come back from the network on the main looper.
 */
package com.rentetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.thrid.google.GooglePay;
import com.valneno.covet.fashionbeat.MainActivity;
import com.valneno.covet.fashionbeat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

public final class TestSupport {

    public static void reset() throws Exception {
        DDianleSDK.mInstance = null;
        Field googlePay = GooglePay.class.getDeclaredField("mInstance");
        googlePay.setAccessible(true);
        googlePay.set(null, null);
    }

    public static MainActivity startInited() throws Exception {
        reset();
        GameServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.init).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The messages that UnitySendMessage got for the method, oldest first. */
    public static List<String> unity(String method) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            String[] parts = item.msg.split(" ", 3);
            if (item.type == Log.INFO && parts.length > 1 && parts[1].equals(method)) {
                messages.add(parts.length > 2 ? parts[2] : "");
            }
        }
        return messages;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
