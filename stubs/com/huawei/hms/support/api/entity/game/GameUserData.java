/* Stand-in for HMS's signed-in game player (see HMSAgent); the sign-in proof is left unset. */
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private String playerId;
    private String displayName;
    private Integer isAuth;
    private Integer playerLevel;
    private String ts;
    private String gameAuthSign;

    public GameUserData(String playerId, String displayName, Integer isAuth) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.isAuth = isAuth;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public Integer getPlayerLevel() {
        return playerLevel;
    }

    public String getTs() {
        return ts;
    }

    public String getGameAuthSign() {
        return gameAuthSign;
    }
}
