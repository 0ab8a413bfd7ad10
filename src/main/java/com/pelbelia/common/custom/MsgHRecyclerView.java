/*
 * A Runnable that posts itself again moves the list 2 px every 20 ms, about 100 px a second, and
 * jumps back to position 0 once it cannot scroll further right. mScrolling remembers that
 * scrolling was asked for, so attaching to a window again resumes it. Detaching drops the pending
 * step.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A sideways list that scrolls by itself once started, going back to its start at its end.
 */
public class MsgHRecyclerView extends RecyclerView {
    private static final int STEP_PX = 2;
    private static final long STEP_MS = 20;
    private boolean mScrolling;
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (canScrollHorizontally(1)) {
                scrollBy(STEP_PX, 0);
            } else {
                scrollToPosition(0);
            }
            // Posts again even after jumping back, so the loop goes on until its callbacks are
            // removed.
            postDelayed(this, STEP_MS);
        }
    };

    public MsgHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starting again only restarts the one scroller.
     */
    public void startScroll() {
        mScrolling = true;
        removeCallbacks(mScrollStep);
        postDelayed(mScrollStep, STEP_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollStep);
        super.onDetachedFromWindow();
    }
}
