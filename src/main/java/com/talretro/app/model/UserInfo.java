/*
 * Serializable user record holding an icon, a token, a user name and an int platformName, with
 * plain getters and setters and a debug string of all four fields.
 */
package com.talretro.app.model;

import java.io.Serializable;

public class UserInfo  implements Serializable{
    private String userIcon;
    private String token;
    private String userName;
    /**
     * Held as an int despite the name; it defaults to 0 until setPlatformName is called.
     */
    private int platformName;

    public int getPlatformName() {
        return platformName;
    }


    public String getToken() {
        return token;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setPlatformName(int platformName) {
        this.platformName = platformName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Includes all four fields, the token among them, and wraps the int platformName in quotes
     * like the strings.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", platformName='" + platformName + '\'' +
                '}';
    }
}
