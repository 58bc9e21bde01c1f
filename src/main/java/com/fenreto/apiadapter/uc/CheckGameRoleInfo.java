/*
 * The state is one static reference shared by the whole process. The getters read through it at
 * call time, so later changes to the same GameRoleInfo object show up in their results.
 */
package com.fenreto.apiadapter.uc;

import com.fenreto.entity.GameRoleInfo;

/**
 * Keeps the last role the game set and hands out its values, "" where one is missing.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    /**
     * Needs setGameRoleInfo to have run first: while the stored role is null, this getter and
     * every other one throws NullPointerException.
     */
    public static String getGameRoleID() {
        return orEmpty(gameRoleInfo.getGameRoleID());
    }

    public static String getGameRoleName() {
        return orEmpty(gameRoleInfo.getGameRoleName());
    }

    public static String getGameRoleLevel() {
        return orEmpty(gameRoleInfo.getGameRoleLevel());
    }

    public static String getServerID() {
        return orEmpty(gameRoleInfo.getServerID());
    }

    public static String getServerName() {
        return orEmpty(gameRoleInfo.getServerName());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
