/*
 * Drives the community tab of MainActivity against the stub server with a logged-in user. The
 * tests page through the hot groups, subscribe to one, open a group's topics, post a topic, then
 * reply to and bookmark it. setUp finds the tab's data binding. The tests then start, with
 * Robolectric, the activities whose intents the clicks recorded. They count the calls each action
 * made in the server log, counting from an offset noted before the action. row waits for a
 * RecyclerView layout pass, and dialog finds the add-topic form among the fragments.
 */
package com.torveria.gameplatform.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.client.databinding.BbsFragmentBinding;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainActivityTest;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.components.custom.dialog.ReplyBottomSheet;
import com.torveria.gameplatform.ui.fragment.AddTopicFragment;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21–J23: from the community tab to the hot groups, a group's topics, posting and replying. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private static StubServer server;
    private MainActivity main;
    /**
     * Filled in by the polling lambda in setUp once the fragment in the container has a view that
     * carries a data binding.
     */
    private BbsFragmentBinding bbs;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void openCommunityTab() throws Exception {
        ((BasicApp) RuntimeEnvironment.getApplication()).getUm().getUser().setValue(MainScreen.login("13800000001"));
        main = MainScreen.start();
        MainActivityTest.tab(main, R.id.navigation_community);
        MainScreen.until("the community page", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // While the tab switch is pending, the container's fragment or its view may be
            // missing. Either case yields null, and the poll tries again.
            bbs = f == null || f.getView() == null ? null : DataBindingUtil.getBinding(f.getView());
            // Waits for at least one hot group, so each test can click row 0 straight away.
            return bbs != null && bbs.hotGroup.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void hotGroupsPageOnceAndSubscribingListsTheGroupUnderMine() throws Exception {
        bbs.hotLookMore.performClick();
        // The click only records the intent. The test builds GroupActivity from it itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Requests made before this point are left out of the counts below.
        int from = server.requestLog().size();
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        for (int pages = 1; pages <= 3; pages++) { // 21 hot groups in the seed: two full pages and one more
            // Expected rows after each page are 10, 20, then min(21, 30) = 21, because the third
            // page holds a single group.
            int rows = Math.min(21, 10 * pages);
            MainScreen.until(rows + " rows", () -> list.getAdapter().getItemCount() >= rows);
            // Scrolling to the last row is what triggers loading of the next page.
            MainScreen.scrollToEnd(list);
        }
        // After the last scroll, waits and drains the main thread, so that any extra page request
        // would already be logged before the counts.
        Thread.sleep(300);
        MainScreen.idle();
        assertEquals(21, list.getAdapter().getItemCount());
        for (int page = 1; page <= 3; page++) {
            // Each hot page must be fetched exactly once. A repeated load on scroll would give a
            // count of 2 and fail.
            assertEquals("page " + page, 1, MainScreen.count(from, "/groups?", "page=" + page + "&", "filter=hot"));
        }

        list.scrollToPosition(20);
        View row = row(list, 20);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        // The row title ends with the group id after its last space. For example, "Name 321" gives
        // the id "321", and further down the name "Name".
        String id = title.substring(title.lastIndexOf(' ') + 1);
        row.findViewById(R.id.subscribe).performClick();
        // Subscribing to a group sends pfav with type=1 and action=active for that id.
        MainScreen.until("pfav", () -> MainScreen.count(from, "/pfav?", "type=1", "action=active", "id=" + id) == 1);

        MainActivityTest.tab(main, R.id.navigation_community); // re-tap refreshes the page
        String name = title.substring(0, title.lastIndexOf(' '));
        // The subscribed group's name must appear among the texts of the mine-group list.
        MainScreen.until("the group under mine", () -> MainScreen.texts(bbs.mineGroup).contains(name));
    }

    @Test
    public void groupCellListsTopicsAndPostingOpensTheNewTopicThenReplying() throws Exception {
        row(bbs.hotGroup, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("201", intent.getStringExtra(TopicListActivity.TOPIC_LIST_ID)); // most topics first
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // Waits for a first page of at least ten topics.
        MainScreen.until("topics", () -> list.getAdapter().getItemCount() >= 10);

        topics.findViewById(R.id.fab).performClick();
        // The form shows as a dialog fragment. dialog returns it only once its view exists, so the
        // poll covers its creation.
        MainScreen.until("dialog", () -> dialog(topics.getSupportFragmentManager().getFragments()) != null);
        View form = dialog(topics.getSupportFragmentManager().getFragments()).getView();
        // nanoTime makes the title unique, so the refresh check can't match a topic an earlier run
        // left on the same server.
        String title = "新话题 " + System.nanoTime();
        ((EditText) form.findViewById(R.id.title)).setText(title);
        ((EditText) form.findViewById(R.id.content)).setText("正文");
        form.findViewById(R.id.submit).performClick();
        // A successful submit starts TopicDetailActivity for the new topic, and the poll waits for
        // that start.
        MainScreen.until("detail opened", () -> shadowOf(topics).peekNextStartedActivity() != null);
        Intent detail = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the group id and the new topic's id. The reply and bookmark
        // checks below filter the log by that id.
        assertEquals("201", detail.getStringExtra(TopicDetailActivity.FORUM_ID));
        String topicId = detail.getStringExtra(TopicDetailActivity.TOPIC_ID);

        // a second dialog in the same screen stays open for the next topic
        topics.findViewById(R.id.fab).performClick();
        Thread.sleep(300);
        MainScreen.idle();
        AddTopicFragment second = dialog(topics.getSupportFragmentManager().getFragments());
        assertTrue(second != null && second.getDialog().isShowing());
        // A null here shows that the first submit's intent was consumed and that this second form
        // started nothing.
        assertNull(shadowOf(topics).peekNextStartedActivity());
        second.getView().findViewById(R.id.close).performClick();

        topics.onRefresh(); // pull to refresh
        // After the refresh, the new topic must be the first row.
        MainScreen.until("new topic first", () -> title.equals(((TextView) row(list, 0).findViewById(R.id.title)).getText().toString()));

        // J23: reply, bookmark, reply sheet; the reply is listed when the topic is opened again
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get();
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // Waits for the topic row to be laid out before the request offset is taken.
        row(rows, 0);
        int from = server.requestLog().size();
        page.findViewById(R.id.send).performClick(); // an empty reply is refused and not listed
        // Even an empty reply reaches the server as one ptopic reply call, and the server refuses
        // it.
        MainScreen.until("refused", () -> MainScreen.count(from, "/ptopic?", "action=reply", "topic_id=" + topicId) == 1);
        Thread.sleep(300);
        MainScreen.idle();
        // Only the topic row remains, so nothing was listed locally for the refused reply.
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.content)).setText("第一条回复");
        page.findViewById(R.id.send).performClick();
        // A sent reply is appended locally at once, as the second row.
        MainScreen.until("reply listed", () -> rows.getAdapter().getItemCount() == 2);
        page.onRefresh(); // reloads the first page: the stored reply in place of the local one
        // After the reload, row 1 names the logged-in seed user, which shows the row came from the
        // server.
        MainScreen.until("reloaded", () -> "风之旅人".equals(((TextView) row(rows, 1).findViewById(R.id.name)).getText().toString()));
        assertEquals(2, rows.getAdapter().getItemCount());
        shadowOf(page).clickMenuItem(R.id.action_bookmark);
        // Bookmarking a topic uses pfav with type=2 and that topic's id.
        MainScreen.until("bookmark", () -> MainScreen.count(from, "/pfav?", "type=2", "action=active", "id=" + topicId) == 1);
        row(rows, 0).performClick();
        MainScreen.idle();
        Fragment sheet = page.getSupportFragmentManager().getFragments().get(0);
        // Tapping the topic row opens a ReplyBottomSheet whose tag ends with that topic's id.
        assertTrue(sheet instanceof ReplyBottomSheet && sheet.getTag().endsWith("topic=" + topicId));

        // A new detail screen built from the same intent must show the stored reply in row 1.
        TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.recycler_view);
        assertEquals("第一条回复", ((TextView) row(reloaded, 1).findViewById(R.id.subtitle)).getText().toString());

        // topic 1012 has twelve replies: one posted after the first page does not skip the second
        new Launcher(topics).viewTopicDetail("201", "1012");
        TopicDetailActivity paged = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        RecyclerView pagedRows = paged.findViewById(R.id.recycler_view);
        MainScreen.until("first page", () -> pagedRows.getAdapter().getItemCount() == 12); // topic, 10 replies, status row
        ((EditText) paged.findViewById(R.id.content)).setText("翻页前的回复");
        paged.findViewById(R.id.send).performClick();
        MainScreen.until("reply listed", () -> pagedRows.getAdapter().getItemCount() == 13);
        MainScreen.scrollToEnd(pagedRows);
        // Reaching 15 shows that replies 11 and 12 still arrive after the local reply was added
        // before paging.
        MainScreen.until("second page", () -> pagedRows.getAdapter().getItemCount() == 15); // + replies 11, 12 and the new one
    }

    /** The laid-out row at a position, waiting for the layout pass. */
    static View row(RecyclerView list, int position) throws Exception {
        MainScreen.until("row " + position, () -> {
            // Each poll advances the main looper 50 ms. A holder for the position exists only once
            // its row has been laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AddTopicFragment dialog(List<Fragment> fragments) {
        // Picks only a form whose view exists, so a fragment that is added but not yet created is
        // skipped. Returns null when there is none.
        for (Fragment f : fragments) if (f instanceof AddTopicFragment && f.getView() != null) return (AddTopicFragment) f;
        return null;
    }
}
