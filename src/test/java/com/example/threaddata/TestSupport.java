/*
 * Drives MainActivity under Robolectric for the tests. After starting, scrolling or clicking, the
 * main looper is drained so posted fragment transactions and RecyclerView layout have run before
 * views are read. load skips the app's XML resource and lets a test give ThreadData a document of
 * its own.
 */
package com.example.threaddata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Drives the app as a user would, and feeds ThreadData.LoadData a document of the test's own. */
final class TestSupport {

    private TestSupport() {
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentFrame);
    }

    /** The card at a list position, scrolled into view. */
    static View card(MainActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null for a position that hasn't been laid out;
        // scrolling and idling first lay it out, otherwise this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a system card and returns the first card of that system's detail list. */
    static View openSystem(MainActivity activity, int system) {
        card(activity, R.id.systemView, system).performClick();
        idle();
        return card(activity, R.id.detailView, 0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs LoadData over the given XML, handed out as the resource that LoadData asks for. */
    static ThreadData load(String xml) throws Exception {
        XmlPullParser pull = Xml.newPullParser();
        pull.setInput(new StringReader(xml));
        // XmlResourceParser extends XmlPullParser, so a dynamic proxy forwards each call by name
        // and parameter types to the plain pull parser. close is answered with null because
        // XmlPullParser has no close method and the lookup would fail. Any other method that only
        // XmlResourceParser declares fails the same way.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(
                XmlResourceParser.class.getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                (proxy, method, args) -> method.getName().equals("close") ? null : XmlPullParser.class
                        .getMethod(method.getName(), method.getParameterTypes()).invoke(pull, args));
        Resources base = RuntimeEnvironment.getApplication().getResources();
        // Reuses the application's assets, metrics and configuration but returns the same parser
        // for every id, so the id given to LoadData (0 here) is ignored.
        Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                return parser;
            }
        };
        ThreadData data = new ThreadData();
        // The anonymous Activity overrides only getResources, which is how LoadData reaches the
        // test parser.
        data.LoadData(new Activity() {
            @Override
            public Resources getResources() {
                return res;
            }
        }, 0);
        return data;
    }
}
