/*
 * Checks GiftUserAdapter on a real list under Robolectric. setUp builds the recipients from a room
 * whose owner uid is "1" and three seats, the middle one empty. It shows them in a five-column
 * grid and counts the check listener's calls in checks. Each test then drives the adapter through
 * clicks or its methods, lets the looper run so the rows rebind, and compares the flags, tags and
 * row styling with what it expects.
 */
package com.pelbelia.live.adapter;

import static com.pelbelia.live.Screen.idle;
import static com.pelbelia.live.Screen.resId;
import static com.pelbelia.live.Screen.row;
import static com.pelbelia.live.Screen.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbelia.common.bean.LiveAnthorBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GiftUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftUserAdapterTest {
    /**
     * An array so the lambda in setUp can increment it, since a captured local must be effectively
     * final.
     */
    private final int[] checks = new int[1];
    private List<GiftUser> users;
    private GiftUserAdapter adapter;
    private RecyclerView list;

    static UserBean user(String id) {
        UserBean bean = new UserBean();
        bean.setId(id);
        bean.setUserNiceName("user " + id);
        return bean;
    }

    static LiveAnthorBean seat(UserBean user) {
        LiveAnthorBean seat = new LiveAnthorBean();
        seat.setUserBean(user);
        return seat;
    }

    @Before
    public void setUp() {
        LiveBean room = new LiveBean();
        room.setUid("1");
        // The empty middle seat gets no entry, and the third seat's user is labelled seat 3, so
        // seats are numbered from 1 by their position.
        users = GiftUserAdapter.createUserList(room, Arrays.asList(seat(user("12")), seat(null), seat(user("34"))));
        adapter = new GiftUserAdapter(users);
        adapter.setCheckListener(() -> checks[0]++);
        // Five columns keep every entry on one grid row, so each has a view holder to look up.
        list = show(adapter, 5);
    }

    private TextView tag(int position) {
        return row(list, position).findViewById(R.id.tv_tag);
    }

    /**
     * Every call checks rendering too: along with each flag it asserts the row's tag colour and
     * background.
     */
    private List<Boolean> flags() {
        List<Boolean> flags = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            boolean checked = users.get(i).isCheck();
            flags.add(checked);
            // Each row's tag follows its flag.
            assertEquals(checked ? 0xFFFFFFFF : 0xFF555555, tag(i).getCurrentTextColor());
            assertEquals(checked ? R.mipmap.icon_reword_select : R.mipmap.icon_reward_default,
                    resId(tag(i).getBackground()));
        }
        return flags;
    }

    private void click(int position) {
        row(list, position).performClick();
        // Lets the looper run so that rows rebound by the click are drawn before they are read.
        idle(20);
    }

    @Test
    public void createUserListPutsWholeMicThenHostThenSeatedUsersBySeat() {
        assertEquals(4, adapter.getItemCount());
        String[] uids = {"all", "1", "12", "34"};
        String[] tags = {"全麦", "房主", "1号麦", "3号麦"};
        for (int i = 0; i < 4; i++) {
            GiftUser user = users.get(i);
            assertEquals(i == 0 ? 1 : 2, user.getItemType());
            assertEquals(uids[i], user.getUid());
            assertEquals(tags[i], tag(i).getText().toString());
        }
        // With no seats, the list still holds the whole-mic entry and the host, 2 entries.
        assertEquals(2, GiftUserAdapter.createUserList(new LiveBean(), null).size());
    }

    @Test
    public void clicksToggleUsersAndKeepTheWholeMicEntryInStep() {
        // Checking both seated users leaves the whole-mic and host entries unchecked, as not every
        // user is checked yet.
        click(2);
        click(3);
        assertEquals(Arrays.asList(false, false, true, true), flags());
        // Checking the last unchecked user also checks the whole-mic entry.
        click(1);
        assertEquals(Arrays.asList(true, true, true, true), flags());
        // Unchecking one user also unchecks the whole-mic entry.
        click(3);
        assertEquals(Arrays.asList(false, true, true, false), flags());
        // The whole-mic entry checks every user, and a second click unchecks them all.
        click(0);
        assertEquals(Arrays.asList(true, true, true, true), flags());
        click(0);
        assertEquals(Arrays.asList(false, false, false, false), flags());
        // The listener fires once per click: six clicks, six calls.
        assertEquals(6, checks[0]);
    }

    @Test
    public void addUserSkipsDuplicatesAndRemoveAndCheckUserChangeOneEntry() {
        // Id 12 is already listed, so only 56 is added, and its seat index 5 is labelled as seat
        // 6.
        adapter.addUser(user("12"), 5);
        adapter.addUser(user("56"), 5);
        idle(20);
        assertEquals(5, adapter.getItemCount());
        assertEquals("6号麦", tag(4).getText().toString());

        // Removing 12 moves 34 to position 2; checkUser marks only the entry with that uid, and an
        // empty uid matches none.
        adapter.removeUser("12");
        adapter.checkUser("56");
        adapter.checkUser("");
        idle(20);
        assertEquals("3号麦", tag(2).getText().toString());
        assertEquals(Arrays.asList(false, false, false, true), flags());
        // addUser, removeUser and checkUser never call the check listener, and checking 56 alone
        // leaves the whole-mic entry unchecked.
        assertEquals(0, checks[0]);
    }

    @Test
    public void checkedUidsLeaveOutTheWholeMicEntry() {
        // With nothing checked, the result is null, not an empty string.
        assertNull(adapter.getCheckedUids());
        assertFalse(adapter.hasCheckedUsers());
        // The whole-mic entry on its own counts as no checked user.
        users.get(0).setCheck(true);
        assertNull(adapter.getCheckedUids());
        assertFalse(adapter.hasCheckedUsers());

        adapter.checkUser("12");
        adapter.checkUser("34");
        // The checked uids come in list order, joined by commas with no spaces.
        assertEquals("12,34", adapter.getCheckedUids());
        assertTrue(adapter.hasCheckedUsers());
    }
}
