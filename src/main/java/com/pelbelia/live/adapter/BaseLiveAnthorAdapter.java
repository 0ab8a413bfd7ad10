package com.pelbelia.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.custom.FrameAnimator;

import java.util.List;

/**
 * Base of the mic-seat adapters: each seat row is inflated from getLayoutId(), and a speaking
 * seat's image is one target of the shared speaking animator.
 */
public abstract class BaseLiveAnthorAdapter<T> extends BaseQuickAdapter<T, BaseReclyViewHolder> {
    protected FrameAnimator mSpeakAnimator;
    /**
     * The signed-in user's identity in the room; 0 by default.
     */
    protected int mIdentity;

    public BaseLiveAnthorAdapter(List<T> data, FrameAnimator speakAnimator) {
        super(data);
        mSpeakAnimator = speakAnimator;
    }

    public BaseLiveAnthorAdapter(List<T> data, FrameAnimator speakAnimator, int identity) {
        this(data, speakAnimator);
        mIdentity = identity;
    }

    public abstract int getLayoutId();

    /**
     * Stops the speaking animation when the room's screen goes.
     */
    public void onDestroy() {
        if (mSpeakAnimator != null) {
            mSpeakAnimator.stop();
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        return getLayoutId();
    }

    @Override
    protected BaseReclyViewHolder createBaseViewHolder(View view) {
        return new BaseReclyViewHolder(view);
    }
}
