/*
 * Represents one thread system: its display name, the name of its profile form and the list of
 * sizes it contains. ReadTag takes the attributes of a System tag. ReadChildren then reads its
 * Detail children from the same parser. loadFormData later resolves the form name against the
 * forms collected by the caller.
 */
package com.example.threaddata;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParserException;

public class ThreadSystem {

    /**
     * Created by ReadChildren, so the detail getters need it to have run.
     */
    private Vector<ThreadDetail> m_MainData;   // Details for each instance of the thread system
    public String m_SystemName;    // Display name of the thread system
    public String m_FormName;  // For example "ba_form"
    public ThreadForm m_Form;   // Profile description

    public ThreadSystem() {
        m_SystemName = "(none)";
        m_FormName = "(none)";
        m_Form = null;
    }

    public void ReadTag(XmlResourceParser parser) {
        // Extract system attribute pairs
        int j, k;
        String n, v;

        k = parser.getAttributeCount();
        for (j = 0; j < k; j++) {
            n = parser.getAttributeName(j);
            v = parser.getAttributeValue(j);

            if (n.equals("Name")) {
                m_SystemName = v;
            }
            else
            if (n.equals("Form")) {
                m_FormName = v;
            }
        }
    }

    /**
     * Starts on the System start tag, which is skipped because it is not a Detail, and adds a
     * ThreadDetail for each Detail start tag. Returns positioned on the first non-Detail closing
     * tag, or at the end of the document, without advancing past it.
     */
    public void ReadChildren(XmlResourceParser parser) throws XmlPullParserException, IOException {
        boolean done;
        ThreadDetail td;

        m_MainData = new Vector<>();
        done = false;
        while (!done) {
            switch (parser.getEventType()) {
                case XmlResourceParser.START_TAG:
                    if (parser.getName().equals("Detail")) {
                        td = new ThreadDetail();
                        td.ReadTag(parser);
                        m_MainData.add(td);
                    }
                    break;
                case XmlResourceParser.END_TAG:
                    if (parser.getName().equals("Detail")) {
                        break;
                    }
                    // Any other closing tag ends the system
                    done = true;
                    break;
                case XmlResourceParser.START_DOCUMENT:
                case XmlResourceParser.TEXT:
                    break;
                default:
                    done = true;
                    break;
            }
            if (!done) {
                parser.next();
            }
        }
    }

    public boolean loadFormData(HashMap<String, ThreadForm> formData) {
        // Map the form for this system from the format tag
        m_Form = formData.get(m_FormName);
        return m_Form != null;
    }

    public int getDetailCount() {
        return m_MainData.size();
    }

    public ThreadDetail getDetail(int index) {
        if (index < m_MainData.size()) {
            return m_MainData.get(index);
        }
        return null;
    }
}
