/*
 * One payment request from the game, filled by SDKInterfaceImpl.pay from the game's order JSON.
 * MultiSdkFunction.pay reads the order, product and role values it turns into an OrderInfo.
 */
package com.rentetor.bridge.bean;

/**
 * Carries the game's order values as plain strings and ints, with no checks in any setter. A value
 * the game leaves out stays null, or 0 for the two int fields. Only the values that have getters
 * travel on: they are copied one by one into an OrderInfo before DDianleSDK.Pay, and the rest stay
 * in this object.
 */
public class PayParams {
    private String openGooglePay;
    private String openMolPay;
    /**
     * Kept as the game's text and passed on as the order amount unchanged, with no parsing, so its
     * format is whatever the game sends.
     */
    private String money;
    private String productId;
    private String productName;
    /**
     * The game's own order id, which goes out as cpOrderId. The orderId in result 7 is the one the
     * payment callback gives, so the two need not match.
     */
    private String orderId;
    private String accountId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String danceClubName;
    private int gemsCount;
    private int vipLevel;
    private String deviceId;
    /**
     * Copied to OrderInfo as it stands; this layer never reads inside it.
     */
    private String extString;

    public void setOpenGooglePay(String openGooglePay) {
        this.openGooglePay = openGooglePay;
    }

    public void setOpenMolPay(String openMolPay) {
        this.openMolPay = openMolPay;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setDanceClubName(String danceClubName) {
        this.danceClubName = danceClubName;
    }

    public void setGemsCount(int gemsCount) {
        this.gemsCount = gemsCount;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }
}
