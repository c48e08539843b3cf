/*
 * Told by DDianleSDK when a login on the SDK's screens finishes and when the logged-in user logs out.
 */
package com.rentetor.sdk.callback;

import com.rentetor.sdk.bean.UserInfoModel;

public interface LoginCallback {
    void loginSuccess(UserInfoModel user);

    void logout();
}
