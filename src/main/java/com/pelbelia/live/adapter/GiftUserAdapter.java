/*
 * Backs a list of gift recipients in which an entry of item type 1 acts as the whole-mic choice
 * and every other entry is one user on mic, each with its own checked flag. createUserList builds
 * the starting list with the type-1 entry first. The constructor's callback keeps that first
 * entry's flag in step with the others after each toggle. addUser, removeUser and checkUser change
 * the list later, and getCheckedUids and hasCheckedUsers read the flags back. An optional
 * OnGiftCheckListener is told about every toggle made through the callback.
 */
package com.pelbelia.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cos.xml.utils.StringUtils;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.adapter.base.BaseMutiRecyclerAdapter;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.ListUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GiftUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏全麦用户列表
 */

public class GiftUserAdapter extends BaseMutiRecyclerAdapter<GiftUser, BaseReclyViewHolder> {
    private int selectedTextColor;//选中时文字颜色
    private int normalTextColor;//未选中时文字颜色
    /**
     * Told after each toggle handled by the constructor's callback; addUser, removeUser and
     * checkUser never call it.
     */
    private OnGiftCheckListener checkListener;

    public GiftUserAdapter(List<GiftUser> list) {
         super(list);
        selectedTextColor = CommonAppContext.sInstance.getResColor(R.color.white);
        normalTextColor = CommonAppContext.sInstance.getResColor(R.color.textColor);
        addItemType(1, R.layout.item_recly_gift_reward_user);
        addItemType(2, R.layout.item_recly_gift_reward_user);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The new state is the inverse of this entry's state before the toggle, so
                // toggling the same entry twice restores it.
                GiftUser giftUser = mData.get(position);
                boolean isChecked = giftUser.isCheck();
                int type = giftUser.getItemType();
                // A type-1 entry pushes that inverse onto every entry, itself included, so all
                // flags end up equal: if it was unchecked, everyone becomes checked.
                if (type == 1) {
                    for (GiftUser user : mData) {
                        user.setCheck(!isChecked);
                    }
                    notifyDataSetChanged();
                } else {
                    giftUser.setCheck(!isChecked);
                    notifyItemChanged(position);
                    //判断所有用户是否选中，如果全部选中，那么选中全麦，这里修改全麦的选中状态
                    int checkedNum = 0;//选中人数
                    // Type-1 entries are left out of the count, so the head's own flag cannot
                    // inflate the total.
                    for (GiftUser user : mData) {
                        if (user.getItemType() != 1 && user.isCheck()) {
                            checkedNum++;
                        }
                    }
                    GiftUser headUser = ListUtil.safeGetData(mData, 0);
                    if (headUser == null) {
                        // Returning here also skips the listener call at the end.
                        return;
                    }
                    // The head is checked exactly when every other entry is. With getDataSize() of
                    // 4, three checked users make headCheck true and two make it false. This
                    // relies on the head sitting at index 0, where createUserList puts it.
                    boolean headCheck = (checkedNum == getDataSize() - 1);
                    // Index 0 is redrawn only when its flag really changes.
                    if (headUser.isCheck() != headCheck) {
                        headUser.setCheck(headCheck);
                        notifyItemChanged(0);
                    }
                }
                if (checkListener != null) {
                    checkListener.onCheck();
                }
            }
        });
    }


    /**
     * 绑定全麦用户Item
     */
    private void bindHeadItem(BaseReclyViewHolder vh, GiftUser giftUser) {
        vh.setText(R.id.tv_tag, giftUser.getMaiXu());
        // Unlike bindUserItem, no avatar is loaded here; only the background, tag icon and text
        // colour follow the checked flag.
        if (giftUser.isCheck()) {
            vh.setImageUrl(giftUser.getSelectBackGround(), R.id.img_bg);
            vh.setBackgroundRes(R.id.tv_tag,R.mipmap.icon_reword_select);
            vh.setTextColor(R.id.tv_tag, selectedTextColor);
        } else {
            vh.setImageUrl( giftUser.getNormalBackGround(), R.id.img_bg);
            vh.setBackgroundRes(R.id.tv_tag,R.mipmap.icon_reward_default);
            vh.setTextColor(R.id.tv_tag, normalTextColor);
        }
    }

    /**
     * 绑定Item
     */
    private void bindUserItem(BaseReclyViewHolder vh, GiftUser giftUser) {
        vh.setText(R.id.tv_tag, giftUser.getMaiXu());
        vh.setAvatarUrl( giftUser.getAvator(), R.id.img_avator);
        if (giftUser.isCheck()) {
            vh.setImageUrl(giftUser.getSelectBackGround(), R.id.img_bg);
            vh.setTextColor(R.id.tv_tag, selectedTextColor);
            vh.setBackgroundRes(R.id.tv_tag,R.mipmap.icon_reword_select);
        } else {
            vh.setImageUrl( giftUser.getNormalBackGround(), R.id.img_bg);
            vh.setBackgroundRes(R.id.tv_tag,R.mipmap.icon_reward_default);
            vh.setTextColor(R.id.tv_tag, normalTextColor);
        }
    }

    @Override
    protected void convert(BaseReclyViewHolder vh, GiftUser giftUser) {
        // Item types other than 1 and 2 are left unbound.
        int itemViewType = vh.getItemViewType();
        if (itemViewType == 2) {
            //绑定麦上用户列表
            bindUserItem(vh, giftUser);
        } else if (itemViewType == 1) {
            bindHeadItem(vh, giftUser);
        }
    }

    /**
     * 创建麦上用户列表数据
     */
    public static List<GiftUser> createUserList(LiveBean liveBean, List<LiveAnthorBean> list) {
        // Index 0 is always the head entry, and index 1 is built from liveBean's uid and avatar
        // with number 0, so a null or empty list still yields two entries.
        List<GiftUser> userList = new ArrayList<>();
        userList.add(GiftUser.createHeadUser());
        UserBean bean = new UserBean();
        bean.setId(liveBean.getUid());
        bean.setAvatar(liveBean.getAvatar());
        userList.add(GiftUser.createNormalUser(0, bean));
        if (list == null) {
            return userList;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            //从0开始
            bean = list.get(i).getUserBean();
            // Seats without a user bean are skipped but still use up their number: with three
            // seats and the middle one empty, the entries get numbers 1 and 3.
            if (bean != null) {
                userList.add(GiftUser.createNormalUser(i + 1, bean));
            }
        }
        return userList;
    }


    public void addUser(UserBean bean, int position) {
        // A user whose id already matches an entry is ignored, so repeated calls cannot add
        // duplicates.
        for (int i = 0, size = mData.size(); i < size; i++) {
            GiftUser giftUser = mData.get(i);
            if (StringUtil.equals(bean.getId(), giftUser.getUid())) {
                return;//列表已经存在该用户
            }
        }
        // The number is position plus one, the same offset createUserList gives seat i. The entry
        // is appended at the end, not placed in seat order.
        mData.add(GiftUser.createNormalUser(position + 1, bean));
        notifyDataSetChanged();
    }

    /**
     * 移除用户
     */
    public void removeUser(String uid) {
        for (int i = 0, size = mData.size(); i < size; i++) {
            GiftUser giftUser = mData.get(i);
            if (StringUtil.equals(uid, giftUser.getUid())) {
                // Only the first match is removed, and returning right away stops the loop from
                // running on with the size read before the list shrank.
                mData.remove(giftUser);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 获取 选中用户的uid
     */
    public String getCheckedUids() {
        // Returns null, not an empty string, both for an empty list and when nothing is checked.
        if (!ListUtil.haveData(mData)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (GiftUser giftUser : mData) {
            String uid = giftUser.getUid();
            // Entries with an empty uid or the uid "all" are never reported, whatever their flag.
            if (StringUtils.isEmpty(uid) || StringUtil.equals(uid, "all")) {
                continue;
            }
            if (giftUser.isCheck()) {
                sb.append(uid).append(",");
            }
        }
        // The trailing comma is dropped, so checked uids 12 and 34 give "12,34".
        int length = sb.length();
        if (length > 0) {
            sb.deleteCharAt(length - 1);
            return sb.toString();
        }
        return null;
    }

    /**
     * 是否有选中的用户
     */
    public boolean hasCheckedUsers() {
        if (!ListUtil.haveData(mData)) {
            return false;
        }
        for (GiftUser giftUser : mData) {
            // An entry whose uid is "all" never counts as a checked user.
            if (!StringUtil.equals(giftUser.getUid(), "all")) {
                if (giftUser.isCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only sets the flag to true, on the first matching entry, and redraws that row. It leaves the
     * head's flag and the listener untouched, unlike a toggle made through the callback.
     */
    public void checkUser(String uid) {
        int size = getDataSize();
        if (size == 0 || StringUtils.isEmpty(uid)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            GiftUser giftUser = mData.get(i);
            if (StringUtil.equals(uid, giftUser.getUid())) {
                giftUser.setCheck(true);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public interface OnGiftCheckListener {
        void onCheck();
    }

    public void setCheckListener(OnGiftCheckListener listener) {
        this.checkListener = listener;
    }
}
