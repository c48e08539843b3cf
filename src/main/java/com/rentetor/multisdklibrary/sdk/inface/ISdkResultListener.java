/*
 * Receives each numbered result of the SDK layer (login 3, pay 7, logout 11, ADID 13, share 14/15
 * and the rest) with its text; SDKInterfaceImpl turns them into Unity messages.
 */
package com.rentetor.multisdklibrary.sdk.inface;

public interface ISdkResultListener {
    void onResult(int type, String res);
}
