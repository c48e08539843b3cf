/*
 * The outcome of a third-party sign-in: code 1 with the user's id, name, email and token, any
 * other code on cancel or error.
 */
package com.rentetor.sdk.callback;

public interface ThirdCallback {
    void onThirdLoginCallback(int code, String thirdUserId, String thirdUserName, String thirdUserEmail, String accessToken);
}
