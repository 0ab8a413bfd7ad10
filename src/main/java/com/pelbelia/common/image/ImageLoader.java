package com.pelbelia.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread and sets them on their views on it. An http(s) URL is read
 * from the network; any other (file://, content://, android.resource://) through the
 * ContentResolver.
 */
public class ImageLoader {
    /**
     * A radius for displayRound past half of any picture's size: it rounds the picture to a circle.
     */
    public static final int CIRCLE = Integer.MAX_VALUE;
    private static final String TAG = "ImageLoader";
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    /**
     * Rounds the image's corners by radius pixels.
     */
    public static void displayRound(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius);
    }

    public static void displayRes(Context context, int resId, ImageView imageView) {
        imageView.setTag(null);
        imageView.setImageResource(resId);
    }

    private static void load(final Context context, final String url, final ImageView imageView, final int radius) {
        // A recycled view shows only the image it was last asked for.
        imageView.setTag(url);
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = url.startsWith("http") ? new URL(url).openStream()
                        : context.getContentResolver().openInputStream(Uri.parse(url))) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.w(TAG, "cannot load " + url, e);
                }
                if (bitmap == null) {
                    return;
                }
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                drawable.setCornerRadius(radius);
                show(drawable, url, imageView);
            }
        });
    }

    private static void show(final Drawable drawable, final String url, final ImageView imageView) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }
}
