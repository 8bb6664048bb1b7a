/*
 * Fills a card of eight icon, label and value cells plus a name line with the figures of one
 * thread, choosing the cell set by the thread system's form name. The constructor looks up all
 * eight cell views once and keeps them in a fixed order. setData then sizes the card, sets the
 * name and hands the same cells, the system and the detail to one of four fill methods. Each fill
 * method rewrites every cell's icon size, text size and contents on each call, so one DetailView
 * can be bound again to different threads. Heights and minor diameters are derived from the pitch
 * and the form's height factors.
 */
package com.example.threaddata;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Vector;

public class DetailView
{
    /**
     * Holds the three views of one cell; the fields stay null until the constructor fills them
     * from the layout.
     */
    class TVParamVal
    {
        ImageView Icon = null;
        TextView  Param = null;
        TextView  Value = null;
    }

    private View               m_View;
    private final TextView     m_NameText;
    /**
     * Eight cells indexed row * 2 + column, so index 0 is the top-left cell and index 7 the
     * bottom-right; every fill method relies on this order.
     */
    private final Vector<TVParamVal> m_Params;

    /**
     * Takes the inflated card layout; every id looked up here has to exist in it, since the fill
     * methods dereference each cell view directly.
     */
    public DetailView(View view)
    {
        m_View = view;
        
        m_NameText = m_View.findViewById(R.id.detailNameText);

        m_Params = new Vector<>();
        // Each pass maps i to row i / 2 and column i % 2, e.g. i = 5 picks the row2col1 views.
        for(int i = 0; i < 8; i++)
        {
            TVParamVal entry = new TVParamVal();
            switch (i)
            {
                case 0:
                    entry.Icon = m_View.findViewById(R.id.row0col0icon);
                    entry.Param = m_View.findViewById(R.id.row0col0Param);
                    entry.Value = m_View.findViewById(R.id.row0col0Val);
                    break;
                case 1:
                    entry.Icon = m_View.findViewById(R.id.row0col1icon);
                    entry.Param = m_View.findViewById(R.id.row0col1Param);
                    entry.Value = m_View.findViewById(R.id.row0col1Val);
                    break;
                case 2:
                    entry.Icon = m_View.findViewById(R.id.row1col0icon);
                    entry.Param = m_View.findViewById(R.id.row1col0Param);
                    entry.Value = m_View.findViewById(R.id.row1col0Val);
                    break;
                case 3:
                    entry.Icon = m_View.findViewById(R.id.row1col1icon);
                    entry.Param = m_View.findViewById(R.id.row1col1Param);
                    entry.Value = m_View.findViewById(R.id.row1col1Val);
                    break;
                case 4:
                    entry.Icon = m_View.findViewById(R.id.row2col0icon);
                    entry.Param = m_View.findViewById(R.id.row2col0Param);
                    entry.Value = m_View.findViewById(R.id.row2col0Val);
                    break;
                case 5:
                    entry.Icon = m_View.findViewById(R.id.row2col1icon);
                    entry.Param = m_View.findViewById(R.id.row2col1Param);
                    entry.Value = m_View.findViewById(R.id.row2col1Val);
                    break;
                case 6:
                    entry.Icon = m_View.findViewById(R.id.row3col0icon);
                    entry.Param = m_View.findViewById(R.id.row3col0Param);
                    entry.Value = m_View.findViewById(R.id.row3col0Val);
                    break;
                case 7:
                    entry.Icon = m_View.findViewById(R.id.row3col1icon);
                    entry.Param = m_View.findViewById(R.id.row3col1Param);
                    entry.Value = m_View.findViewById(R.id.row3col1Val);
                    break;
                default:
                    break;
            }
            // Adding at index i on a fresh vector is the same as appending, since i runs 0 to 7 in
            // order.
            m_Params.add(i, entry);
        }
    }

    /**
     * Fills all eight cells for a metric form, with lengths in millimetres and at most two
     * decimals. pitch is reloaded from the detail on each pass, so each case derives its value
     * from the raw pitch. With pitch 2, major diameter 12 and an internal height factor of 0.5,
     * cell 2 shows 1mm and cell 4 shows 12 - 2 * 0.5 * 2 = 10mm, the format dropping trailing
     * zeros.
     */
    private void setMetricData(ThreadSystem sys, ThreadDetail det, float textSize)
    {
        DecimalFormat df;
        TVParamVal    opt;
        int size, i;
        float pitch, majdia;

        df = new DecimalFormat("0.##");
        // Icons are kept square at 1.6 times the text size, e.g. a 30 px text size gives 48 px
        // icons; the cast truncates any fraction.
        size = (int)(1.6 * textSize);
        for(i = 0; i < 8; i++)
        {
            opt = m_Params.get(i);

            // The layout params are changed in place, so requestLayout is needed for the new size
            // to take effect.
            opt.Icon.getLayoutParams().height = size;
            opt.Icon.getLayoutParams().width = size;
            opt.Icon.requestLayout();
            // Sizes are in raw pixels because the text size already comes scaled from the activity
            // width.
            opt.Param.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opt.Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A six-cell form hides cells 6 and 7, so a reused view shows them again.
            opt.Icon.setVisibility(View.VISIBLE);
            opt.Param.setVisibility(View.VISIBLE);
            opt.Value.setVisibility(View.VISIBLE);

            pitch = det.m_Pitch;
            majdia = det.m_MajDia;

            switch (i)
            {
                case 0:
                    opt.Icon.setImageResource(R.drawable.maj_dia_icon);
                    opt.Param.setText("Major Dia");
                    opt.Value.setText(df.format(majdia) + "mm");
                    break;
                case 1:
                    opt.Icon.setImageResource(R.drawable.pitch_icon);
                    opt.Param.setText("Pitch");
                    opt.Value.setText(df.format(pitch) + "mm");
                    break;
                case 2:
                    pitch = pitch * sys.m_Form.m_IntHeight;
                    opt.Icon.setImageResource(R.drawable.int_min_hght_icon);
                    opt.Param.setText("Int Min Height");
                    opt.Value.setText(df.format(pitch) + "mm");
                    break;
                case 3:
                    pitch = pitch * sys.m_Form.m_ExtHeight;
                    opt.Icon.setImageResource(R.drawable.ext_min_hght_icon);
                    opt.Param.setText("Ext Min Height");
                    opt.Value.setText(df.format(pitch) + "mm");
                    break;
                case 4:
                    // Minor diameter is the major diameter less twice the height, one height on
                    // each side of the axis.
                    pitch = majdia - (pitch * sys.m_Form.m_IntHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.int_min_dia_icon);
                    opt.Param.setText("Int Min Dia");
                    opt.Value.setText(df.format(pitch) + "mm");
                    break;
                case 5:
                    pitch = majdia - (pitch * sys.m_Form.m_ExtHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.ext_min_dia_icon);
                    opt.Param.setText("Ext Min Dia");
                    opt.Value.setText(df.format(pitch) + "mm");
                    break;
                case 6:
                    opt.Icon.setImageResource(R.drawable.tapping_icon);
                    opt.Param.setText("Tapping Drill");
                    // Drill sizes come straight from the detail and are labelled in millimetres
                    // here and in every other form.
                    opt.Value.setText(df.format(det.m_Tap) + "mm");
                    break;
                case 7:
                    opt.Icon.setImageResource(R.drawable.clearing_icon);
                    opt.Param.setText("Clearing Drill");
                    opt.Value.setText(df.format(det.m_Clear) + "mm");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills all eight cells for a unified form. The detail's pitch is a thread count per inch, so
     * it is turned into inches per thread before heights and diameters are derived, and results
     * are shown in inches to three decimals. For example 20 TPI gives a pitch of 0.05; with a
     * height factor of 0.5 cell 2 shows 0.025" and, for a 0.25 major diameter, cell 4 shows 0.25 -
     * 0.05 = 0.2".
     */
    private void setUnifiedData(ThreadSystem sys, ThreadDetail det, float textSize)
    {
        DecimalFormat df;
        TVParamVal opt;
        int size, i;
        float pitch, majdia;
        
        df = new DecimalFormat("0.###");
        size = (int)(1.6 * textSize);
        for(i = 0; i < 8; i++)
        {
            opt = m_Params.get(i);
            opt.Icon.getLayoutParams().height = size;
            opt.Icon.getLayoutParams().width = size;
            opt.Icon.requestLayout();
            opt.Param.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opt.Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opt.Icon.setVisibility(View.VISIBLE);
            opt.Param.setVisibility(View.VISIBLE);
            opt.Value.setVisibility(View.VISIBLE);

            // This is float division, so a zero thread count gives infinity instead of throwing.
            pitch = 1.0f / det.m_Pitch;
            majdia = det.m_MajDia;

            switch (i)
            {
                case 0:
                    opt.Icon.setImageResource(R.drawable.maj_dia_icon);
                    opt.Param.setText("Major Dia");
                    opt.Value.setText(df.format(majdia) + "\"");
                    break;
                case 1:
                    opt.Icon.setImageResource(R.drawable.pitch_icon);
                    opt.Param.setText("Pitch");
                    // Shows the raw TPI, not the converted pitch.
                    opt.Value.setText(df.format(det.m_Pitch) + "TPI");
                    break;
                case 2:
                    pitch = pitch * sys.m_Form.m_IntHeight;
                    opt.Icon.setImageResource(R.drawable.int_min_hght_icon);
                    opt.Param.setText("Int Min Height");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 3:
                    pitch = pitch * sys.m_Form.m_ExtHeight;
                    opt.Icon.setImageResource(R.drawable.ext_min_hght_icon);
                    opt.Param.setText("Ext Min Height");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 4:
                    // Starts from pitch as reset at the top of this iteration, not from the height
                    // of case 3.
                    pitch = majdia - (pitch * sys.m_Form.m_IntHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.int_min_dia_icon);
                    opt.Param.setText("Int Min Dia");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 5:
                    // The external minor diameter uses the external height factor, so the internal
                    // and external values differ only through the two form factors.
                    pitch = majdia - (pitch * sys.m_Form.m_ExtHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.ext_min_dia_icon);
                    opt.Param.setText("Ext Min Dia");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 6:
                    opt.Icon.setImageResource(R.drawable.tapping_icon);
                    opt.Param.setText("Tapping Drill");
                    opt.Value.setText(df.format(det.m_Tap) + "mm");
                    break;
                case 7:
                    opt.Icon.setImageResource(R.drawable.clearing_icon);
                    opt.Param.setText("Clearing Drill");
                    opt.Value.setText(df.format(det.m_Clear) + "mm");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills a six-cell card for a BA form. The detail's pitch is used directly in inches, only the
     * internal height factor is applied, which gives one Height and one Minor Dia cell, and cells
     * 6 and 7 are emptied and set GONE so the card closes up around the six shown cells.
     */
    private void setBaData(ThreadSystem sys, ThreadDetail det, float textSize)
    {
        DecimalFormat df;
        TVParamVal  opt;
        int size, i;
        float  pitch, majdia;

        df = new DecimalFormat("0.###");
        size = (int)(1.6 * textSize);
        for(i = 0; i < 8; i++)
        {
            opt = m_Params.get(i);
            opt.Icon.getLayoutParams().height = size;
            opt.Icon.getLayoutParams().width = size;
            opt.Icon.requestLayout();
            opt.Param.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opt.Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
            // pitch is reloaded on each pass, so case 3 subtracts twice the raw pitch times the
            // factor, not the height computed in case 2.
            pitch = det.m_Pitch;
            majdia = det.m_MajDia;
            
            switch (i)
            {
                case 0:
                    opt.Icon.setImageResource(R.drawable.maj_dia_icon);
                    opt.Param.setText("Major Dia");
                    opt.Value.setText(df.format(majdia) + "\"");
                    break;
                case 1:
                    opt.Icon.setImageResource(R.drawable.pitch_icon);
                    opt.Param.setText("Pitch");
                    opt.Value.setText(df.format(det.m_Pitch) + "\"");
                    break;
                case 2:
                    pitch = pitch * sys.m_Form.m_IntHeight;
                    opt.Icon.setImageResource(R.drawable.int_min_hght_icon);
                    opt.Param.setText("Height");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 3:
                    pitch = majdia - (pitch * sys.m_Form.m_IntHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.ext_min_dia_icon);
                    opt.Param.setText("Minor Dia");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 4:
                    // The drill cells sit at positions 4 and 5 in this layout, where the
                    // eight-cell forms put them at 6 and 7.
                    opt.Icon.setImageResource(R.drawable.tapping_icon);
                    opt.Param.setText("Tapping Drill");
                    opt.Value.setText(df.format(det.m_Tap) + "mm");
                    break;
                case 5:
                    opt.Icon.setImageResource(R.drawable.clearing_icon);
                    opt.Param.setText("Clearing Drill");
                    opt.Value.setText(df.format(det.m_Clear) + "mm");
                    break;
                case 6:
                    // The text is cleared as well as hidden, so no value from a previously bound
                    // thread stays in the view.
                    opt.Param.setText("");
                    opt.Value.setText("");
                    opt.Icon.setVisibility(View.GONE);
                    opt.Param.setVisibility(View.GONE);
                    opt.Value.setVisibility(View.GONE);
                    break;
                case 7:
                    opt.Param.setText("");
                    opt.Value.setText("");
                    opt.Icon.setVisibility(View.GONE);
                    opt.Param.setVisibility(View.GONE);
                    opt.Value.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the same six-cell card as setBaData for the forms routed here by setData, but treats
     * the pitch as a thread count shown as TPI and derives the height and minor diameter from its
     * reciprocal in inches. 16 TPI with a factor of 0.5 gives a height of 0.03125, shown as
     * 0.031", and with a 0.375 major diameter a minor of 0.3125, shown as 0.312", because
     * DecimalFormat rounds half to even by default.
     */
    private void setEnglishData(ThreadSystem sys, ThreadDetail det, float textSize)
    {
        DecimalFormat df;
        TVParamVal opt;
        int size, i;
        float pitch, majdia;
        
        df = new DecimalFormat("0.###");
        size = (int)(1.6 * textSize);
        for(i = 0; i < 8; i++)
        {
            opt = m_Params.get(i);
            opt.Icon.getLayoutParams().height = size;
            opt.Icon.getLayoutParams().width = size;
            opt.Icon.requestLayout();
            opt.Param.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opt.Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            pitch = 1.0f / det.m_Pitch;
            majdia = det.m_MajDia;

            switch (i)
            {
                case 0:
                    opt.Icon.setImageResource(R.drawable.maj_dia_icon);
                    opt.Param.setText("Major Dia");
                    opt.Value.setText(df.format(majdia) + "\"");
                    break;
                case 1:
                    opt.Icon.setImageResource(R.drawable.pitch_icon);
                    opt.Param.setText("Pitch");
                    opt.Value.setText(df.format(det.m_Pitch) + "TPI");
                    break;
                case 2:
                    pitch = pitch * sys.m_Form.m_IntHeight;
                    opt.Icon.setImageResource(R.drawable.int_min_hght_icon);
                    opt.Param.setText("Height");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 3:
                    pitch = majdia - (pitch * sys.m_Form.m_IntHeight * 2.0f);
                    opt.Icon.setImageResource(R.drawable.ext_min_dia_icon);
                    opt.Param.setText("Minor Dia");
                    opt.Value.setText(df.format(pitch) + "\"");
                    break;
                case 4:
                    opt.Icon.setImageResource(R.drawable.tapping_icon);
                    opt.Param.setText("Tapping Drill");
                    opt.Value.setText(df.format(det.m_Tap) + "mm");
                    break;
                case 5:
                    opt.Icon.setImageResource(R.drawable.clearing_icon);
                    opt.Param.setText("Clearing Drill");
                    opt.Value.setText(df.format(det.m_Clear) + "mm");
                    break;
                case 6:
                    opt.Param.setText("");
                    opt.Value.setText("");
                    opt.Icon.setVisibility(View.GONE);
                    opt.Param.setVisibility(View.GONE);
                    opt.Value.setVisibility(View.GONE);
                    break;
                case 7:
                    opt.Param.setText("");
                    opt.Value.setText("");
                    opt.Icon.setVisibility(View.GONE);
                    opt.Param.setVisibility(View.GONE);
                    opt.Value.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    
    
    /**
     * Binds one thread to the card. It reads the width and text size computed by the activity,
     * widens the card to the constrained width when the activity asks for it, sets the name 1.192
     * times larger than the cell text, then picks the fill method from the form name. cycle_form
     * and whit_form share setEnglishData, and any other name falls back to the metric layout. The
     * view must sit in a MainActivity context, since the result of getMainActivity is used without
     * a check.
     */
    public void setData(ThreadSystem sys, ThreadDetail det)
    {
        MainActivity m;
        ViewGroup.LayoutParams lay;
        float    textSize;
        int      actWidth;

        m = MainActivity.getMainActivity(m_View);
        actWidth = m.getActivityWidth();
        textSize = m.getRelativeTextSize();

        // Only in the constrained case, a display wider than the maximum yet too narrow for two
        // columns, is the card pinned to the activity width; otherwise it keeps its layout width.
        if(m.isActivityWidthConstrained())
        {
            lay = m_View.getLayoutParams();
            lay.width = actWidth;
            m_View.setLayoutParams(lay);
        }

        m_NameText.setText(det.m_Name);
        m_NameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.192f * textSize);
        
        if(sys.m_FormName.equals("metric_form"))
            setMetricData(sys, det, textSize);
        else if(sys.m_FormName.equals("ba_form"))
            setBaData(sys, det, textSize);
        else if(sys.m_FormName.equals("cycle_form"))
            setEnglishData(sys, det, textSize);
        else if(sys.m_FormName.equals("unified_form"))
            setUnifiedData(sys, det, textSize);
        else if(sys.m_FormName.equals("whit_form"))
            setEnglishData(sys, det, textSize);
        else
            setMetricData(sys, det, textSize);
    }
}
