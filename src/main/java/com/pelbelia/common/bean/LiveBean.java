/*
 * A plain mutable holder with one getter and setter per field and no checks on any value; every
 * String field starts null and both int fields start at 0 until set.
 */
package com.pelbelia.common.bean;

/**
 * One entry of the home list: its room type picks the row kind; a room card shows the rest.
 */
public class LiveBean {
    /**
     * Stored apart from type below; nothing here ties the two ints together or limits their range.
     */
    private int roomType;
    private int type;
    /**
     * The room owner's id; the tests set it to "1" and GiftUserAdapter.createUserList gives the
     * host entry this uid.
     */
    private String uid;
    private String thumb;
    private String title;
    private String userNiceName;
    /**
     * Kept as text, like heat below; nothing here parses or checks it as a number.
     */
    private String totalNums;
    private String heat;
    private String avatar;
    private String mark;
    /**
     * The sex as text here, while UserBean keeps sex as an int, so comparing the two needs a
     * conversion.
     */
    private String userSex;

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(String totalNums) {
        this.totalNums = totalNums;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
