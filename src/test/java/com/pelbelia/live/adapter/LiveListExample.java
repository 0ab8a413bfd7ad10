/*
 * Runs the README's four-row home list once: it prints what each row shows, then clicks the card,
 * and the listener prints the bean's title and position. It asserts nothing, so it fails only if a
 * lookup or cast throws.
 */
package com.pelbelia.live.adapter;

import static com.pelbelia.live.Screen.png;
import static com.pelbelia.live.Screen.row;
import static com.pelbelia.live.Screen.show;
import static com.pelbelia.live.adapter.LiveAdapterTest.billboard;
import static com.pelbelia.live.adapter.LiveAdapterTest.message;
import static com.pelbelia.live.adapter.LiveAdapterTest.room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The README's example: a home list with a room card, the message strip and the charm and rich
 * rows; it prints what each row shows, then clicks the card.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListExample {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts direct children that are VISIBLE, treating GONE and INVISIBLE alike as not shown.
     * With these billboards it reports how many avatar slots each row shows.
     */
    private static int shown(ViewGroup row) {
        int count = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            count += row.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void run() throws Exception {
        LiveAdapter adapter = new LiveAdapter(RuntimeEnvironment.getApplication());
        // Built with LiveAdapterTest's factories: a type 2 card with heat "520", then the message,
        // charm and rich rows.
        adapter.setData(Arrays.asList(room(1, 2, "520", null, "1"), room(2, 0, null, null, "0"),
                room(3, 0, null, null, "0"), room(4, 0, null, null, "0")),
                Arrays.asList(message("Welcome!"), message("Room 2 is live"), message("New song room")),
                Arrays.asList(billboard(1, png(1), png(1), png(1)), billboard(2, png(1), png(1))));
        adapter.setOnItemClickListener((LiveBean bean, int position) ->
                System.out.println("clicked: " + bean.getTitle() + " at position " + position));
        RecyclerView list = show(adapter, 1);

        View card = row(list, 0);
        System.out.println("room card: " + text(card, R.id.tv_title) + " by " + text(card, R.id.tv_name)
                + ", " + text(card, R.id.number) + " people, heat " + text(card, R.id.tv_live_num)
                + ", label " + text(card, R.id.live_type_name));
        // Prints the strip's laid-out children rather than its adapter's items.
        RecyclerView strip = row(list, 1).findViewById(R.id.recycler_msg_list);
        StringBuilder messages = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            messages.append(" [").append(((TextView) strip.getChildAt(i)).getText()).append(']');
        }
        System.out.println("message strip:" + messages);
        System.out.println("charm row: " + shown((ViewGroup) row(list, 2)) + " top avatars");
        System.out.println("rich row: " + shown((ViewGroup) row(list, 3)) + " top avatars");
        // Clicking the card's row view runs the listener set above.
        card.performClick();
    }
}
