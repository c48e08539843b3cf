/*
 * Screen callbacks: the presenter shows messages and closes the screen.
 */
package com.rentetor.sdk.presenter;

public interface UniuMainView {
    void showToast(String s);
    void tofinish();
    void LoginCallBack();
    void RegisterCallBack();
}
