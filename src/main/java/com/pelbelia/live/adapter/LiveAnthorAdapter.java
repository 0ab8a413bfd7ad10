/*
 * Binds each mic seat to a StateView. An empty seat shows either the boss placeholder or a
 * numbered mic placeholder, and an occupied seat shows its user's name, avatar and border. A
 * seated user who is speaking also gets the speaking animation. Both constructors call
 * initSeatStates, so the two placeholder State objects exist before any bind.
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

public class LiveAnthorAdapter extends BaseLiveAnthorAdapter<LiveAnthorBean> {
    /**
     * A single State is reused for every non-boss seat, and its name is overwritten on each
     * bind before it is handed to StateView.
     */
    private StateView.State micSeatState;
    private StateView.State bossSeatState;

    public LiveAnthorAdapter(List<LiveAnthorBean> list, FrameAnimator speakAnimator) {
        super(list, speakAnimator);
        initSeatStates();
    }

    private void initSeatStates() {
        micSeatState = new StateView.State();
        micSeatState.icon = R.mipmap.icon_live_mike;
        micSeatState.lockIcon = R.mipmap.icon_lock_mac;
        micSeatState.name = WordUtil.getString(R.string.wait_wheat);
        micSeatState.textColor = R.color.white;
        bossSeatState = new StateView.State();
        // The boss placeholder uses a yellow name and the boss icon, where the mic placeholder
        // uses white and the mic icon; both share the lock image.
        bossSeatState.textColor = R.color.yellow_FFDD00;
        bossSeatState.icon = R.mipmap.icon_boss;
        bossSeatState.lockIcon = R.mipmap.icon_lock_mac;
        bossSeatState.name = WordUtil.getString(R.string.boss_position);
    }

    public LiveAnthorAdapter(List<LiveAnthorBean> list, FrameAnimator speakAnimator, int identity) {
        super(list, speakAnimator, identity);
        initSeatStates();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_recly_live_anthor;
    }

    @Override
    public void onDestroy() {
        // Releases the speaking animator only when one is present.
        if (mSpeakAnimator != null) {
            mSpeakAnimator.release();
        }
    }

    @Override
    protected void convert(BaseReclyViewHolder holder, LiveAnthorBean liveAnthorBean) {
        StateView stateView = holder.getView(R.id.state_view);
        ImageView view = stateView.getBgImageView();
        if (liveAnthorBean.isBoss()) {
            stateView.setEmptyState(bossSeatState);
        } else {
            // The seat number is one plus the index that indexOf finds for this bean, so the first
            // entry becomes 1号麦.
            micSeatState.name = mData.indexOf(liveAnthorBean) + 1 + "号麦";
            stateView.setEmptyState(micSeatState);
        }
        // Built fresh on every bind; for an empty seat it stays a blank State.
        StateView.State stateViewState = buildSeatState(liveAnthorBean.getUserBean(), liveAnthorBean.isBoss());
        stateView.setIsLock(liveAnthorBean.isLockWheat());
        stateView.setUserState(stateViewState);
        // Whether the seat counts as occupied depends only on a user bean being present.
        stateView.setState(liveAnthorBean.getUserBean() != null);
        //麦上有人且正在说话时播放说话动画
        if (!liveAnthorBean.isCurrentSpeak() || liveAnthorBean.getUserBean() == null) {
            mSpeakAnimator.removeTarget(view);
            view.setImageResource(0);
            stateView.setBorderVisble(false);
        } else {
            mSpeakAnimator.addTarget(view);
            stateView.setBorderVisble(true);
        }
        // The mute indicator is set to the opposite of isOpenWheat.
        stateView.setNoSpeak(!liveAnthorBean.isOpenWheat());
    }

    private StateView.State buildSeatState(UserBean bean, boolean isBoss) {
        StateView.State stateViewState = new StateView.State();
        if (bean != null) {
            stateViewState.name = bean.getUserNiceName();
            stateViewState.icon = bean.getAvatar();
            stateViewState.uid = bean.getId();
            // Boss seats get the yellow name colour and border, and all other seats the white
            // ones.
            stateViewState.textColor = isBoss ? R.color.yellow : R.color.white;
            stateViewState.borderRes = isBoss ? R.drawable.bound_aval_yellow : R.drawable.bound_aval_white;
        }
        return stateViewState;
    }
}
