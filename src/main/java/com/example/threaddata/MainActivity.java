/*
 * Hosts the system list, the detail screen and the about screen in one frame, and computes the
 * display-dependent sizes the views use. m_FragStack mirrors the fragment back stack: each replace
 * pushes the matching view constant and each back press pops one, so its top tells which screen is
 * shown. The mirror is saved and restored with the instance state, together with the detail
 * fragment's current system. getMainActivity lets views reach the width, column span and text size
 * through their context.
 */
package com.example.threaddata;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Stack;

public class MainActivity extends AppCompatActivity
{
    public static final int SYSTEM_VIEW = 0;
    public static final int DETAIL_VIEW = 1;
    public static final int ABOUT_VIEW  = 2;

    /**
     * Displays wider than the maximum count as large; the minimum is the column width used to
     * count how many columns fit.
     */
    public static final int ACTIVITY_MAX_WIDTH = 1080;
    public static final int ACTIVITY_MIN_WIDTH = 899;
    
    protected ThreadData       m_ThreadData;

    protected Stack<Integer> m_FragStack;

    protected DetailViewFragment  m_DetFrag;
    protected SystemViewFragment  m_SysFrag;

    protected boolean   m_LargeDisplay;
    protected int       m_ActWidth;
    protected int       m_ActSpan;
    protected boolean   m_Constrain;
    protected float     m_TextSize;

    /**
     * Loads the thread data and derives width, span and text size from the display width in
     * pixels. At 2000 px the display is large and fits 2000 / 899 = 2 columns of 899 px; at 1200
     * px only one fits, so the width is constrained to 1080; at 720 px nothing changes and the
     * span stays 0. The text size grows slightly faster than the width: 720 gives about 24.2 px
     * and 1080 about 39.4 px.
     */
    private void InitData()
    {
        Display    dis;
        Point      size;

        m_ThreadData = new ThreadData();
        m_ThreadData.LoadData(this, R.xml.appres);
        
        m_FragStack = new Stack<>();
        
        dis = getWindowManager().getDefaultDisplay();
        size = new Point();
        dis.getSize(size);
        
        m_ActWidth = size.x;
        m_LargeDisplay = (m_ActWidth > ACTIVITY_MAX_WIDTH);

        m_ActSpan = 0;
        m_Constrain = false;
        if(m_LargeDisplay)
        {
            m_ActSpan = size.x / ACTIVITY_MIN_WIDTH;
            if(m_ActSpan >= 2)
            {
                m_ActWidth = ACTIVITY_MIN_WIDTH;
            }
            else
            {
                m_Constrain = true;
                m_ActWidth = ACTIVITY_MAX_WIDTH;
            }
        }
        m_TextSize = (0.028f + m_ActWidth * 0.00000789f) * m_ActWidth;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.mainToolbar));

        // Data and sizes are set up on every start, new fragments only on a fresh one.
        InitData();
        if(savedInstanceState == null)
        {
            m_SysFrag = new SystemViewFragment();
            m_SysFrag.setThreadData(m_ThreadData);
            
            m_DetFrag = new DetailViewFragment();
            m_DetFrag.setThreadData(m_ThreadData);

            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            tran.replace(R.id.mainFragmentFrame, m_SysFrag, "system");
            m_FragStack.push(SYSTEM_VIEW);
            tran.commit();
        }
        else
        {
            // The fragments restored by the fragment manager get the data, the stack mirror and
            // the system saved in onSaveInstanceState.
            m_FragStack.addAll(savedInstanceState.getIntegerArrayList("fragStack"));
            // The fragment manager rebuilds restored fragments with unset fields, so both get the
            // data again here; the detail fragment is absent if it was never shown, and a new one
            // is made for later use.
            m_SysFrag = (SystemViewFragment)getSupportFragmentManager().findFragmentByTag("system");
            m_SysFrag.setThreadData(m_ThreadData);
            m_DetFrag = (DetailViewFragment)getSupportFragmentManager().findFragmentByTag("detail");
            if(m_DetFrag == null)
                m_DetFrag = new DetailViewFragment();
            m_DetFrag.setThreadData(m_ThreadData);
            m_DetFrag.setSystem(savedInstanceState.getInt("system"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("fragStack", new ArrayList<>(m_FragStack));
        outState.putInt("system", m_DetFrag.m_CurrentSystem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == R.id.action_about)
        {
            // Checking the top of the mirror keeps repeated taps from stacking several about
            // screens.
            if(m_FragStack.peek() != ABOUT_VIEW)
            {
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                tran.replace(R.id.mainFragmentFrame, new AboutViewFragment());
                tran.addToBackStack(null);
                m_FragStack.push(ABOUT_VIEW);
                tran.commit();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Popped before the framework handles back, to keep the mirror level with the fragment
        // back stack.
        m_FragStack.pop();
        super.onBackPressed();
    }

    /**
     * Walks the wrapper chain from the view's context down through each base context and returns
     * the last MainActivity met, or null if there is none.
     */
    public static MainActivity getMainActivity(View view)
    {
        MainActivity a;
        Context con;
    
        con = view.getContext();
        a = null;
        while(con instanceof ContextWrapper)
        {
            if(con instanceof MainActivity)
                a = (MainActivity)con;
            con = ((ContextWrapper)con).getBaseContext();
        }
        return a;
    }

    public boolean isLargeDisplay() { return m_LargeDisplay; }
    public int getActivityWidth() { return m_ActWidth; }
    public int getActivitySpan() { return m_ActSpan; }

    public boolean isActivityWidthConstrained() { return m_Constrain; }

    public float getRelativeTextSize() { return m_TextSize; }
    
    // called from the item click listener in SystemAdapter
    public void showDetail(int sysIndex)
    {
        // The system is set before the transaction so that the detail view is built for the new
        // index.
        m_DetFrag.setSystem(sysIndex);

        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.mainFragmentFrame, m_DetFrag, "detail");
        tran.addToBackStack(null);
        m_FragStack.push(DETAIL_VIEW);
        tran.commit();
    }
}
