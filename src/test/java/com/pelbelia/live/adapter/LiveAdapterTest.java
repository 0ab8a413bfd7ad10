/*
 * Checks through Robolectric how LiveAdapter turns room, message and billboard beans into rows:
 * room cards, a message strip that scrolls by itself, and charm and rich billboard rows, plus what
 * each row reports when clicked. Each test builds beans with the static factories below and passes
 * them in through setData or setLives. It then lays the adapter out with show and reads views back
 * by row position and view id. LiveListExample reuses these factories, so changing their defaults
 * also changes what that example prints.
 */
package com.pelbelia.live.adapter;

import static com.pelbelia.live.Screen.idle;
import static com.pelbelia.live.Screen.png;
import static com.pelbelia.live.Screen.resId;
import static com.pelbelia.live.Screen.row;
import static com.pelbelia.live.Screen.show;
import static com.pelbelia.live.Screen.view;
import static com.pelbelia.live.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MainMsgBean;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveBillboardsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveAdapterTest {
    /**
     * Records every id the adapter passes to its billboard listener, in order. setUp wires it up,
     * and JUnit makes a new test instance for each test, so every test starts with an empty list.
     */
    private final List<Integer> billboardClicks = new ArrayList<>();
    private LiveAdapter adapter;

    /**
     * Title and host name come from type, so room(1, 2, ...) shows "room 2" by "host 2", and the
     * member count is always "12". In these tests roomType picks the row kind: 1 is a room card, 2
     * the message row, 3 the charm row and 4 the rich row.
     */
    static LiveBean room(int roomType, int type, String heat, String mark, String sex) {
        LiveBean bean = new LiveBean();
        bean.setRoomType(roomType);
        bean.setType(type);
        bean.setTitle("room " + type);
        bean.setUserNiceName("host " + type);
        bean.setTotalNums("12");
        bean.setHeat(heat);
        bean.setMark(mark);
        bean.setUserSex(sex);
        return bean;
    }

    static MainMsgBean message(String content) {
        MainMsgBean bean = new MainMsgBean();
        bean.setContent(content);
        return bean;
    }

    /**
     * Keeps the tops in the order given, so the charm and rich test can check that the adapter
     * shows them last first.
     */
    static LiveBillboardsBean billboard(int id, String... tops) {
        LiveBillboardsBean bean = new LiveBillboardsBean();
        bean.setId(id);
        bean.setTops(Arrays.asList(tops));
        return bean;
    }

    /**
     * Repeats the text 200 times, which makes a message long enough for the strip to have room to
     * scroll.
     */
    static String repeat(String text) {
        return String.join("", Collections.nCopies(200, text));
    }

    @Before
    public void setUp() {
        // Each test gets a fresh adapter on the Robolectric application context.
        adapter = new LiveAdapter(RuntimeEnvironment.getApplication());
        adapter.setBillboardListener(billboardClicks::add);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) view(list, position, id)).getText().toString();
    }

    /**
     * Waits until the image loader has set a drawable, then reads its bitmap width. The tests tell
     * png(n) images apart by expecting width n. A drawable that is not a RoundedBitmapDrawable
     * makes the cast throw.
     */
    private static int loadedWidth(ImageView view) throws InterruptedException {
        waitFor(() -> view.getDrawable() != null);
        return ((RoundedBitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void roomCardShowsItsRoom() throws Exception {
        // The mark image is 3 pixels wide, the thumb 5 and the avatar 4, so each image view can be
        // matched to its source by width.
        LiveBean bean = room(1, 1, "88", png(3), "1");
        bean.setThumb(png(5));
        bean.setAvatar(png(4));
        adapter.setData(Collections.singletonList(bean), new ArrayList<>(), new ArrayList<>());
        RecyclerView list = show(adapter, 1);

        assertEquals("room 1", text(list, 0, R.id.tv_title));
        assertEquals("host 1", text(list, 0, R.id.tv_name));
        assertEquals("12", text(list, 0, R.id.number));
        assertEquals("88", text(list, 0, R.id.tv_live_num));
        // A non-zero heat keeps the heat block visible.
        assertEquals(View.VISIBLE, view(list, 0, R.id.llyt_live_num).getVisibility());
        assertEquals(5, loadedWidth(view(list, 0, R.id.thumb)));
        assertEquals(4, loadedWidth(view(list, 0, R.id.head)));
        assertEquals(View.VISIBLE, view(list, 0, R.id.mark).getVisibility());
        assertEquals(3, loadedWidth(view(list, 0, R.id.mark)));
        // Sex "1" maps to the item_sex_1 icon, and resId reads back which resource the drawable
        // was made from.
        assertEquals(R.mipmap.item_sex_1, resId(((ImageView) view(list, 0, R.id.iv_sex)).getDrawable()));
        // Type 1 gets this label, the blue gradient background and the room gif.
        assertEquals("派单", text(list, 0, R.id.live_type_name));
        assertEquals(R.drawable.bg_jb_98befe_4087ff, resId(view(list, 0, R.id.live_type_bg).getBackground()));
        assertEquals(R.mipmap.live_room_gif, resId(((ImageView) view(list, 0, R.id.live_type_iv)).getDrawable()));
    }

    @Test
    public void cardsHideZeroOrEmptyHeatAndEmptyMarkAndLabelEachType() {
        // Types 2, 3 and 4 with heats "0", "" and "5". Every mark is empty or null, and sexes are
        // "0", "2" and "0".
        adapter.setLives(Arrays.asList(room(1, 2, "0", "", "0"), room(1, 3, "", null, "2"), room(1, 4, "5", null, "0")));
        RecyclerView list = show(adapter, 1);

        int[] backgrounds = {R.drawable.bg_jb_f8c2ff_ea5bff, R.drawable.bg_jb_ffd36b_ffb137, R.drawable.bg_jb_ff8c7f_ff5a32};
        String[] labels = {"交友", "闲聊", "点歌"};
        for (int i = 0; i < 3; i++) {
            // Only index 2, with heat "5", keeps the heat block; heats "0" and "" both hide it.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, view(list, i, R.id.llyt_live_num).getVisibility());
            assertEquals(View.GONE, view(list, i, R.id.mark).getVisibility());
            // Sex "2" shows the same item_sex_0 icon as sex "0".
            assertEquals(R.mipmap.item_sex_0, resId(((ImageView) view(list, i, R.id.iv_sex)).getDrawable()));
            assertEquals(labels[i], text(list, i, R.id.live_type_name));
            assertEquals(backgrounds[i], resId(view(list, i, R.id.live_type_bg).getBackground()));
        }
    }

    @Test
    public void messageRowScrollsByItselfAndItsFinishOrderReportsTwo() {
        // One message row holding three long messages, with an empty billboard list.
        adapter.setData(Collections.singletonList(room(2, 0, null, null, "0")),
                Arrays.asList(message(repeat("a")), message(repeat("b")), message(repeat("c"))), new ArrayList<>());
        RecyclerView list = show(adapter, 1);
        RecyclerView strip = view(list, 0, R.id.recycler_msg_list);

        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals(repeat("a"), ((TextView) strip.getChildAt(0)).getText().toString());
        // Measures how far the strip moves during 200 ms of idle time; it must move without any
        // input.
        int start = strip.computeHorizontalScrollOffset();
        idle(200);
        int step = strip.computeHorizontalScrollOffset() - start;
        assertNotEquals(0, step);
        // A rebind starts the scroller again without adding a second one.
        adapter.notifyDataSetChanged();
        // After the rebind, the offset gained over another 200 ms must equal the first step
        // exactly, so a second scroller running alongside would show up as a different step.
        idle(20);
        start = strip.computeHorizontalScrollOffset();
        idle(200);
        assertEquals(step, strip.computeHorizontalScrollOffset() - start);

        // The finish-order button on the message row reports 2 to the billboard listener, even
        // though no billboard is involved.
        view(list, 0, R.id.tv_finish_order).performClick();
        assertEquals(Collections.singletonList(2), billboardClicks);
    }

    @Test
    public void charmAndRichRowsShowTheirTopsLastFirstAndReportThreeAndFour() throws Exception {
        // The billboard with id 2 has two tops and the one with id 1 has three. The charm row ends
        // up showing the three-top billboard and the rich row the two-top one, even though they
        // are listed in the other order.
        adapter.setData(Arrays.asList(room(3, 0, null, null, "0"), room(4, 0, null, null, "0")), new ArrayList<>(),
                Arrays.asList(billboard(2, png(1), png(2)), billboard(1, png(1), png(2), png(3))));
        RecyclerView list = show(adapter, 1);

        // Tops are shown last first: png(3) lands in avatar1 and png(1) in avatar3.
        assertEquals(3, loadedWidth(view(list, 0, R.id.avatar1)));
        assertEquals(2, loadedWidth(view(list, 0, R.id.avatar2)));
        assertEquals(1, loadedWidth(view(list, 0, R.id.avatar3)));
        // With only two tops, the first avatar slot is hidden and slots 2 and 3 take the tops,
        // again reversed.
        assertEquals(View.GONE, view(list, 1, R.id.avatar1).getVisibility());
        assertEquals(2, loadedWidth(view(list, 1, R.id.avatar2)));
        assertEquals(1, loadedWidth(view(list, 1, R.id.avatar3)));

        // Clicking the charm row reports 3 and the rich row reports 4, in click order.
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals(Arrays.asList(3, 4), billboardClicks);
    }

    @Test
    public void clickOnRoomCardHandsItsBeanAndPosition() {
        // The card is kept so the test can check that the listener receives this same instance.
        LiveBean card = room(1, 1, "1", null, "1");
        adapter.setLives(Arrays.asList(room(1, 2, "1", null, "1"), card));
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((bean, position) -> Collections.addAll(clicked, bean, position));
        RecyclerView list = show(adapter, 1);

        // Clicking row 1 must hand back that row's bean together with its adapter position, 1.
        row(list, 1).performClick();
        assertSame(card, clicked.get(0));
        assertEquals(1, clicked.get(1));
    }

    @Test
    public void setLivesAndSetMessagesReplaceWhatIsShown() {
        // A message row holding the single message "old", above one room card.
        adapter.setData(Arrays.asList(room(2, 0, null, null, "0"), room(1, 1, "1", null, "1")),
                Collections.singletonList(message("old")), new ArrayList<>());
        RecyclerView list = show(adapter, 1);

        // setMessages replaces the strip's list rather than appending to it, leaving two items
        // that start with "new". The idle lets the rebind happen.
        adapter.setMessages(Arrays.asList(message("new"), message("newer")));
        idle(20);
        RecyclerView strip = view(list, 0, R.id.recycler_msg_list);
        assertEquals("new", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(2, strip.getAdapter().getItemCount());

        // setLives replaces every row, including the message row, so only one card remains.
        adapter.setLives(Collections.singletonList(room(1, 3, "1", null, "1")));
        idle(20);
        assertEquals(1, list.getChildCount());
        assertEquals("room 3", text(list, 0, R.id.tv_title));
    }
}
