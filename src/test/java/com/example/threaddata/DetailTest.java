/*
 * Checks the detail screen opened by tapping a system card: its heading, how many sizes it lists
 * and the value cells of a card. Forms with six values hide the fourth row, and a reused card must
 * show all eight cells again. values(card, n) reads the first n cells in row-then-column order.
 */
package com.example.threaddata;

import static com.example.threaddata.TestSupport.openSystem;
import static com.example.threaddata.TestSupport.start;
import static com.example.threaddata.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Cell ids in row-then-column order, so values(card, 6) reads only the first three rows, which
     * is how the six-cell BA and BSW forms are checked.
     */
    private static final int[] VALUES = {R.id.row0col0Val, R.id.row0col1Val, R.id.row1col0Val, R.id.row1col1Val,
        R.id.row2col0Val, R.id.row2col1Val, R.id.row3col0Val, R.id.row3col1Val};

    @Test
    public void tappingMetricSystemShowsItsSizesComputed() {
        MainActivity activity = start();
        View m3 = openSystem(activity, 0);
        View detail = TestSupport.shown(activity).getView();
        assertEquals("ISO Metric Coarse", text(detail, R.id.systemNameText));
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.detailView)).getAdapter().getItemCount());
        assertEquals("M3 x 0.5", text(m3, R.id.detailNameText));
        assertArrayEquals(new String[] {"3mm", "0.5mm", "0.27mm", "0.31mm", "2.46mm", "2.39mm", "2.5mm", "3.4mm"},
                values(m3, 8));
    }

    @Test
    public void baFormFillsSixCellsFromItsInchPitch() {
        View ba0 = openSystem(start(), 3);
        assertEquals("0 BA", text(ba0, R.id.detailNameText));
        assertArrayEquals(new String[] {"0.236\"", "0.039\"", "0.024\"", "0.189\"", "5.1mm", "6.1mm"}, values(ba0, 6));
        assertEquals(View.GONE, ba0.findViewById(R.id.row3col0Val).getVisibility());
        assertEquals(View.GONE, ba0.findViewById(R.id.row3col1icon).getVisibility());
    }

    @Test
    public void tpiFormsTurnThreadsPerInchIntoPitch() {
        View unc = openSystem(start(), 1);
        // Unified Coarse gives its pitch as threads per inch (24TPI) in the second cell rather
        // than as a length.
        assertArrayEquals(new String[] {"0.19\"", "24TPI", "0.023\"", "0.026\"", "0.145\"", "0.139\"", "3.8mm", "5mm"},
                values(unc, 8));

        View bsw = openSystem(start(), 2);
        assertArrayEquals(new String[] {"0.125\"", "40TPI", "0.016\"", "0.093\"", "2.5mm", "3.3mm"}, values(bsw, 6));
        assertEquals(View.GONE, bsw.findViewById(R.id.row3col1Param).getVisibility());
    }

    @Test
    public void aCardShowsAllEightCellsAgainAfterASixCellForm() {
        MainActivity activity = start();
        View card = activity.getLayoutInflater().inflate(R.layout.detail_view_element, null);
        DetailView cells = new DetailView(card);
        // Binding the six-cell BA detail first hides the fourth row; binding a metric detail into
        // the same DetailView must show those cells again, as when RecyclerView recycles a card
        // between systems.
        cells.setData(activity.m_ThreadData.getThreadSystem(3), activity.m_ThreadData.getThreadDetail(3, 0));
        cells.setData(activity.m_ThreadData.getThreadSystem(0), activity.m_ThreadData.getThreadDetail(0, 0));
        assertEquals(View.VISIBLE, card.findViewById(R.id.row3col0icon).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.row3col1Param).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.row3col1Val).getVisibility());
        assertEquals("3.4mm", text(card, R.id.row3col1Val));
    }

    /**
     * Reads the first count cells of a card in VALUES order; a count above eight would run past
     * the end of VALUES.
     */
    private static String[] values(View card, int count) {
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = text(card, VALUES[i]);
        }
        return texts;
    }
}
