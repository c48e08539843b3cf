/*
 * Stand-in for the Facebook SDK's AppEventsLogger (app events). Nothing is sent anywhere: each
 * event is written to the Android log with its name and value.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i("AppEventsLogger", eventName + " " + valueToSum);
    }
}
