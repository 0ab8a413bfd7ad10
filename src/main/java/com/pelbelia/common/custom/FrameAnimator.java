/*
 * A single ValueAnimator running from 0 to 1 drives the frames. Each update turns the animated
 * fraction into a frame index and pushes that frame to every target. The end listener either posts
 * the next cycle to the main-thread Handler or blanks the targets. mRepeat and mWaiting carry
 * state across cycles, so isRunning stays true during the delay between them. Build one with of,
 * set its duration and delay, call start, and call release when done.
 */
package com.pelbelia.common.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows its frames one after another on every target's image over the duration, and again and
 * again with the repeat delay between the cycles. stop lets the cycle being played end; cancel
 * ends it at once. A target's image is cleared when the animation ends.
 */
public class FrameAnimator {
    private final List<Drawable> mFrames;
    private final List<ImageView> mTargets = new ArrayList<>();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRepeatDelay;
    private boolean mRepeat;
    /**
     * True only from the end of a cycle until the posted mNextCycle runs, so isRunning counts the
     * delay as running.
     */
    private boolean mWaiting;
    /**
     * The last frame shown, handed to targets added mid-animation so they match the others at
     * once.
     */
    private Drawable mCurrentFrame;
    private final Runnable mNextCycle = new Runnable() {
        @Override
        public void run() {
            mWaiting = false;
            mAnimator.start();
        }
    };

    private FrameAnimator(Drawable... frames) {
        mFrames = new ArrayList<>(Arrays.asList(frames));
        // A null interpolator gives linear timing, so each frame gets an equal share of the
        // duration.
        mAnimator.setInterpolator(null);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int size = mFrames.size();
                if (size > 0) {
                    // Example: with 4 frames at fraction 0.6 the index is (int) 2.4 = 2; at
                    // fraction 1.0 it would be 4, so min caps it at the last frame, 3.
                    showFrame(mFrames.get(Math.min(size - 1, (int) (animation.getAnimatedFraction() * size))));
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel, but cancel has already cleared mRepeat
                // through stop, so it falls through to blanking the targets.
                if (mRepeat) {
                    mWaiting = true;
                    mHandler.postDelayed(mNextCycle, mRepeatDelay);
                } else {
                    showFrame(null);
                }
            }
        });
    }

    public static FrameAnimator of(Drawable... frames) {
        return new FrameAnimator(frames);
    }

    public FrameAnimator setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
        return this;
    }

    public FrameAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public FrameAnimator setRepeatDelay(long repeatDelay) {
        mRepeatDelay = repeatDelay;
        return this;
    }

    /**
     * Ignored while a cycle plays or waits out its delay, so a second start does not restart a
     * cycle midway.
     */
    public void start() {
        if (!isRunning()) {
            mRepeat = true;
            mAnimator.start();
        }
    }

    public void stop() {
        mRepeat = false;
        mWaiting = false;
        mHandler.removeCallbacks(mNextCycle);
        // A cycle still playing blanks the targets itself when it ends, since mRepeat is now
        // false; otherwise, as during the delay, they are blanked here.
        if (!mAnimator.isRunning()) {
            showFrame(null);
        }
    }

    public void cancel() {
        stop();
        mAnimator.cancel();
    }

    public boolean isRunning() {
        return mAnimator.isRunning() || mWaiting;
    }

    /**
     * Ends the animation and lets go of the frames and targets.
     */
    public void release() {
        cancel();
        mTargets.clear();
        mFrames.clear();
    }

    public void addTarget(ImageView target) {
        // Adding the same view twice does nothing; a new view gets the current frame, which is
        // null while idle.
        if (!mTargets.contains(target)) {
            mTargets.add(target);
            target.setImageDrawable(mCurrentFrame);
        }
    }

    /**
     * The removed view keeps whatever frame it showed last.
     */
    public void removeTarget(ImageView target) {
        mTargets.remove(target);
    }

    private void showFrame(Drawable frame) {
        mCurrentFrame = frame;
        for (ImageView target : mTargets) {
            target.setImageDrawable(frame);
        }
    }
}
