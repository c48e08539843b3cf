/*
 * Starts the app under Robolectric, the Android host here: the stand-in game server, then the
 * activity named by -Dactivity (MainActivity by default) through its lifecycle, then the steps of
 * -Dsteps in order on whichever activity is in front: "press:ID" clicks the view of that id name,
 * "type:ID=TEXT" types into it, "back" presses the back key. It prints the app's log (with what
 * the Unity stand-in gets), each toast and each activity started, and stops by itself.
 */
package com.rentetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valneno.covet.fashionbeat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Deque<Activity> front = new ArrayDeque<>();
    private int toastsShown;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer.start();
        launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity", MainActivity.class.getName())));
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step " + step + " on " + front.peek().getClass().getSimpleName());
            Activity activity = front.peek();
            if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                String[] parts = step.split(":", 2)[1].split("=", 2);
                View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
                if (view == null) {
                    System.out.println("== no view " + parts[0] + " on " + activity.getClass().getSimpleName());
                } else if (step.startsWith("type:")) {
                    ((TextView) view).setText(parts[1]);
                } else {
                    view.performClick();
                }
            }
            settle();
        }
        System.out.println("== done, in front: " + (front.isEmpty() ? "nothing" : front.peek().getClass().getSimpleName()));
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        front.push(Robolectric.buildActivity(type, intent).setup().get());
        System.out.println("== activity started: " + type.getName());
    }

    /** Lets the main looper and answers from the network run, then reports what they showed or started. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null) {
                launch(started);
            } else {
                System.out.println("== intent sent: " + started);
            }
        }
        while (!front.isEmpty() && front.peek().isFinishing()) {
            System.out.println("== activity finished: " + front.pop().getClass().getName());
        }
    }
}
