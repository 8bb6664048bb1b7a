/*
 * Shows the chosen thread system as a header above a list of its thread details. The activity must
 * call setThreadData before the view is created, because onCreateView reads the data at once.
 * setSystem may come before or after that: the index it stores is applied when the view is built,
 * or pushed straight to the live adapter.
 */
package com.example.threaddata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DetailViewFragment extends Fragment
{
    ThreadData m_DataSrc;
    protected int m_CurrentSystem;

    protected SystemView m_SysView;
    
    protected RecyclerView m_RecyclerView;
    protected RecyclerView.LayoutManager m_LayoutManager;
    protected DetailAdapter m_Adapter;

    /**
     * Also resets the current system to 0, so it must come before any setSystem call.
     */
    void setThreadData(ThreadData dataSrc)
    {
        m_DataSrc = dataSrc;
        m_CurrentSystem = 0;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // m_CurrentSystem is inited in showDetail() of activity
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        ViewStub stub;
        View     view;
        int      gridspan;

        view = inflater.inflate(R.layout.detail_view_fragment, container, false);
        
        stub = view.findViewById(R.id.systemStub);
        stub.setLayoutResource(R.layout.system_view_element);
        // The stub is replaced by the same element layout the system list uses, so the header
        // looks like a row of that list.
        m_SysView = new SystemView(stub.inflate());
        m_SysView.setData(m_DataSrc.getThreadSystem(m_CurrentSystem));
        
        m_RecyclerView = view.findViewById(R.id.detailView);
        gridspan = MainActivity.getMainActivity(view).getActivitySpan();
        // A span of 2 or more, set only on wide displays, lays the details out in that many
        // columns; otherwise they form a single column.
        if(gridspan >= 2)
            m_LayoutManager = new GridLayoutManager(getActivity(), gridspan);
        else
            m_LayoutManager = new LinearLayoutManager(getActivity());
        m_RecyclerView.setLayoutManager(m_LayoutManager);
        m_RecyclerView.scrollToPosition(0);

        m_Adapter = new DetailAdapter(m_DataSrc);
        m_Adapter.setSystem(m_CurrentSystem);
        
        m_RecyclerView.setAdapter(m_Adapter);
        
        return view;
    }

    // called from activity.showDetail()
    public void setSystem(int sysIndex)
    {
        m_CurrentSystem = sysIndex;
        
        // Before onCreateView there is no adapter, so the index is only stored and picked up when
        // the view is built.
        if(m_Adapter != null)
        {
            m_Adapter.setSystem(m_CurrentSystem);
            m_RecyclerView.scrollToPosition(0);
        }
    }
}
