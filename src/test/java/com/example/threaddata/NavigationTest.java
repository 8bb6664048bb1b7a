/*
 * Checks MainActivity's back stack. The about screen opens from the menu, and a second tap adds no
 * entry. Back returns through about and detail to the system list, and only back at the list
 * finishes the activity. After a recreate, as on rotation, the shown system and its way back are
 * kept. Fragment transactions are queued on the main looper, so idle runs them before the shown
 * fragment is checked.
 */
package com.example.threaddata;

import static com.example.threaddata.TestSupport.idle;
import static com.example.threaddata.TestSupport.openSystem;
import static com.example.threaddata.TestSupport.shown;
import static com.example.threaddata.TestSupport.start;
import static com.example.threaddata.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void aboutOpensOnceFromTheMenu() {
        MainActivity activity = start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        idle();
        assertTrue(shown(activity) instanceof AboutViewFragment);
        ArrayList<View> about = new ArrayList<>();
        // One match for the about string means the about layout was put in the frame once, not
        // stacked.
        shown(activity).getView().findViewsWithText(about, activity.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, about.size());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        // The repeated tap leaves one back-stack entry, so a single back press returns to the
        // list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof SystemViewFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backReturnsToTheScreenBeforeAndFinishesFromTheList() {
        MainActivity activity = start();
        // System 4 is opened before the menu, so about sits above detail and back must pass
        // through both.
        openSystem(activity, 4);
        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();

        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof DetailViewFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof SystemViewFragment);
        assertFalse(activity.isFinishing());

        // The detail screen is reused for the next system that is tapped.
        openSystem(activity, 1);
        assertEquals("Unified Coarse (UNC)", text(shown(activity).getView(), R.id.systemNameText));
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        // With the detail entry popped, back at the system list finishes the activity instead of
        // showing an empty frame.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotatingKeepsTheScreenAndItsWayBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openSystem(controller.get(), 3);
        // recreate destroys and rebuilds the activity as a configuration change would; the
        // restored detail fragment must still show system 3 and its first size, 0 BA.
        MainActivity activity = controller.recreate().get();
        idle();
        assertEquals("British Association (BA)", text(shown(activity).getView(), R.id.systemNameText));
        assertEquals("0 BA", text(TestSupport.card(activity, R.id.detailView, 0), R.id.detailNameText));

        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof SystemViewFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
