/*
 * The SDK's saved values (login, saved accounts, flags), all in one preferences file as strings.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Every key of the SDK shares this one private file, so two callers using the same key, such
     * as "deviceId", overwrite each other.
     */
    private static final String FILE_NAME = "uniu_sdk";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(Context context, String key, String value) {
        // apply writes to disk in the background, but getValue sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * defValue comes back only when the key was never saved or was removed.
     */
    public static String getValue(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void removeValue(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
