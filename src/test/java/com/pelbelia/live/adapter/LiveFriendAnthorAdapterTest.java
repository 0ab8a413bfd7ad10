/*
 * Checks how LiveFriendAnthorAdapter draws an eight-seat grid: seat icons, names, name
 * backgrounds, mute marks and margins. It also covers the speaking frame, driven by a shared
 * FrameAnimator, and the beckoning-heart animation. setUp signs in a male user and seats him at
 * position 0, and the heart tests depend on that seating. One test swaps the signed-in user before
 * building its adapter. In these tests the two extra constructor numbers act as identity and then
 * mode.
 */
package com.pelbelia.live.adapter;

import static com.pelbelia.live.Screen.idle;
import static com.pelbelia.live.Screen.png;
import static com.pelbelia.live.Screen.resId;
import static com.pelbelia.live.Screen.row;
import static com.pelbelia.live.Screen.show;
import static com.pelbelia.live.Screen.view;
import static com.pelbelia.live.Screen.waitFor;
import static com.pelbelia.live.adapter.SeatAdaptersTest.seat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.AppConfig;
import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.FrameAnimator;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveFriendAnthorAdapterTest {
    /**
     * The single frame of the speaking animation; tests look for this exact object on the speaking
     * seat's background.
     */
    private final Drawable speakFrame = new ColorDrawable();
    /**
     * Every adapter built in a test shares this animator, and starting it drives the speaking
     * seat's background.
     */
    private final FrameAnimator speakAnimator = FrameAnimator.of(speakFrame).setDuration(100);
    /**
     * setUp makes this user male (sex 1) and seats him at position 0.
     */
    private final UserBean me = GiftUserAdapterTest.user("me");
    private List<LiveAnthorBean> seats;

    /**
     * Boss positions are 0, 1, 4 and 5: the signed-in man speaks at 0, a locked seat at 1, users
     * at 2 and 5, a muted empty seat at 3, and empty seats at 4, 6 and 7.
     */
    @Before
    public void setUp() throws Exception {
        me.setSex(1);
        // The adapter reads the signed-in user from AppConfig, so this must be set before any
        // adapter is built.
        AppConfig.getInstance().setUserBean(me);
        UserBean nine = GiftUserAdapterTest.user("9");
        nine.setAvatar(png(6));
        // One empty, open seat object is shared by positions 4, 6 and 7; the heart-removal test
        // later copies it into position 2.
        LiveAnthorBean empty = seat(false, false, null, false, true);
        // Arguments are boss, lock, user, speaking and open. No bean here is marked boss, so which
        // positions are boss seats is decided by the adapter. Arrays.asList allows the later set
        // call but not add.
        seats = Arrays.asList(seat(false, false, me, true, true), seat(false, true, null, false, true),
                seat(false, false, nine, false, true), seat(false, false, null, false, false), empty,
                seat(false, false, GiftUserAdapterTest.user("10"), false, true), empty, empty);
    }

    private static int seatIcon(RecyclerView list, int position) {
        return resId(((ImageView) view(list, position, R.id.iv_seat_bg)).getDrawable());
    }

    private static ImageView header(RecyclerView list, int position) {
        // The avatar view is a group whose first child holds the image.
        return (ImageView) ((ViewGroup) view(list, position, R.id.img_avatar)).getChildAt(0);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) view(list, position, R.id.tv_name)).getText().toString();
    }

    @Test
    public void seatGridShowsEachSeatInModeZero() throws Exception {
        RecyclerView list = show(new LiveFriendAnthorAdapter(seats, speakAnimator), 4);

        // Position 4 is a boss seat and 6 is not. They get mirrored margins: 0 left and 10dp
        // right, against 10dp left and 0 right.
        RecyclerView.LayoutParams boss = (RecyclerView.LayoutParams) row(list, 4).getLayoutParams();
        RecyclerView.LayoutParams other = (RecyclerView.LayoutParams) row(list, 6).getLayoutParams();
        assertEquals(Arrays.asList(0, DpUtil.dp2px(10), DpUtil.dp2px(10), 0),
                Arrays.asList(boss.leftMargin, boss.rightMargin, other.leftMargin, other.rightMargin));
        // The locked seat shows the lock icon and an open empty seat shows the mic icon.
        assertEquals(R.mipmap.icon_lock_mac, seatIcon(list, 1));
        assertEquals(R.mipmap.icon_live_mike, seatIcon(list, 2));
        // Position 3, whose open flag is false, shows the mute mark; on the other seats it is
        // invisible rather than gone.
        assertEquals(View.VISIBLE, view(list, 3, R.id.iv_no_speak).getVisibility());
        assertEquals(View.INVISIBLE, view(list, 2, R.id.iv_no_speak).getVisibility());
        // In mode zero names are white; with identity 1 below they are 0xFF333333 instead.
        assertEquals(0xFFFFFFFF, ((TextView) view(list, 2, R.id.tv_name)).getCurrentTextColor());

        assertEquals("user 9", name(list, 2));
        waitFor(() -> header(list, 2).getDrawable() != null);
        // Empty seats fall back to the default header and a name numbered from position plus one,
        // with a different label at 4 and 6, and get no name background.
        assertEquals(R.mipmap.icon_default_header, resId(header(list, 4).getDrawable()));
        assertEquals("5号帅哥", name(list, 4));
        assertEquals("7号美女", name(list, 6));
        assertEquals(R.drawable.bg_man, resId(view(list, 5, R.id.vp_name).getBackground()));
        assertEquals(R.drawable.bg_woman, resId(view(list, 2, R.id.vp_name).getBackground()));
        assertNull(view(list, 4, R.id.vp_name).getBackground());

        // Starting the shared animator puts its frame on the speaking seat at position 0.
        speakAnimator.start();
        idle(20);
        assertSame(speakFrame, ((ImageView) view(list, 0, R.id.bg_imageView)).getDrawable());
    }

    @Test
    public void modesOneAndTwoShowOneGroupAndIdentityOnePicksHoldIcons() {
        // The same seats under mode 1, mode 2 and identity 1, each laid out as its own grid.
        RecyclerView mode1 = show(new LiveFriendAnthorAdapter(seats, speakAnimator, 0, 1), 4);
        RecyclerView mode2 = show(new LiveFriendAnthorAdapter(seats, speakAnimator, 0, 2), 4);
        RecyclerView host = show(new LiveFriendAnthorAdapter(seats, speakAnimator, 1, 0), 4);

        // Modes 1 and 2 swap which of positions 1 and 2 shows the add icon and which shows the
        // no-check icon, and the no-check seat hides its avatar.
        assertEquals(R.mipmap.live_hold_add_icon, seatIcon(mode1, 1));
        assertEquals(R.mipmap.live_hold_no_check_icon, seatIcon(mode1, 2));
        assertEquals(View.INVISIBLE, view(mode1, 2, R.id.img_avatar).getVisibility());
        assertEquals(R.mipmap.live_hold_no_check_icon, seatIcon(mode2, 1));
        assertEquals(R.mipmap.live_hold_add_icon, seatIcon(mode2, 2));
        assertEquals(View.INVISIBLE, view(mode2, 1, R.id.img_avatar).getVisibility());
        assertEquals(View.VISIBLE, view(mode2, 2, R.id.img_avatar).getVisibility());
        // Under identity 1 the locked seat shows the hold-lock icon and names turn dark.
        assertEquals(R.mipmap.live_hold_lock_icon, seatIcon(host, 1));
        assertEquals(0xFF333333, ((TextView) view(host, 2, R.id.tv_name)).getCurrentTextColor());

        speakAnimator.start();
        idle(20);
        // In mode 1 the speaking seat does not show the animator's frame.
        assertNull(((ImageView) view(mode1, 0, R.id.bg_imageView)).getDrawable());
    }

    @Test
    public void heartsBeatOnTheOtherGroupsOccupiedSeatsWhileTheSignedInUserSits() {
        LiveFriendAnthorAdapter adapter = new LiveFriendAnthorAdapter(seats, speakAnimator);
        RecyclerView list = show(adapter, 4);
        // Hearts start after layout, and the idle lets the first frame land.
        adapter.startHeartAnimation();
        idle(20);

        assertTrue(adapter.isHeartAnimating());
        // Position 2 holds another user and gets a heart; position 0 is the signed-in user's own
        // seat and does not. Position 5 also holds a user but stays bare below.
        assertTrue(adapter.shouldShowHeart(2));
        assertFalse(adapter.shouldShowHeart(0));
        ImageView heart = view(list, 2, R.id.img_heart);
        // The heart steps through beckoning frames: frame 1 shortly after start, frame 3 after
        // another 400 ms.
        assertEquals(R.mipmap.icon_beckoning_1, resId(heart.getDrawable()));
        idle(400);
        assertEquals(R.mipmap.icon_beckoning_3, resId(heart.getDrawable()));
        for (int position : new int[]{0, 5, 6}) {
            assertNull(((ImageView) view(list, position, R.id.img_heart)).getDrawable());
        }

        // Stopping clears the drawable at once, with no idle needed.
        adapter.stopHeartAnimation();
        assertFalse(adapter.isHeartAnimating());
        assertNull(heart.getDrawable());
    }

    @Test
    public void heartLeavesASeatWhoseUserLeaves() {
        LiveFriendAnthorAdapter adapter = new LiveFriendAnthorAdapter(seats, speakAnimator);
        RecyclerView list = show(adapter, 4);
        // Without an item animator, RecyclerView rebinds the changed row in the same view instead
        // of using a second holder for a change animation, so the heart view captured earlier is
        // the one checked later.
        list.setItemAnimator(null);
        adapter.startHeartAnimation();
        idle(20);
        ImageView heart = view(list, 2, R.id.img_heart);
        assertNotNull(heart.getDrawable());

        // Moves the shared empty seat into position 2, so the user there leaves.
        seats.set(2, seats.get(4));
        adapter.notifyItemChanged(2);
        // Waits long enough for the rebound seat to drop its heart.
        idle(1600);
        assertSame(heart, view(list, 2, R.id.img_heart));
        assertNull(heart.getDrawable());
    }

    @Test
    public void noHeartsWhileTheSignedInUserIsNotSeated() {
        // Set before the adapter is built, so the signed-in user holds none of the seats.
        AppConfig.getInstance().setUserBean(GiftUserAdapterTest.user("guest"));
        LiveFriendAnthorAdapter adapter = new LiveFriendAnthorAdapter(seats, speakAnimator);
        RecyclerView list = show(adapter, 4);
        adapter.startHeartAnimation();
        idle(400);

        // With the signed-in user not seated, starting does nothing: no hearts even after 400 ms.
        assertFalse(adapter.isHeartAnimating());
        assertNull(((ImageView) view(list, 2, R.id.img_heart)).getDrawable());
    }

    @Test
    public void onDestroyDropsTheCachedDrawables() {
        LiveFriendAnthorAdapter adapter = new LiveFriendAnthorAdapter(seats, speakAnimator);
        show(adapter, 4);
        // ResourceUtil hands back the same cached instance for repeated lookups; after onDestroy a
        // lookup must return a new one.
        Drawable cached = ResourceUtil.getDrawable(R.drawable.bg_man, true);
        assertSame(cached, ResourceUtil.getDrawable(R.drawable.bg_man, true));

        adapter.onDestroy();
        assertNotSame(cached, ResourceUtil.getDrawable(R.drawable.bg_man, true));
    }
}
