/*
 * Checks the start screen's system list and ThreadData's XML loading. One test reads each of the
 * five cards for its name, form drawable and header texts, then checks the BA card's values and
 * row background colours. The loading tests feed small documents through TestSupport.load. They
 * show that a system naming an undefined form is dropped, that a Form may come after the System
 * using it, and that gaps between a form's numbered rows are closed.
 */
package com.example.threaddata;

import static com.example.threaddata.TestSupport.card;
import static com.example.threaddata.TestSupport.load;
import static com.example.threaddata.TestSupport.start;
import static com.example.threaddata.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemListTest {

    /**
     * Names in list order; index 0 is the metric system and 3 the BA system, as other tests
     * assume.
     */
    private static final String[] SYSTEMS = {"ISO Metric Coarse", "Unified Coarse (UNC)",
        "British Standard Whitworth (BSW)", "British Association (BA)", "British Standard Cycle (BSC)"};

    @Test
    public void startShowsOneCardPerSystemWithItsFormRows() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.systemView);
        assertEquals(SYSTEMS.length, list.getAdapter().getItemCount());
        for (int i = 0; i < SYSTEMS.length; i++) {
            View card = card(activity, R.id.systemView, i);
            assertEquals(SYSTEMS[i], text(card, R.id.systemNameText));
            assertNotNull(((ImageView) card.findViewById(R.id.threadFormView)).getDrawable());
            assertEquals("Flank angle", text(card, R.id.row0Param));
            assertEquals("Parameter", text(card, R.id.paramStatic));
        }

        View ba = card(activity, R.id.systemView, 3);
        assertEquals("47.5°", text(ba, R.id.row0Val));
        assertEquals("0.6P", text(ba, R.id.row2Val));
        // Row 0's parameter cell is listValLight and row 1's value cell listValDark, so
        // neighbouring rows differ in colour.
        assertEquals(R.color.listValLight, colourOf(ba, R.id.row0Param));
        assertEquals(R.color.listValDark, colourOf(ba, R.id.row1Val));
        // The BA form has four rows: the fifth is empty.
        assertEquals("", text(ba, R.id.row4Param));
        assertEquals(R.color.listValEmpty, colourOf(ba, R.id.row4Val));
        assertEquals(R.color.listHeader, colourOf(ba, R.id.valStatic));
    }

    @Test
    public void systemWhoseFormIsMissingIsDroppedAndFormsMayFollowSystems() throws Exception {
        // Form nowhere is never defined, so system Lost is dropped; Kept names form late, which
        // appears only after it, so loading must not require forms to come first.
        ThreadData data = load("<Threads>"
                + "<System Name='Lost' Form='nowhere'><Detail Name='L1'/></System>"
                + "<System Name='Kept' Form='late'><Detail Name='K1' MajDia='2'/><Detail Name='K2'/></System>"
                + "<Form Name='late' L0Param='Angle'/>"
                + "</Threads>");
        assertEquals(1, data.getSystemCount());
        assertEquals("Kept", data.getThreadSystem(0).m_SystemName);
        assertEquals(2, data.getDetailCount(0));
        assertEquals("K2", data.getThreadDetail(0, 1).m_Name);
        // MajDia='2' must parse to exactly 2.0f, as the zero tolerance allows no difference.
        assertEquals(2.0f, data.getThreadDetail(0, 0).m_MajDia, 0f);
    }

    @Test
    public void formRowsCloseTheirGaps() throws Exception {
        // Rows L0, L2 and L4 are given while L1 and L3 are absent, so they become params 0, 1 and
        // 2; L2 has a parameter but no value and reads as (none), and L4 has a value only.
        ThreadData data = load("<Threads><System Name='S' Form='f'/>"
                + "<Form Name='f' L0Param='Angle' L0Val='60' L2Param='Depth' L4Val='0.1P' Height='0.5'/>"
                + "</Threads>");
        ThreadForm form = data.getThreadSystem(0).m_Form;
        assertEquals(3, form.getParamCount());
        assertEquals("Depth", form.getParam(1).m_Param);
        assertEquals("(none)", form.getParam(1).m_Value);
        assertEquals("0.1P", form.getParam(2).m_Value);
        assertEquals(0.5f, form.m_ExtHeight, 0f);
    }

    /**
     * Maps a cell's background colour back to one of four list colour resources by comparing
     * resolved colours, returning 0 when none match; the first match wins if two resources share a
     * colour, and a background that is not a ColorDrawable throws ClassCastException.
     */
    private static int colourOf(View card, int id) {
        int colour = ((ColorDrawable) card.findViewById(id).getBackground()).getColor();
        for (int res : new int[] {R.color.listValLight, R.color.listValDark, R.color.listValEmpty, R.color.listHeader}) {
            if (ContextCompat.getColor(card.getContext(), res) == colour) {
                return res;
            }
        }
        return 0;
    }
}
