/*
 * Checks layout on large screens set by Robolectric qualifiers. At 2560dp wide both the system
 * list and the detail list use a two-column grid. At 1440dp each list stays a single column whose
 * cards are 1080 pixels wide. At mdpi one dp equals one pixel, so the expected widths are in dp
 * too.
 */
package com.example.threaddata;

import static com.example.threaddata.TestSupport.card;
import static com.example.threaddata.TestSupport.openSystem;
import static com.example.threaddata.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WideScreenTest {

    @Test
    @Config(qualifiers = "w2560dp-h1600dp-mdpi")
    public void wideDisplayLaysBothListsOutInColumns() {
        MainActivity activity = start();
        RecyclerView systems = activity.findViewById(R.id.systemView);
        assertEquals(2, ((GridLayoutManager) systems.getLayoutManager()).getSpanCount());
        // Card 1 is in the second column; at 899 pixels the two columns together take less than
        // the 2560-pixel width.
        assertEquals(899, card(activity, R.id.systemView, 1).getWidth());
        // 899px columns take text of about 31.5px.
        assertEquals(31.55f, ((TextView) card(activity, R.id.systemView, 0).findViewById(R.id.row0Param)).getTextSize(), 0.05f);

        openSystem(activity, 0);
        RecyclerView details = activity.findViewById(R.id.detailView);
        assertEquals(2, ((GridLayoutManager) details.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "w1440dp-h900dp-mdpi")
    public void singleColumnIsConstrainedTo1080Pixels() {
        MainActivity activity = start();
        RecyclerView systems = activity.findViewById(R.id.systemView);
        assertFalse(systems.getLayoutManager() instanceof GridLayoutManager);
        // 1080 is below the 1440-pixel screen width, so the single column is held to a fixed width
        // rather than filling the screen.
        assertEquals(1080, card(activity, R.id.systemView, 0).getWidth());

        // The first detail card is held to the same 1080-pixel width as the system cards.
        assertEquals(1080, openSystem(activity, 0).getWidth());
        assertFalse(((RecyclerView) activity.findViewById(R.id.detailView)).getLayoutManager() instanceof GridLayoutManager);
    }
}
