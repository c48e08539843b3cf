/*
 * The user that the game server answers a login with. A code of 10000 or more marks an error whose
 * text is in message.
 */
package com.rentetor.sdk.bean;

public class UserInfoModel {
    private String code;
    private String message;
    private String userId;
    private String userName;
    private String userType;
    private String token;
    private String email;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "UserInfoModel{code=" + code + ", message=" + message + ", userId=" + userId + ", userName=" + userName
                + ", userType=" + userType + ", email=" + email + "}";
    }
}
