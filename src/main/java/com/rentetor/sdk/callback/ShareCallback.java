/*
 * The outcome of a Facebook share.
 */
package com.rentetor.sdk.callback;

public interface ShareCallback {
    void shareSuccess();

    void shareFail(String msg);
}
