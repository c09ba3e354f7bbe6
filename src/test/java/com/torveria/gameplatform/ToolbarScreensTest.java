/*
 * Robolectric tests of the screens opened from MainActivity's toolbar. Each test triggers a
 * toolbar item, then takes the intent the app started from Robolectric's record, builds that
 * activity and checks its contents. The tests cover the four-tab notifications screen, settings
 * opened from the profile tab and closed by its up arrow, and the test list whose floating button
 * removes a row.
 */
package com.torveria.gameplatform;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.fragment.profile.PlaceHolderFragment;
import com.torveria.gameplatform.ui.NotificationActivity;
import com.torveria.gameplatform.ui.SettingsActivity;
import com.torveria.gameplatform.ui.TestActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torveria.gameplatform.MainActivityTest.tab;
import static com.torveria.gameplatform.MainActivityTest.toolbarMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 notifications, J11 settings and the test screen, opened from MainActivity's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarScreensTest {

    /**
     * Starts the stub server before the Application exists, so the app talks to it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Takes the next started-activity intent recorded by the shadow application and checks its
     * target class. It then sets the activity up from that intent, since Robolectric records the
     * start but does not run the activity.
     */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        MainScreen.idle();
        return activity;
    }

    @Test
    public void theNotificationBadgeOpensTheFourTabScreen() throws Exception {
        MainActivity m = MainScreen.start();
        // The notification item is an action view, so the click goes to that view rather than
        // through the menu.
        toolbarMenu(m).findItem(R.id.action_notification).getActionView().performClick();
        NotificationActivity n = next(NotificationActivity.class);
        TabLayout tabs = n.findViewById(R.id.tab_layout);
        String[] titles = {"全部", "已读", "未读", "存档"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // Ensures at least one fragment exists, so the following type check covers something.
        assertFalse(n.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : n.getSupportFragmentManager().getFragments()) assertTrue(f instanceof PlaceHolderFragment);
    }

    @Test
    public void settingsOpensFromTheProfileTabAndItsUpArrowClosesIt() throws Exception {
        MainActivity m = MainScreen.start();
        tab(m, R.id.navigation_profile);
        Menu menu = toolbarMenu(m);
        assertTrue(menu.findItem(R.id.action_settings).isVisible());
        // Settings is visible only on the profile tab, which is why the tab is selected first.
        menu.performIdentifierAction(R.id.action_settings, 0);
        SettingsActivity settings = next(SettingsActivity.class);
        assertEquals("设置", settings.getSupportActionBar().getTitle().toString());
        // android.R.id.home is the up arrow's menu id; clicking it should finish the activity.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theTestScreenListsItsRowsAndTheFabRemovesOne() throws Exception {
        MainActivity m = MainScreen.start();
        toolbarMenu(m).performIdentifierAction(R.id.action_test, 0);
        TestActivity test = next(TestActivity.class);
        RecyclerView list = test.findViewById(R.id.recycler_view);
        int count = list.getAdapter().getItemCount();
        // More than two rows laid out, so positions 0 and 1 exist for the checks below.
        assertTrue(list.getChildCount() > 2);
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        test.findViewById(R.id.fab).performClick();
        MainScreen.idle();
        assertEquals(count - 1, list.getAdapter().getItemCount());
        // One row fewer, yet position 1 still shows "1", so the removed row lay after position 1.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text1)).getText().toString());
    }
}
