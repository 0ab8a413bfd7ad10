/*
 * Binds each mic seat to a StateView. An empty seat shows either the boss placeholder or a
 * numbered mic placeholder, and an occupied seat shows its user's name, avatar and border. A
 * seated user who is speaking also gets the SpeakAnimController animation. Both constructors call
 * initSeatStates, so the two placeholder SeatInfo objects exist before any bind.
 */
package com.pelbelia.live.adapter;

import android.widget.ImageView;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.SpeakAnimController;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.widet.StateView;

import java.util.List;

public class LiveAnthorAdapter extends BaseLiveAnthorAdapter<LiveAnthorBean> {
    /**
     * A single SeatInfo is reused for every non-boss seat, and its name is overwritten on each
     * bind before it is handed to StateView.
     */
    private StateView.SeatInfo micSeatState;
    private StateView.SeatInfo bossSeatState;

    public LiveAnthorAdapter(List<LiveAnthorBean> list, SpeakAnimController controller) {
        super(list, controller);
        initSeatStates();
    }

    private void initSeatStates() {
        micSeatState = new StateView.SeatInfo();
        micSeatState.image = R.mipmap.icon_live_mike;
        micSeatState.lockImage = R.mipmap.icon_lock_mac;
        micSeatState.name = WordUtil.getString(R.string.wait_wheat);
        micSeatState.nameColor = R.color.white;
        bossSeatState = new StateView.SeatInfo();
        // The boss placeholder uses a yellow name and the boss icon, where the mic placeholder
        // uses white and the mic icon; both share the lock image.
        bossSeatState.nameColor = R.color.yellow_FFDD00;
        bossSeatState.image = R.mipmap.icon_boss;
        bossSeatState.lockImage = R.mipmap.icon_lock_mac;
        bossSeatState.name = WordUtil.getString(R.string.boss_position);
    }

    public LiveAnthorAdapter(List<LiveAnthorBean> list, SpeakAnimController controller, int width) {
        super(list, controller, width);
        initSeatStates();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_recly_live_anthor;
    }

    @Override
    public void release() {
        // Stops the animation controller only when one is present.
        if (animController != null) {
            animController.release();
        }
    }

    @Override
    protected void J(BaseReclyViewHolder holder, LiveAnthorBean liveAnthorBean) {
        StateView stateView = (StateView) holder.k(R.id.state_view);
        ImageView view = stateView.getBgImageView();
        if (liveAnthorBean.isBoss()) {
            stateView.setEmptyInfo(bossSeatState);
        } else {
            // The seat number is one plus the index that indexOf finds for this bean, so the first
            // entry becomes 1号麦.
            micSeatState.name = A.indexOf(liveAnthorBean) + 1 + "号麦";
            stateView.setEmptyInfo(micSeatState);
        }
        // Built fresh on every bind; for an empty seat it stays a blank SeatInfo.
        StateView.SeatInfo stateViewState = buildSeatState(liveAnthorBean.getUserBean(), liveAnthorBean.isBoss());
        stateView.setIsLock(liveAnthorBean.isLockWheat());
        stateView.setUserInfo(stateViewState);
        // Whether the seat counts as occupied depends only on a user bean being present.
        stateView.setState(liveAnthorBean.getUserBean() != null ? true : false);
        //麦上有人且正在说话时播放说话动画
        if (!liveAnthorBean.isCurrentSpeak() || liveAnthorBean.getUserBean() == null) {
            animController.stop(view);
            view.setImageResource(0);
            stateView.setBorderVisble(false);
        } else {
            animController.start(view);
            stateView.setBorderVisble(true);
        }
        // The mute indicator is set to the opposite of isOpenWheat.
        stateView.setNoSpeak(!liveAnthorBean.isOpenWheat());
    }

    private StateView.SeatInfo buildSeatState(UserBean bean, boolean isBoss) {
        StateView.SeatInfo stateViewState = new StateView.SeatInfo();
        if (bean != null) {
            stateViewState.name = bean.getUserNiceName();
            stateViewState.image = bean.getAvatar();
            stateViewState.uid = bean.getId();
            // Boss seats get the yellow name colour and border, and all other seats the white
            // ones.
            stateViewState.nameColor = isBoss ? R.color.yellow : R.color.white;
            stateViewState.borderRes = isBoss ? R.drawable.bound_aval_yellow : R.drawable.bound_aval_white;
        }
        return stateViewState;
    }
}
