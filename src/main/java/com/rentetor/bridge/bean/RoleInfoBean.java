/*
 * One role report from the game, filled by SDKInterfaceImpl.setUserInfo: the role's values, or
 * for report type 4 only the extension string. MultiSdkFunction.submitData reads the role's level.
 */
package com.rentetor.bridge.bean;

/**
 * Holds one role report as it is set field by field, with ints left at 0 and strings at null for
 * anything the game does not set. Only roleLevel can be read back: submitData passes it as the app
 * event's value, so a report with level 12 gives an event value of 12.
 */
public class RoleInfoBean {
    /**
     * Stored as an int here, while PayParams keeps the server and role ids as strings.
     */
    private int serverId;
    private String serverName;
    private int roleId;
    private String roleName;
    /**
     * Gives the event value for every report type except 4, so a non-4 report that never sets the
     * level sends 0.
     */
    private int roleLevel;
    private String professionId;
    private String porfessionName;
    private String gender;
    private int power;
    private int vipLevel;
    private int balanceId;
    private String balanceName;
    private int balanceNum;
    private int partyId;
    private String partyName;
    private int partyRoleId;
    private String partyRoleName;
    /**
     * The only field a type 4 report fills. submitData does not read it and sends that report as a
     * plain event with no value.
     */
    private String excString;

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setPorfessionName(String porfessionName) {
        this.porfessionName = porfessionName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    public void setBalanceName(String balanceName) {
        this.balanceName = balanceName;
    }

    public void setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(int partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setExcString(String excString) {
        this.excString = excString;
    }
}
