/*
 * Mutable holder of seven strings for the logged-in player, all null until set. Connect.login
 * fills uid, channelToken, realName, age and extra from the login-check server's reply, which
 * overwrites the uid the channel gave.
 */
package com.fenreto.entity;

/**
 * The logged-in player as the game sees it.
 */
public class UserInfo {
    private String uid;
    private String userName;
    /**
     * The channel's login token. Connect sends it URL-encoded together with uid and userName for
     * the server to check.
     */
    private String token;
    private String channelToken;
    private String realName;
    /**
     * The tests expect the login notifier to report 0 here when the server sent an empty realName
     * and no earlier login was verified.
     */
    private String age;
    private String extra;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
