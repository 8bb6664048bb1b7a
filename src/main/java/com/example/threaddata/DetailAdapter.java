/*
 * Feeds a RecyclerView one card per detail of a single thread system held in ThreadData. The
 * selected system index starts at 0 and is shared by the count and by binding. Binding fetches the
 * system and the detail at the card's position, and each ViewHolder passes both to the DetailView
 * it built once over its card.
 */
package com.example.threaddata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the sizes of one thread system, each with its computed dimensions.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder>
{
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private DetailView m_DetView;

        public ViewHolder(View view)
        {
            super(view);

            m_DetView = new DetailView(view);
        }

        public void setData(ThreadSystem sys, ThreadDetail det)
        {
            m_DetView.setData(sys, det);
        }
    }

    protected ThreadData  m_DataSet;
    protected int         m_System;

    public DetailAdapter(ThreadData data)
    {
        m_DataSet = data;
        m_System = 0;
    }

    public void setSystem(int sysIndex)
    {
        m_System = sysIndex;
        // Both the count and every card depend on the system index, so the whole list is redrawn;
        // without this the previous system's cards would stay.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;

        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_view_element, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.setData(m_DataSet.getThreadSystem(m_System), m_DataSet.getThreadDetail(m_System, position));
    }

    @Override
    public int getItemCount() { return m_DataSet.getDetailCount(m_System); }
}
