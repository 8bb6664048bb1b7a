/*
 * Loads thread systems and their shared profile forms from one XML resource and serves them by
 * index. LoadData walks the parser events once. It collects each System with its Detail children
 * and each Form keyed by name. It then links every system to its form and discards systems whose
 * form was not found. The getters read the collections LoadData creates, so LoadData must run
 * first.
 */
package com.example.threaddata;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ThreadData {

    private Vector<ThreadSystem> m_MainData;
    /**
     * Maps a form name to its form; a later Form with the same name replaces an earlier one.
     */
    private HashMap<String, ThreadForm> m_FormData;

    public boolean LoadData(Activity main, int resId) {
        boolean succeeded;
        boolean done;
        XmlResourceParser xpp;
        ThreadSystem currentSystem;
        ThreadForm currentForm;
        String n;

        // Both collections are recreated, so calling LoadData again discards earlier data.
        m_FormData = new HashMap<>();
        m_MainData = new Vector<>();
        succeeded = false;
        currentSystem = null;
        xpp = null;

        try {
            xpp = main.getResources().getXml(resId);
            done = false;
            while (!done) {
                // Advances one event at a time until END_DOCUMENT, or any other unlisted event
                // type, reaches the default case.
                switch (xpp.getEventType()) {
                    case XmlResourceParser.START_TAG:
                        if (xpp.getName().equals("System")) {
                            currentSystem = new ThreadSystem();
                            m_MainData.add(currentSystem);
                            currentSystem.ReadTag(xpp);
                            // ReadChildren stops on the system's closing tag without advancing, so
                            // the next() below moves past it.
                            currentSystem.ReadChildren(xpp);
                        }
                        else if (xpp.getName().equals("Form")) {
                            currentForm = new ThreadForm();
                            n = currentForm.readTag(xpp);
                            m_FormData.put(n, currentForm);
                        }
                        break;
                    case XmlResourceParser.START_DOCUMENT:
                    case XmlResourceParser.END_TAG:
                    case XmlResourceParser.TEXT:
                        break;
                    default:
                        done = true;
                        break;
                }
                if (!done) {
                    xpp.next();
                }
            }
            succeeded = true;
        }
        catch (Throwable t) {
            ; // Do nothing
        }
        finally {
            if (xpp != null) {
                xpp.close();
            }
        }

        // Drop the systems whose form is missing
        Iterator<ThreadSystem> iter = m_MainData.iterator();
        while (iter.hasNext()) {
            currentSystem = iter.next();
            if (!currentSystem.loadFormData(m_FormData)) {
                // While iterating it is safe to delete an element through the iterator
                iter.remove();
            }
        }
        return succeeded;
    }

    public int getSystemCount() {
        return m_MainData.size();
    }

    public ThreadSystem getThreadSystem(int index) {
        // An index at or past the end gives null here and 0 from getDetailCount.
        if (index < m_MainData.size()) {
            return m_MainData.get(index);
        }
        return null;
    }

    public int getDetailCount(int index) {
        if (index < m_MainData.size()) {
            return m_MainData.get(index).getDetailCount();
        }
        return 0;
    }

    public ThreadDetail getThreadDetail(int master, int detail) {
        if (master < m_MainData.size()) {
            return m_MainData.get(master).getDetail(detail);
        }
        return null;
    }
}
