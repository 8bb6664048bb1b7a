/*
 * Holds the dimensions of one thread size, filled from the attributes of a Detail tag; a field
 * keeps its default when its attribute is absent.
 */
package com.example.threaddata;

import android.content.res.XmlResourceParser;

public class ThreadDetail {

    String m_Name;
    float m_MajDia;
    float m_Pitch;
    float m_MinExt;    // Minor diameter (external thread)
    float m_MinInt;    // Minor diameter (internal thread)
    float m_Tap;    // Tap drill
    float m_Clear;  // Clearance drill

    public ThreadDetail() {
        m_Name = "(none)";
        m_MajDia = 0.0f;
        m_Pitch = 0.0f;
        m_MinExt = 0.0f;
        m_MinInt = 0.0f;
        m_Tap = 0.0f;
        m_Clear = 0.0f;
    }

    /**
     * Reads each attribute of the parser's current tag by name and ignores unknown names. A
     * non-numeric value makes Float.parseFloat throw NumberFormatException, which is not caught
     * here.
     */
    public void ReadTag(XmlResourceParser parser) {
        int j, k;
        String n, v;

        k = parser.getAttributeCount();
        for (j = 0; j < k; j++) {
            n = parser.getAttributeName(j);
            v = parser.getAttributeValue(j);

            if (n.equals("Name")) {
                m_Name = v;
            }
            else
            if (n.equals("MajDia")) {
                m_MajDia = Float.parseFloat(v);
            }
            else
            if (n.equals("Pitch")) {
                m_Pitch = Float.parseFloat(v);
            }
            else
            if (n.equals("TPI")) {
                m_Pitch = Float.parseFloat(v);
            }
            else
            if (n.equals("MinExt")) {
                m_MinExt = Float.parseFloat(v);
            }
            else
            if (n.equals("MinInt")) {
                m_MinInt = Float.parseFloat(v);
            }
            else
            if (n.equals("MinDia")) {
                // Sets both minor diameters; attributes are applied in order, so a MinExt or
                // MinInt after MinDia overrides its half.
                m_MinInt = m_MinExt = Float.parseFloat(v);
            }
            else
            if (n.equals("Tap")) {
                m_Tap = Float.parseFloat(v);
            }
            else
            if (n.equals("Clear")) {
                m_Clear = Float.parseFloat(v);
            }
        }
    }

}
