/*
 * Needs CommonAppContext.sInstance, so it works only after the Application's onCreate has run.
 */
package com.pelbelia.common.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.pelbelia.common.CommonAppContext;

/**
 * Loads drawables, keeping those asked for with cache set until clearDrawable drops them.
 */
public class ResourceUtil {
    private static final SparseArray<Drawable> sDrawables = new SparseArray<>();

    public static Drawable getDrawable(int resId, boolean cache) {
        Drawable drawable = sDrawables.get(resId);
        // A cached drawable is returned even when cache is false; one loaded without cache is not
        // stored, so the next call loads it again.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(CommonAppContext.sInstance, resId);
            if (cache) {
                sDrawables.put(resId, drawable);
            }
        }
        return drawable;
    }

    public static void clearDrawable(int... resIds) {
        for (int resId : resIds) {
            sDrawables.remove(resId);
        }
    }
}
