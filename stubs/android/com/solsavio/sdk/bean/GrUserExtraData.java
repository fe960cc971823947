/*
 * Stand-in for the channel SDK's GrUserExtraData: role data handed to GrAPI.grSubmitExtendData.
 */
package com.solsavio.sdk.bean;

public class GrUserExtraData {
    private int dataType;
    private String serverID;
    private String serverName;
    private String roleName;
    private String roleLevel;
    private String roleID;
    private long roleCreateTime;
    private long power;
    private int professionid;
    private String profession;
    private String gender;
    private int professionroleid;
    private String professionrolename;
    private int vip;
    private int guildroleid;
    private String guildrolename;
    private int reincarnationLevel;
    private long realmCreateTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public void setProfessionid(int professionid) {
        this.professionid = professionid;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
    }

    public void setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setGuildroleid(int guildroleid) {
        this.guildroleid = guildroleid;
    }

    public void setGuildrolename(String guildrolename) {
        this.guildrolename = guildrolename;
    }

    public void setReincarnationLevel(int reincarnationLevel) {
        this.reincarnationLevel = reincarnationLevel;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    @Override
    public String toString() {
        return "GrUserExtraData{dataType=" + dataType + ", serverID=" + serverID + ", serverName=" + serverName
                + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", roleCreateTime=" + roleCreateTime + ", power=" + power + ", professionid=" + professionid
                + ", profession=" + profession + ", gender=" + gender + ", professionroleid=" + professionroleid
                + ", professionrolename=" + professionrolename + ", vip=" + vip + ", guildroleid=" + guildroleid
                + ", guildrolename=" + guildrolename + ", reincarnationLevel=" + reincarnationLevel
                + ", realmCreateTime=" + realmCreateTime + "}";
    }
}
