/*
 * One saved account of the login screen's dropdown. UniuMainPresenterIml keeps up to five of these
 * as a Gson JSON list under the preference "uniuAccountList"; the field names are the JSON names.
 * For a guest account, passwordmd5 holds the device id.
 */
package com.rentetor.sdk.activity.pop;

public class UniuAccountInfo {
    private String accountName;
    private String passwordmd5;
    private String signs;
    private String usertype;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPasswordmd5() {
        return passwordmd5;
    }

    public void setPasswordmd5(String passwordmd5) {
        this.passwordmd5 = passwordmd5;
    }

    public String getSigns() {
        return signs;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
