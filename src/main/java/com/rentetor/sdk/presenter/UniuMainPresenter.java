/*
 * Actions a login screen asks for: password, guest, third-party, automatic and saved-account
 * login, and registration.
 */
package com.rentetor.sdk.presenter;

import com.rentetor.sdk.activity.pop.UniuAccountInfo;

public interface UniuMainPresenter {
    void AutoLogin();
    void Login(String username,String password);
    void Register(String username,String pw1,String pw2);
    void GuestLogin();
    void OtherLogin();
    void SelectLogin(UniuAccountInfo info);
}
