/*
 * Describes a thread profile read from a Form tag: its name, up to five label/value parameter rows
 * and numeric profile dimensions. readTag fills the rows from the L0 to L4 attributes through
 * addName and addValue. It then calls compress to renumber the rows so their keys run from 0
 * without gaps, which getParamCount and getParam rely on. The name also selects the drawable shown
 * for the profile.
 */
package com.example.threaddata;

import android.content.res.XmlResourceParser;
import android.util.SparseArray;

public class ThreadForm {
    private String m_FormName;   // For example "cycle_form"
    /**
     * Keyed by row index; after compress the keys are 0 to size-1.
     */
    private SparseArray<Param> m_ParamData; // Thread form parameters and values

    public float m_IntHeight;   // Internal thread profile height
    public float m_ExtHeight;   // External thread profile height
    public float m_Radius; // Profile radius
    public float m_Angle;  // Profile angle

    public class Param {
        public String m_Param; // Parameter description
        public String m_Value; // Description of the value
        Param() {
            m_Param = "(none)";
            m_Value = "(none)";
        }
    };

    public ThreadForm() {
        m_FormName = "(none)";
        m_ParamData = new SparseArray<>(4);
    }

    /**
     * Creates the row on first use, so a row's name and value may arrive in either order; the half
     * that is never given stays "(none)".
     */
    protected void addName(int index, String newname) {
        Param p;

        p = m_ParamData.get(index);
        if (p == null) {
            p = new Param();
            m_ParamData.put(index, p);
        }
        p.m_Param = newname;
    }

    protected void addValue(int index, String newval) {
        Param p;

        p = m_ParamData.get(index);
        if (p == null) {
            p = new Param();
            m_ParamData.put(index, p);
        }
        p.m_Value = newval;
    }

    /**
     * SparseArray keeps its keys sorted, so the entry at position j has a key of at least j, and
     * moving a larger key down to j keeps that order. Example: keys 0, 2, 3 become 0, 1, 3 at j =
     * 1 and then 0, 1, 2 at j = 2.
     */
    protected void compress() {
        int j;
        int k;
        Param p;
        int size;

        // If some of the parameters are missing remove empty gaps
        size = m_ParamData.size();
        for (j = 0; j < size; j++) {
            k = m_ParamData.keyAt(j);
            if (k != j) {
                // The keys are not the same so we have a gap
                p = m_ParamData.get(k); // Get this element and remove it
                m_ParamData.remove(k);
                m_ParamData.put(j,p);   // Add it into the gap
            }
        }
    }

    /**
     * Returns the form name so the caller can key the form by it; without a Name attribute this is
     * "(none)". A repeated attribute overwrites the earlier one.
     */
    public String readTag(XmlResourceParser parser) {
        // Extract attribute pairs for a form tag
        int j, k;
        String n, v;

        k = parser.getAttributeCount();
        for (j = 0; j < k; j++) {
            n = parser.getAttributeName(j);
            v = parser.getAttributeValue(j);
            if (n.equals("Name")) {
                m_FormName = parser.getAttributeValue(j);
            }
            else
            if (n.equals("L0Param")) {
                addName(0, v);
            }
            else
            if (n.equals("L0Val")) {
                addValue(0, v);
            }
            else
            if (n.equals("L1Param")) {
                addName(1, v);
            }
            else
            if (n.equals("L1Val")) {
                addValue(1, v);
            }
            else
            if (n.equals("L2Param")) {
                addName(2, v);
            }
            else
            if (n.equals("L2Val")) {
                addValue(2, v);
            }
            else
            if (n.equals("L3Param")) {
                addName(3, v);
            }
            else
            if (n.equals("L3Val")) {
                addValue(3, v);
            }
            else
            if (n.equals("L4Param")) {
                addName(4, v);
            }
            else
            if (n.equals("L4Val")) {
                addValue(4, v);
            }
            else
            if (n.equals("IntHeight")) {
                m_IntHeight = Float.parseFloat(v);
            }
            else
            if (n.equals("ExtHeight")) {
                m_ExtHeight = Float.parseFloat(v);
            }
            else
            if (n.equals("Height")) {
                // This sets both heights
                m_IntHeight = m_ExtHeight = Float.parseFloat(v);
            }
            else
            if (n.equals("Radius")) {
                m_Radius = Float.parseFloat(v);
            }
            else
            if (n.equals("Angle")) {
                m_Angle = Float.parseFloat(v);
            }
        }

        // Needed when a form defines, say, only L0 and L2; without it getParam(1) would find no
        // key 1 and return null.
        compress();

        return m_FormName;
    }

    public int getParamCount() {
        return m_ParamData.size();
    }

    public Param getParam(int index) {
        // Relies on compress having made the keys contiguous, so position and key agree.
        if (index < m_ParamData.size()) {
            return m_ParamData.get(index);
        }
        return null;
    }

    /**
     * Unrecognised names, including "(none)", fall back to the metric drawable.
     */
    public int getImageResourceId() {
        if (m_FormName.equals("metric_form"))  {
            return R.drawable.metric_form;
        }
        else
        if (m_FormName.equals("ba_form"))  {
            return R.drawable.ba_form;
        }
        else
        if (m_FormName.equals("cycle_form"))  {
            return R.drawable.cycle_form;
        }
        else
        if (m_FormName.equals("unified_form"))  {
            return R.drawable.unified_form;
        }
        else
        if (m_FormName.equals("whit_form"))  {
            return R.drawable.whit_form;
        }
        return R.drawable.metric_form;
    }
}
