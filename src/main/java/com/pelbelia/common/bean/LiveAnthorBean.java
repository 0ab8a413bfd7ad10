package com.pelbelia.common.bean;

/**
 * One mic seat of a room and the user sitting on it, if any.
 */
public class LiveAnthorBean {
    private UserBean userBean;
    private boolean boss;
    private boolean lockWheat;
    private boolean openWheat;
    private boolean currentSpeak;
    /**
     * Whether the seat's avatar background is the men's one.
     */
    private boolean manTag;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }

    public boolean isLockWheat() {
        return lockWheat;
    }

    public void setLockWheat(boolean lockWheat) {
        this.lockWheat = lockWheat;
    }

    public boolean isOpenWheat() {
        return openWheat;
    }

    public void setOpenWheat(boolean openWheat) {
        this.openWheat = openWheat;
    }

    public boolean isCurrentSpeak() {
        return currentSpeak;
    }

    public void setCurrentSpeak(boolean currentSpeak) {
        this.currentSpeak = currentSpeak;
    }

    public void setManTag(boolean manTag) {
        this.manTag = manTag;
    }
}
