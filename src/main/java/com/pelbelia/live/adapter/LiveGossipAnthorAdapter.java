/*
 * Binds numbered mic seats onto a StateView in each row. Every row gets the shared empty-seat
 * template, a user state built fresh on that bind, the lock and mute flags, and the speaking
 * animation if the seat is occupied and talking. Icons and text colour depend on whether mIdentity
 * is 0.
 */
package com.pelbelia.live.adapter;

import android.widget.ImageView;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.FrameAnimator;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.widet.StateView;

import java.util.List;

public class LiveGossipAnthorAdapter extends BaseLiveAnthorAdapter<LiveAnthorBean> {

    /**
     * One template object is shared by every empty seat, and convert rewrites its name on each
     * bind before handing it to the view.
     */
    private StateView.State mWaitingState;

    public LiveGossipAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator) {
        super(data, speakAnimator);
        initStates();
    }

    private void initStates() {
        mWaitingState = new StateView.State();
        // An identity of 0 gets the mike and mac-lock icons with white text. Any other value gets
        // the hold icons with dark text.
        mWaitingState.icon = mIdentity == 0 ? R.mipmap.icon_live_mike : R.mipmap.live_hold_add_icon;
        mWaitingState.lockIcon = mIdentity == 0 ? R.mipmap.icon_lock_mac : R.mipmap.live_hold_lock_icon;
        mWaitingState.name = WordUtil.getString(R.string.wait_wheat);
        mWaitingState.textColor = mIdentity == 0 ? R.color.white : R.color.color_333333;
    }

    private StateView.State buildState(UserBean user) {
        StateView.State state = new StateView.State();
        // A null user yields a State with no name, icon or uid, and setState is then passed false.
        if (user != null) {
            state.name = user.getUserNiceName();
            state.icon = user.getAvatar();
            state.uid = user.getId();
            state.textColor = mIdentity == 0 ? R.color.white : R.color.color_333333;///昵称颜色
            state.borderRes = R.drawable.bound_aval_white;
        }
        return state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recly_live_anthor;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, LiveAnthorBean item) {

        StateView stateView = helper.getView(R.id.state_view);
        ImageView bgImageView = stateView.getBgImageView();

        // The seat number is the item's index plus one, so index 2 gives "3号麦". indexOf relies on
        // equals, so equal items all take the first match's number.
        mWaitingState.name = (mData.indexOf(item) + 1) + "号麦";
        stateView.setEmptyState(mWaitingState);
        StateView.State state = buildState(item.getUserBean());
        stateView.setIsLock(item.isLockWheat());
        stateView.setUserState(state);
        stateView.setState(item.getUserBean() != null);
        // The ring animation and the border follow the same condition. The else branch detaches
        // and clears the image so recycled rows stop showing it.
        if (item.isCurrentSpeak() && item.getUserBean() != null) {
            mSpeakAnimator.addTarget(bgImageView);
            stateView.setBorderVisble(true);
        } else {
            mSpeakAnimator.removeTarget(bgImageView);
            bgImageView.setImageResource(0);
            stateView.setBorderVisble(false);
        }
        stateView.setNoSpeak(!item.isOpenWheat());
    }

    public LiveGossipAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator, int
            identity) {
        super(data, speakAnimator, identity);
        initStates();
    }
}
