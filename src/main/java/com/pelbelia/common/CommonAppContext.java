package com.pelbelia.common;

import android.app.Application;
import android.support.v4.content.ContextCompat;

/**
 * The app's Application: the adapters reach resources through sInstance.
 */
public class CommonAppContext extends Application {
    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public int getResColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }
}
