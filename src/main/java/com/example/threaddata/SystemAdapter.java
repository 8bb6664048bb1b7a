/*
 * Lists every thread system as a clickable row; a tap asks the hosting MainActivity to open the
 * detail screen for that row's position.
 */
package com.example.threaddata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SystemAdapter extends RecyclerView.Adapter<SystemAdapter.ViewHolder>
{
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private SystemView m_SysView;
        /**
         * Position of the last bind, read by the click listener; it is rewritten on each bind
         * because holders are recycled for other rows.
         */
        private int        m_Pos;

        public ViewHolder(View view)
        {
            super(view);

            view.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            MainActivity m;
                                            
                                            m = MainActivity.getMainActivity(v);
                                            // With no MainActivity in the context chain the click
                                            // is ignored.
                                            if(m != null)
                                                m.showDetail(m_Pos);
                                        } 
                                    } );

            m_SysView =  new SystemView(view);
        }

        public void setData(int pos, ThreadSystem sys)
        {
            m_Pos = pos;

            m_SysView.setData(sys);
        }
    }

    protected ThreadData  m_DataSet;

    public SystemAdapter(ThreadData data)
    {
        m_DataSet = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_view_element, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The row position doubles as the system index that a click passes to showDetail, so the
        // list order follows the ThreadData system order.
        holder.setData(position, m_DataSet.getThreadSystem(position));
    }

    @Override
    public int getItemCount() { return m_DataSet.getSystemCount(); }
}
