/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). It keeps the
 * activity that hosts the game in currentActivity, and UnitySendMessage, the engine's way of
 * handing a message to a game object, logs object, method and message so a run shows what the
 * game received.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        // Like the engine, the player's own activity becomes the current one.
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public void resume() {
        Log.i("UnityPlayer", "resume");
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("UnitySendMessage", obj + " " + method + " " + msg);
    }
}
