/*
 * Runs the same seat checks against LiveAnthorAdapter and LiveSongAnthorAdapter through their
 * shared BaseLiveAnthorAdapter type. It also checks that LiveGossipAnthorAdapter's labels, colours
 * and icons follow its identity argument. Each row holds a StateView whose name, avatar, mute mark
 * and background image are read back. A two-frame FrameAnimator drives the speaking seat, and
 * onDestroy must stop it and clear its frame.
 */
package com.pelbelia.live.adapter;

import static com.pelbelia.live.Screen.idle;
import static com.pelbelia.live.Screen.png;
import static com.pelbelia.live.Screen.resId;
import static com.pelbelia.live.Screen.row;
import static com.pelbelia.live.Screen.show;
import static com.pelbelia.live.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.FrameAnimator;
import com.pelbelia.live.R;
import com.pelbelia.live.widet.StateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeatAdaptersTest {
    /**
     * Two distinct frame objects, so the test can tell which one is showing by identity.
     */
    private final Drawable[] frames = {new ColorDrawable(Color.RED), new ColorDrawable(Color.GREEN)};
    /**
     * The checks below expect frame 0 at 20 ms and frame 1 by 120 ms, so changing these timings
     * changes what they see.
     */
    private final FrameAnimator animator = FrameAnimator.of(frames).setDuration(200).setRepeatDelay(100);
    private String avatar;

    /**
     * Arguments in order are boss, locked, user, speaking and open; the friend-seat test reuses
     * this factory.
     */
    static LiveAnthorBean seat(boolean boss, boolean lock, UserBean user, boolean speaking, boolean open) {
        LiveAnthorBean seat = new LiveAnthorBean();
        seat.setBoss(boss);
        seat.setLockWheat(lock);
        seat.setUserBean(user);
        seat.setCurrentSpeak(speaking);
        seat.setOpenWheat(open);
        return seat;
    }

    @Before
    public void setUp() throws Exception {
        // One avatar image per test, used by the seated user 7.
        avatar = png(6);
    }

    /**
     * A boss seat, an empty seat, a locked empty seat, a speaking user and a muted user on a boss
     * seat.
     */
    private List<LiveAnthorBean> seats() {
        UserBean ann = GiftUserAdapterTest.user("7");
        ann.setAvatar(avatar);
        // Seat 2 is locked and marked speaking but has no user, so the speaking flag alone must
        // not give it the frame. Seat 4 is a boss seat holding user 8 with open false.
        return Arrays.asList(seat(true, false, null, false, true), seat(false, false, null, false, true),
                seat(false, true, null, true, true), seat(false, false, ann, true, true),
                seat(true, false, GiftUserAdapterTest.user("8"), false, false));
    }

    private static StateView stateView(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.state_view);
    }

    private static void assertSeat(RecyclerView list, int position, String name, int colorId, int iconId) {
        StateView view = stateView(list, position);
        TextView nameView = view.findViewById(R.id.name);
        assertEquals(name, nameView.getText().toString());
        // Compares resolved colour values, not ids.
        assertEquals(list.getContext().getColor(colorId), nameView.getCurrentTextColor());
        // An icon id of 0 skips the icon check; it is used for seats with a user, whose avatar
        // loads later.
        if (iconId != 0) {
            ImageView icon = view.findViewById(R.id.avatar);
            assertEquals(iconId, resId(icon.getDrawable()));
        }
    }

    private void assertSeatsAndSpeaking(BaseLiveAnthorAdapter<LiveAnthorBean> adapter) throws Exception {
        RecyclerView list = show(adapter, 5);

        // An empty boss seat shows the boss label in yellow_FFDD00, while the boss seat holding
        // user 8 shows the name in yellow instead.
        assertSeat(list, 0, "老板位", R.color.yellow_FFDD00, R.mipmap.icon_boss);
        assertSeat(list, 1, "2号麦", R.color.white, R.mipmap.icon_live_mike);
        // On empty seat 2, locked wins over speaking, so it shows the lock icon.
        assertSeat(list, 2, "3号麦", R.color.white, R.mipmap.icon_lock_mac);
        assertSeat(list, 3, "user 7", R.color.white, 0);
        assertSeat(list, 4, "user 8", R.color.yellow, 0);
        ImageView speakerAvatar = stateView(list, 3).findViewById(R.id.avatar);
        waitFor(() -> speakerAvatar.getDrawable() != null);
        // Only the speaking seated user gets the white ring background.
        assertEquals(R.drawable.bound_aval_white, resId(speakerAvatar.getBackground()));
        assertNull(((ImageView) stateView(list, 4).findViewById(R.id.avatar)).getBackground());
        // Seat 4, whose open flag is false, shows the mute mark.
        assertEquals(View.VISIBLE, stateView(list, 4).findViewById(R.id.no_speak).getVisibility());
        assertEquals(View.GONE, stateView(list, 3).findViewById(R.id.no_speak).getVisibility());

        ImageView speaking = stateView(list, 3).getBgImageView();
        // Frame 0 shows at 20 ms and frame 1 at 120 ms, and only seat 3, a user who is speaking,
        // shows frames.
        animator.start();
        idle(20);
        assertSame(frames[0], speaking.getDrawable());
        idle(100);
        assertSame(frames[1], speaking.getDrawable());
        for (int i : new int[]{0, 1, 2, 4}) {
            assertNull(stateView(list, i).getBgImageView().getDrawable());
        }

        // onDestroy stops the shared animator and clears the frame it had set.
        adapter.onDestroy();
        assertFalse(animator.isRunning());
        assertNull(speaking.getDrawable());
    }

    @Test
    public void liveAnthorAdapterShowsSeatsAndTheSpeakerAndReleasesTheAnimator() throws Exception {
        assertSeatsAndSpeaking(new LiveAnthorAdapter(seats(), animator));
    }

    @Test
    public void songAdapterShowsSeatsAndTheSpeakerAndReleasesTheAnimator() throws Exception {
        // The song adapter, given an extra argument of 1, must pass the same checks.
        assertSeatsAndSpeaking(new LiveSongAnthorAdapter(seats(), animator, 1));
    }

    @Test
    public void gossipSeatsFollowTheIdentity() {
        // Both adapters share one list, so only the identity argument differs.
        List<LiveAnthorBean> seats = seats();
        RecyclerView guest = show(new LiveGossipAnthorAdapter(seats, animator), 5);
        RecyclerView host = show(new LiveGossipAnthorAdapter(seats, animator, 1), 5);

        // Gossip seats are labelled by number even at boss position 0, and user 8 stays white
        // rather than yellow. Identity 1 switches to color_333333 and the hold icons.
        assertSeat(guest, 0, "1号麦", R.color.white, R.mipmap.icon_live_mike);
        assertSeat(guest, 2, "3号麦", R.color.white, R.mipmap.icon_lock_mac);
        assertSeat(guest, 4, "user 8", R.color.white, 0);
        assertSeat(host, 0, "1号麦", R.color.color_333333, R.mipmap.live_hold_add_icon);
        assertSeat(host, 2, "3号麦", R.color.color_333333, R.mipmap.live_hold_lock_icon);
        assertSeat(host, 4, "user 8", R.color.color_333333, 0);
    }
}
