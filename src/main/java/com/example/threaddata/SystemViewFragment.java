/*
 * Hosts the RecyclerView that lists thread systems, using a grid when MainActivity reports a span
 * of two or more columns and a single column otherwise. setThreadData must be called before the
 * view is created, because onCreateView builds the SystemAdapter from whatever data source is set
 * at that moment.
 */
package com.example.threaddata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fragment containing the recycler view
 */
public class SystemViewFragment extends Fragment {

    protected RecyclerView.LayoutManager m_LayoutManager;
    protected RecyclerView m_RecyclerView;
    protected SystemAdapter m_Adapter;
    protected int m_CurrentIndex;   // Index of the current system
    ThreadData m_DataSrc;   // Thread data source

    /**
     * Must precede onCreateView; a source that is still null at that point is passed straight to
     * the adapter.
     */
    void setThreadData(ThreadData dataSrc) {
        m_DataSrc = dataSrc;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_CurrentIndex = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int cols;

        View rootView = inflater.inflate(R.layout.system_view_fragment, container, false);
        m_RecyclerView = rootView.findViewById(R.id.systemView);

        // A span of 2 gives a two-column grid; a span of 1 or less gives a vertical list.
        cols = MainActivity.getMainActivity(rootView).getActivitySpan();
        if (cols >= 2) {
            m_LayoutManager = new GridLayoutManager(getActivity(), cols);
        }
        else {
            m_LayoutManager = new LinearLayoutManager(getActivity());
        }
        m_RecyclerView.setLayoutManager(m_LayoutManager);
        m_RecyclerView.scrollToPosition(0);
        m_Adapter = new SystemAdapter(m_DataSrc);
        m_RecyclerView.setAdapter(m_Adapter);

        return rootView;
    }
}
