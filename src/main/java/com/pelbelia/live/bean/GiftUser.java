package com.pelbelia.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.live.R;

/**
 * One entry of the gift recipients: the whole-mic entry (item type 1) or a user on mic (item
 * type 2).
 */
public class GiftUser implements MultiItemEntity {
    private int itemType;
    private String uid;
    private String avator;
    private String maiXu;
    private boolean check;

    public static GiftUser createHeadUser() {
        GiftUser user = new GiftUser();
        user.itemType = 1;
        // The uid "all" marks the whole-mic entry, which has no avatar.
        user.uid = "all";
        user.maiXu = "全麦";
        return user;
    }

    /**
     * number is the seat's number, 0 being the room's host.
     */
    public static GiftUser createNormalUser(int number, UserBean bean) {
        GiftUser user = new GiftUser();
        user.itemType = 2;
        // Reads the id and avatar from bean, so a null bean throws here.
        user.uid = bean.getId();
        user.avator = bean.getAvatar();
        // Example: number 3 gives "3号麦", while 0 gives "房主".
        user.maiXu = number == 0 ? "房主" : number + "号麦";
        return user;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUid() {
        return uid;
    }

    public String getAvator() {
        return avator;
    }

    public String getMaiXu() {
        return maiXu;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSelectBackGround() {
        return resourceUrl(R.mipmap.bg_gift_user_select);
    }

    public String getNormalBackGround() {
        return resourceUrl(R.mipmap.bg_gift_user_normal);
    }

    private static String resourceUrl(int resId) {
        return "android.resource://" + CommonAppContext.sInstance.getPackageName() + "/" + resId;
    }
}
