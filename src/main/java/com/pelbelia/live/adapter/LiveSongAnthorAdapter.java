/*
 * Binds mic seats for a song room on top of LiveAnthorAdapter, setting boss seats apart from
 * ordinary mics. Boss items fall back to a fixed boss template with yellow styling, and the others
 * to a numbered mic template. A user state is rebuilt on each bind and decides what an occupied
 * seat shows. The speaking animator is released when the adapter is destroyed.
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

public class LiveSongAnthorAdapter extends LiveAnthorAdapter {

    /**
     * Both templates are built once in initStates. convert overwrites mMicState's name on every
     * bind but never changes mBossState.
     */
    private StateView.State mBossState;
    private StateView.State mMicState;

    public LiveSongAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator) {
        super(data, speakAnimator);
        initStates();
    }

    private void initStates() {
        mMicState = new StateView.State();
        mMicState.icon = R.mipmap.icon_live_mike;
        mMicState.lockIcon = R.mipmap.icon_lock_mac;
        mMicState.name = WordUtil.getString(R.string.wait_wheat);
        mMicState.textColor = R.color.white;

        mBossState = new StateView.State();
        mBossState.textColor = R.color.yellow_FFDD00;
        mBossState.lockIcon = R.mipmap.icon_lock_mac;
        mBossState.icon = R.mipmap.icon_boss;
        mBossState.name = WordUtil.getString(R.string.boss_position);
    }

    /**
     * isBoss selects yellow text and border instead of white. A null user returns an empty State,
     * and convert then passes false to setState.
     */
    private StateView.State buildState(UserBean user, boolean isBoss) {
        StateView.State state = new StateView.State();
        if (user != null) {
            state.name = user.getUserNiceName();
            state.icon = user.getAvatar();
            state.uid = user.getId();
            state.textColor = isBoss ? R.color.yellow : R.color.white;///昵称颜色
            state.borderRes = isBoss ? R.drawable.bound_aval_yellow : R.drawable.bound_aval_white;
        }
        return state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recly_live_anthor;
    }

    @Override
    public void onDestroy() {
        // Replaces the parent cleanup with a release of mSpeakAnimator, skipped when it is null.
        if (mSpeakAnimator != null) {
            mSpeakAnimator.release();
        }
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, LiveAnthorBean item) {

        StateView stateView = helper.getView(R.id.state_view);
        ImageView bgImageView = stateView.getBgImageView();
        if (item.isBoss()) {
            stateView.setEmptyState(mBossState);
        } else {
            // The numbering counts every item, boss included, so a mic at index 1 shows "2号麦".
            mMicState.name = (mData.indexOf(item) + 1) + "号麦";
            stateView.setEmptyState(mMicState);
        }

        StateView.State state = buildState(item.getUserBean(), item.isBoss());

        stateView.setIsLock(item.isLockWheat());

        stateView.setUserState(state);
        stateView.setState(item.getUserBean() != null);

        // The border and ring animation appear only for an occupied seat that is speaking.
        // Otherwise the target is removed and its image cleared so recycled rows stop showing it.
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

    public LiveSongAnthorAdapter(List<LiveAnthorBean> data, FrameAnimator speakAnimator, int
            identity) {
        super(data, speakAnimator, identity);
        initStates();
    }
}
