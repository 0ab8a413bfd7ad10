package com.pelbelia.live.widet;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.live.R;

/**
 * One mic seat: an empty seat shows its empty state's icon (the lock icon while locked) and name,
 * an occupied one the user state's avatar and name, each name in its state's colour. setState
 * shows the state chosen by the lock and the states set before it.
 */
public class StateView extends LinearLayout {
    private final ImageView mBgImageView;
    private final ImageView mAvatarView;
    private final ImageView mNoSpeakView;
    private final TextView mNameView;
    private State mEmptyState = new State();
    private State mUserState = new State();
    private boolean mLock;
    private boolean mOccupied;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_state, this);
        mBgImageView = findViewById(R.id.bg_image);
        mAvatarView = findViewById(R.id.avatar);
        mNoSpeakView = findViewById(R.id.no_speak);
        mNameView = findViewById(R.id.name);
    }

    public void setEmptyState(State state) {
        mEmptyState = state;
    }

    public void setUserState(State state) {
        mUserState = state;
    }

    public void setIsLock(boolean lock) {
        mLock = lock;
    }

    public void setState(boolean occupied) {
        mOccupied = occupied;
        State state = occupied ? mUserState : mEmptyState;
        Object icon = !occupied && mLock ? state.lockIcon : state.icon;
        if (icon instanceof Integer) {
            ImageLoader.displayRes(getContext(), (Integer) icon, mAvatarView);
        } else {
            ImageLoader.displayRound(getContext(), (String) icon, mAvatarView, ImageLoader.CIRCLE);
        }
        mNameView.setText(state.name);
        mNameView.setTextColor(ContextCompat.getColor(getContext(), state.textColor));
    }

    /**
     * The user state's border goes around an occupied seat's avatar.
     */
    public void setBorderVisble(boolean visible) {
        mAvatarView.setBackgroundResource(visible && mOccupied ? mUserState.borderRes : 0);
    }

    public void setNoSpeak(boolean noSpeak) {
        mNoSpeakView.setVisibility(noSpeak ? VISIBLE : GONE);
    }

    /**
     * The image behind the avatar, where the speaking animation plays.
     */
    public ImageView getBgImageView() {
        return mBgImageView;
    }

    public static class State {
        /**
         * A drawable id, or a user's avatar URL.
         */
        public Object icon;
        public int lockIcon;
        public String name;
        /**
         * A colour id.
         */
        public int textColor;
        public String uid;
        public int borderRes;
    }
}
