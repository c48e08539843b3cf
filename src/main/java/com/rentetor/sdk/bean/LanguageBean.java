/*
 * The SDK's text table, loaded once from assets/globalizationLang.json by DDianleSDK.init. The file
 * is one JSON object of key to text; getLanguage gives the text for a key, or the key itself when
 * the table has no such entry.
 */
package com.rentetor.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageBean {
    private static JSONObject mLanguage = new JSONObject();

    public static void initLangeageBean(String json) {
        try {
            mLanguage = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getLanguage(String key) {
        return mLanguage.optString(key, key);
    }
}
