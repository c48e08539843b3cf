/*
 * Stand-in for the Facebook SDK's LoginManager (Facebook sign-in). No Facebook server and no
 * Facebook screen: sign-in answers at once for the device's local Facebook user, whose id is made
 * once and kept in the app's preferences. A signed-in user stays signed in (same token) until
 * logOut; the next sign-in after it gets a new token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Random;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;
    private AccessToken currentToken;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        currentToken = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (currentToken == null) {
            SharedPreferences prefs = activity.getSharedPreferences("facebook_local_user", Activity.MODE_PRIVATE);
            String userId = prefs.getString("id", null);
            if (userId == null) {
                userId = String.valueOf(100000000000000L + new Random().nextInt(Integer.MAX_VALUE));
                prefs.edit().putString("id", userId).apply();
            }
            currentToken = new AccessToken(UUID.randomUUID().toString(), userId);
        }
        Log.i("LoginManager", "signed in " + currentToken.getUserId() + " for " + permissions);
        callback.onSuccess(new LoginResult(currentToken));
    }
}
