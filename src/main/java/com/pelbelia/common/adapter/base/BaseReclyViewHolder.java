/*
 * Sets images on a row's child views by view id: a URL loads through ImageLoader, either unrounded
 * or cut to a circle, and a drawable id is set at once.
 */
package com.pelbelia.common.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.image.ImageLoader;

/**
 * The app's row holder: it also loads a row's images.
 */
public class BaseReclyViewHolder extends BaseViewHolder {

    public BaseReclyViewHolder(View view) {
        super(view);
    }

    public void setImageUrl(String url, int viewId) {
        ImageLoader.display(itemView.getContext(), url, getView(viewId));
    }

    /**
     * Shows the avatar round.
     */
    public void setAvatarUrl(String url, int viewId) {
        ImageLoader.displayRound(itemView.getContext(), url, getView(viewId), ImageLoader.CIRCLE);
    }

    /**
     * Clears the view's pending URL tag as well, so an earlier URL load that finishes later does
     * not overwrite this picture.
     */
    public void setImageRes(int resId, int viewId) {
        ImageLoader.displayRes(itemView.getContext(), resId, getView(viewId));
    }
}
