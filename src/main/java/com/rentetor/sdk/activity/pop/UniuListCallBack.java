/*
 * What UniuUseListWindow tells its caller: an account row was tapped, the popup closed, or the
 * last saved account was deleted.
 */
package com.rentetor.sdk.activity.pop;

public interface UniuListCallBack {
    void ItemClick(UniuAccountInfo item);
    void ItemDissMiss();
    void ItemIsEmpty();
}
