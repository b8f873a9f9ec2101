/*
 * Carries the account fields in memory as a plain bean for UserDao. The constructor's 16
 * parameters follow the column order, which readEntity relies on when it builds a User from a
 * cursor row, and the setters serve the in-place readEntity. id stays null until the first insert,
 * when UserDao.updateKeyAfterInsert sets it. Every other field is copied to and from its own
 * column unchanged, except tags, which UserDao converts.
 */
package com.pelrono.db.model;

import java.util.List;

/**
 * The logged-in user: parsed from the login answer and kept as the single row of the USER table
 * (see UserDao). id is the local row key; the other fields come from the server.
 */
public class User {

    /**
     * Local row key. null marks an entity never inserted, whose id column is then left unbound so
     * SQLite assigns it.
     */
    private Long id;
    private String userId;
    private String token;
    private String nickName;
    private String photo;
    private String summary;
    /**
     * sex, petalAmount, shoppingCart, rolegroup and isLive are primitives, so a User built with
     * the no-argument constructor stores 0 in each of those NOT NULL columns.
     */
    private int sex;
    private int petalAmount;
    private int shoppingCart;
    private String constellationName;
    private int rolegroup;
    private String accountNo;
    private String userCode;
    private int isLive;
    private String domicileArea;
    /**
     * Stored as one JSON array string in TAGS. A null list and an empty list stay distinct after a
     * save and load.
     */
    private List<String> tags;

    public User() {
    }

    /**
     * The argument order must match the USER columns because UserDao.readEntity passes them by
     * position. Swapping two parameters of the same type, such as two Strings, would still
     * compile.
     */
    public User(Long id, String userId, String token, String nickName, String photo, String summary,
            int sex, int petalAmount, int shoppingCart, String constellationName, int rolegroup,
            String accountNo, String userCode, int isLive, String domicileArea, List<String> tags) {
        this.id = id;
        this.userId = userId;
        this.token = token;
        this.nickName = nickName;
        this.photo = photo;
        this.summary = summary;
        this.sex = sex;
        this.petalAmount = petalAmount;
        this.shoppingCart = shoppingCart;
        this.constellationName = constellationName;
        this.rolegroup = rolegroup;
        this.accountNo = accountNo;
        this.userCode = userCode;
        this.isLive = isLive;
        this.domicileArea = domicileArea;
        this.tags = tags;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPetalAmount() {
        return petalAmount;
    }

    public void setPetalAmount(int petalAmount) {
        this.petalAmount = petalAmount;
    }

    public int getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(int shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public String getConstellationName() {
        return constellationName;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public int getRolegroup() {
        return rolegroup;
    }

    public void setRolegroup(int rolegroup) {
        this.rolegroup = rolegroup;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getDomicileArea() {
        return domicileArea;
    }

    public void setDomicileArea(String domicileArea) {
        this.domicileArea = domicileArea;
    }

    public List<String> getTags() {
        // Returns the held list itself. Changes to it reach the database only on the next insert
        // or update through UserDao.
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
