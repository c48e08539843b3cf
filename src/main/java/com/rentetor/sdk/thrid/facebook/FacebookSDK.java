/*
 * Facebook sign-in and app events for the SDK. login signs in through Facebook's LoginManager,
 * reads the user's name and email with a Graph "me" request and answers the ThirdCallback with
 * code 1 and the user's id, name, email and token, or with 2 on cancel and 3 on error. With
 * wantCheck the earlier Facebook user is logged out first, so the account is chosen again.
 * Results of the Facebook screens come back through onActivityResult. fbEvent and fbEventDouble
 * log an app event named "event_<type>", the second with its value.
 */
package com.rentetor.sdk.thrid.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.callback.ThirdCallback;

import org.json.JSONObject;

import java.util.Arrays;

public class FacebookSDK {
    private static CallbackManager callbackManager;

    public static void login(Activity activity, boolean wantCheck, final ThirdCallback callback) {
        callbackManager = CallbackManager.Factory.create();
        if (wantCheck) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final AccessToken token = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        callback.onThirdLoginCallback(1, token.getUserId(), object.optString("name"), object.optString("email"), token.getToken());
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                callback.onThirdLoginCallback(2, "", "", "", "");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("FacebookSDK", "login error:" + error.getMessage());
                callback.onThirdLoginCallback(3, "", "", "", "");
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void fbEvent(int eventType) {
        AppEventsLogger.newLogger(DDianleSDK.getInstance().getContext()).logEvent("event_" + eventType);
    }

    public static void fbEventDouble(int eventType, double eventParams) {
        AppEventsLogger.newLogger(DDianleSDK.getInstance().getContext()).logEvent("event_" + eventType, eventParams);
    }
}
