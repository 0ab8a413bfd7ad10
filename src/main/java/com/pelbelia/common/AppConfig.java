package com.pelbelia.common;

import com.pelbelia.common.bean.UserBean;

/**
 * Holds the signed-in user in memory; signing in fills it through setUserBean.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();
    private UserBean mUserBean;

    public static AppConfig getInstance() {
        return sInstance;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
