/*
 * Lays out the seat grid of a friend-making room, where positions 0, 1, 4 and 5 count as boss
 * seats and the rest form the other group. Each bind in convert uses that split and mode to pick
 * margins, the seat icon, the name label and the avatar background. It then hooks the seat's image
 * views to the shared speaking animator and, once built, to the heart animator.
 * startHeartAnimation builds the heart frames on first use and rebinds every row so convert can
 * attach them.
 */
package com.pelbelia.live.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelbelia.common.AppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.FrameAnimator;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.UserHeaderLayout;
import com.pelbelia.live.R;

import java.util.List;

/**
 * 好友上麦管理
 */
public class LiveFriendAnthorAdapter extends BaseLiveAnthorAdapter<LiveAnthorBean> {

    /**
     * 老板位置
     */
    private static final int[] bossPosition = new int[]{0, 1, 4, 5};
    private String mHandsomeTip;
    private String mBeautyTip;
    /**
     * Set by startHeartAnimation and cleared by stopHeartAnimation; shouldShowHeart returns false
     * while it is false.
     */
    private boolean mHeartAnimating;
    /**
     * Null until the first startHeartAnimation call; convert adds no heart targets while it is
     * null.
     */
    private FrameAnimator mHeartAnimation;
    private int globalColor;
    private int purple_Red;
    /**
     * Only the four-argument constructor sets this. The two-argument one leaves it at 0, which
     * takes the lock/mike branch in convert and is the only mode that plays the speaking
     * animation.
     */
    int mode;

    public LiveFriendAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator) {
        super(data, speakAnimator);
        mHandsomeTip = WordUtil.getString(R.string.handsome_tag);
        mBeautyTip = WordUtil.getString(R.string.beauty_tag);
        globalColor = CommonAppContext.sInstance.getResColor(R.color.global);
        purple_Red = CommonAppContext.sInstance.getResColor(R.color.purplish_red);
    }

    /**
     * Linear scan over bossPosition: 4 returns true, while 2 and 6 return false. Callers pass
     * adapter positions, so the split follows the order of seats in mData.
     */
    private boolean isBossPosition(int position){
        for (int  s:bossPosition) {
            if (position == s)
                return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recly_live_anthor_friend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base cleanup, hands every drawable id this adapter loads to
        // ResourceUtil.clearDrawable, including the three heart frames from initAnimation.
        ResourceUtil.clearDrawable(R.drawable.bg_man,
                R.drawable.bg_woman, R.drawable.round_global, R.drawable.round_purplish_red,
                R.mipmap.icon_beckoning_1, R.mipmap.icon_beckoning_2,
                R.mipmap.icon_beckoning_3, R.drawable.round_white);
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, LiveAnthorBean item) {
        UserBean u = item.getUserBean();

        int position = helper.getLayoutPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_content).getLayoutParams();
        // Both margins are reset first because holders are recycled. Boss positions then get a
        // 10dp right margin and the others a 10dp left margin.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        if (position == 0 || position == 1 || position == 4 || position == 5)
            layoutParams.rightMargin = DpUtil.dp2px(10);
        else
            layoutParams.leftMargin = DpUtil.dp2px(10);

        boolean isBossPositon = isBossPosition(position);   ///是否是老板位
        item.setManTag(isBossPositon);      ///设置头像背景颜色是否男性

        View bgView = helper.getView(R.id.vp_name);
        // Mode 1 gives boss seats the add icon and shows only their avatars, and mode 2 does the
        // same for the other seats. Any other mode shows a lock icon on locked seats, chosen by
        // whether mIdentity is 0, and the mike icon otherwise.
        if (mode == 1){
            helper.setImageRes(isBossPositon? R.mipmap.live_hold_add_icon : R.mipmap.live_hold_no_check_icon, R.id.iv_seat_bg);
            helper.setVisible(R.id.img_avatar,isBossPositon);

        }else if (mode == 2){
            helper.setImageRes(!isBossPositon? R.mipmap.live_hold_add_icon : R.mipmap.live_hold_no_check_icon, R.id.iv_seat_bg);
            helper.setVisible(R.id.img_avatar,!isBossPositon);

        }else {
            if (item.isLockWheat()) {
                helper.setImageRes(mIdentity==0? R.mipmap.icon_lock_mac : R.mipmap.live_hold_lock_icon, R.id.iv_seat_bg);
            } else {
                helper.setImageRes(R.mipmap.icon_live_mike, R.id.iv_seat_bg);
            }

        }

        helper.setVisible(R.id.iv_no_speak, !item.isOpenWheat());//是否禁麦
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,
                mIdentity==0 ? R.color.white : R.color.color_333333));//昵称颜色

        UserHeaderLayout imageView = helper.getView(R.id.img_avatar);
        Drawable bg = ResourceUtil.getDrawable(isBossPositon ? R.drawable.bg_man : R.drawable.bg_woman, true);
        if (u != null) {
            imageView.setHeader(u.getAvatar());
            helper.setText(R.id.tv_name, u.getUserNiceName());
            helper.getView(R.id.vp_name).setBackground(bg);

        } else {
            bgView.setBackground(null);
            // An empty seat is labelled with its one-based position plus the group tag. For
            // example, position 4 gives "5号" followed by mHandsomeTip, because 4 is a boss seat.
            imageView.setHeader(0);//显示默认图片
            helper.setText(R.id.tv_name, (position + 1) + "号" + (isBossPositon ?
                    mHandsomeTip : mBeautyTip));

        }

        ImageView bgImageView = helper.getView(R.id.bg_imageView);
        // Outside this case the view is detached and its image cleared, so a recycled holder stops
        // showing the speaking frames.
        if (item.isCurrentSpeak() && item.getUserBean() != null && mode == 0) {
            mSpeakAnimator.addTarget(bgImageView);
        } else {
            mSpeakAnimator.removeTarget(bgImageView);
            bgImageView.setImageResource(0);
        }

        // Hearts go only on occupied seats of the group opposite the signed-in user: the non-boss
        // seats when that user's sex is 1, and the boss seats otherwise. A recycled holder first
        // loses the heart it had.
        if (mHeartAnimation != null) {
            ImageView heartView = helper.getView(R.id.img_heart);
            mHeartAnimation.removeTarget(heartView);
            heartView.setImageDrawable(null);
            if (u != null) {
                boolean isMan = AppConfig.getInstance().getUserBean().getSex() == 1;
                if ((isMan && !isBossPositon) || (!isMan && isBossPositon)) {
                    mHeartAnimation.addTarget(heartView);
                }
            }
        }
    }

    /**
     * 是否要显示红心
     *
     * @param position 位置
     * @return 是否
     */
    public boolean shouldShowHeart(int position) {
        // Same rule as the heart branch in convert, but gated by mHeartAnimating. For example, a
        // user with sex 1 gets true at position 2 and false at position 0.
        boolean isMan = AppConfig.getInstance().getUserBean().getSex() == 1;
        boolean isBoss = isBossPosition(position);
        return mHeartAnimating && ((isMan && !isBoss) || (!isMan && isBoss));
    }

    public boolean isHeartAnimating() {
        return mHeartAnimating;
    }

    private void initAnimation() {
        Drawable drawable1 = ResourceUtil.getDrawable(R.mipmap.icon_beckoning_1, true);
        Drawable drawable2 = ResourceUtil.getDrawable(R.mipmap.icon_beckoning_2, true);
        Drawable drawable3 = ResourceUtil.getDrawable(R.mipmap.icon_beckoning_3, true);
        // Cycles the three beckoning frames over 500 ms, pausing 1000 ms between repeats.
        mHeartAnimation = FrameAnimator.of(drawable1, drawable2, drawable3)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(500L).setRepeatDelay(1000);
    }

    /**
     * 开始红心动画
     */
    public void startHeartAnimation() {

        // Returns without doing anything unless the signed-in user sits on one of the seats.
        UserBean me = AppConfig.getInstance().getUserBean();
        boolean isSeated = false;
        for (LiveAnthorBean seat : mData) {
            if (me != null && seat.getUserBean() != null && StringUtil.equals(seat.getUserBean().getId(), me.getId())) {
                isSeated = true;
            }
        }
        if (!isSeated) {
            return;
        }
        if (mHeartAnimation == null) {
            initAnimation();
        }
        // A running animation is not restarted. notifyDataSetChanged then rebinds every seat so
        // convert can add the heart targets.
        if (!mHeartAnimation.isRunning()) {
            mHeartAnimation.start();
        }
        mHeartAnimating = true;
        notifyDataSetChanged();
    }

    /**
     * 停止动画
     */
    public void stopHeartAnimation() {
        mHeartAnimating = false;
        if (mHeartAnimation != null) {
            mHeartAnimation.stop();
            if (mHeartAnimation.isRunning()) {
                mHeartAnimation.cancel();
                mHeartAnimation.release();
                mHeartAnimation = null;
            }
        }
    }

    /**
     * Unlike the two-argument constructor, this one passes mIdentity to the base and sets mode.
     */
    public LiveFriendAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator, int identity, int roomModel) {
        super(data, speakAnimator, identity);
        mode = roomModel;
        mHandsomeTip = WordUtil.getString(R.string.handsome_tag);
        mBeautyTip = WordUtil.getString(R.string.beauty_tag);
        globalColor = CommonAppContext.sInstance.getResColor(R.color.global);
        purple_Red = CommonAppContext.sInstance.getResColor(R.color.purplish_red);
    }
}
