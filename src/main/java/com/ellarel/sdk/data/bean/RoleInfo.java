/*
 * Holds one role's ids, names, level, server and stats as strings. All of them are set once by the
 * constructor and afterwards only read through getters.
 */
package com.ellarel.sdk.data.bean;

public class RoleInfo {
    String uid = "";//用户id
    String roleId = "";//角色id
    String roleName = "";//角色名
    String roleLevel = "";//等级
    String serverId = "";//角色所在区服ID
    String serverName = "";//角色所在区服名称
    /**
     * The VIP level, balance and creation time are numbers kept as strings, with "0" as their
     * initial value.
     */
    String roleVip = "0";//VIP等级
    String roleBalance = "0";//用户游戏币余额
    String roleCreateTime = "0";//创建角色时间
    String rolePartyName = "";//帮派名称

    /**
     * Every field initializer is overwritten here by the argument passed, including null, so those
     * defaults never survive construction.
     */
    public RoleInfo(String uid, String roleId, String roleName, String roleLevel, String serverId,
                    String serverName, String roleVip, String roleBalance, String roleCreateTime,
                    String rolePartyName) {
        this.uid = uid;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleVip = roleVip;
        this.roleBalance = roleBalance;
        this.roleCreateTime = roleCreateTime;
        this.rolePartyName = rolePartyName;
    }

    public String getUid() {
        return uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }
}
