/*
 * A mutable holder of a user's id, display name, avatar URL and sex, with no checks on any of
 * them.
 */
package com.pelbelia.common.bean;

/**
 * A user of the app.
 */
public class UserBean {
    private String id;
    private String userNiceName;
    private String avatar;
    /**
     * An int code that nothing here interprets; it starts at 0.
     */
    private int sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
