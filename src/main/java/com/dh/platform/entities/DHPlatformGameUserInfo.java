/*
 * Plain holder of the game's current role, which the game fills and hands to setGameUserInfo;
 * DHPlatformPayInfo also carries it, so Gson sends it inside the order request body.
 */
package com.dh.platform.entities;

/**
 * The game's current role.
 */
public class DHPlatformGameUserInfo {
    private String areaName;
    /**
     * Stays 0 when never set; the Huawei test expects this int to reach HMS as the string "30" in
     * rank.
     */
    private int roleLevel;
    private String roleName;
    private String userGuild;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserGuild() {
        return userGuild;
    }

    public void setUserGuild(String userGuild) {
        this.userGuild = userGuild;
    }
}
