/*
 * Wraps one ImageView that fills the layout and is cropped to its centre. It shows either a URL
 * loaded as a circle through ImageLoader or a drawable id set at once.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.image.ImageLoader;

/**
 * A user's round avatar.
 */
public class UserHeaderLayout extends FrameLayout {
    private final ImageView mHeader;

    public UserHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new ImageView(context);
        mHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeader(String url) {
        // A null or empty url leaves the image blank rather than showing the default header.
        ImageLoader.displayRound(getContext(), url, mHeader, ImageLoader.CIRCLE);
    }

    /**
     * Shows the picture resId, or the default header for 0.
     */
    public void setHeader(int resId) {
        ImageLoader.displayRes(getContext(), resId == 0 ? R.mipmap.icon_default_header : resId, mHeader);
    }
}
