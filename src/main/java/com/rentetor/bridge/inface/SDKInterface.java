/*
 * What SDKManager asks of the SDK layer on the game's behalf; SDKInterfaceImpl is the one
 * implementation.
 */
package com.rentetor.bridge.inface;

public interface SDKInterface {
    void init();

    void login(String extjson);

    void pay(String json);

    void logout();

    void setUserInfo(int type, String json);

    void extFunction(String json);

    void share(short shareType, String sdCardPath);
}
