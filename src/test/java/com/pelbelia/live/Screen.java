package com.pelbelia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Shows an adapter in a list on a plain Activity, as the app's screens do, and runs the looper.
 */
public final class Screen {

    /**
     * Frames are drawn only as the clock moves, so animations can be watched frame by frame.
     */
    public static RecyclerView show(RecyclerView.Adapter<?> adapter, int spanCount) {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, spanCount));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle(50);
        return list;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T extends View> T view(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /**
     * The resource a drawable was made from, or 0 for none.
     */
    public static int resId(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Runs the looper until done holds, as images load on other threads.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(16);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * A PNG of the given width, as a file:// URL.
     */
    public static String png(int width) throws IOException {
        File file = File.createTempFile("img", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }
}
