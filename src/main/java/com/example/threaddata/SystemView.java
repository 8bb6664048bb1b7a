/*
 * Binds one thread system to a card layout. The constructor looks up the name text, the profile
 * image and six label/value row pairs once, and setData fills them from a ThreadSystem and its
 * form. Rows 0 to 4 show the form's parameters in alternating colours. Row 5 is a header-coloured
 * row whose text setData does not set while the form has at most five parameters, which readTag's
 * L0 to L4 attributes ensure. Text sizes and image width are read from MainActivity on every
 * setData call, so a view reused for another system is fully restyled.
 */
package com.example.threaddata;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Vector;

public class SystemView {

    private View m_View;
    private final TextView m_NameText;
    private final ImageView m_ImageView;
    /**
     * Row pairs in display order; index 5 is the static row bound to paramStatic and valStatic.
     */
    private final Vector<TVParamVal> m_Params;

    /**
     * Holds the label and value TextViews of one row so setData can style both together.
     */
    class TVParamVal {
        TextView Param;
        TextView Value;

        TVParamVal() {
            Param = null;
            Value = null;
        }
    }

    // Class constructor
    public SystemView(View view) {
        int i;
        TVParamVal item;

        m_View = view;
        m_NameText = m_View.findViewById(R.id.systemNameText);
        m_ImageView = m_View.findViewById(R.id.threadFormView);
        m_Params = new Vector<>();
        // Each row has its own ids, so they are gathered once here; the position in m_Params is
        // the row index that setData matches against parameter indices.
        for(i=0; i< 6; i++) {
            item = new TVParamVal();
            switch(i) {
            case 0:
                item.Param = m_View.findViewById(R.id.row0Param);
                item.Value = m_View.findViewById(R.id.row0Val);
                break;
            case 1:
                item.Param = m_View.findViewById(R.id.row1Param);
                item.Value = m_View.findViewById(R.id.row1Val);
                break;
            case 2:
                item.Param = m_View.findViewById(R.id.row2Param);
                item.Value = m_View.findViewById(R.id.row2Val);
                break;
            case 3:
                item.Param = m_View.findViewById(R.id.row3Param);
                item.Value = m_View.findViewById(R.id.row3Val);
                break;
            case 4:
                item.Param = m_View.findViewById(R.id.row4Param);
                item.Value = m_View.findViewById(R.id.row4Val);
                break;
            case 5:
                item.Param = m_View.findViewById(R.id.paramStatic);
                item.Value = m_View.findViewById(R.id.valStatic);
                break;
            default:
                break;
            }
            m_Params.add(i, item);
        }
    }

    /**
     * Requires sys.m_Form to be non-null. ThreadData.LoadData drops systems with no form, so this
     * holds for anything it returns.
     */
    public void setData(ThreadSystem sys) {

        int j, maxEntries;
        float textSize;
        int availWidth;
        ThreadForm threadForm;
        ThreadForm.Param param;
        MainActivity mainActivity = MainActivity.getMainActivity(m_View);
        Resources res = mainActivity.getResources();

        // Both values are in pixels, matching the COMPLEX_UNIT_PX calls below.
        textSize = mainActivity.getRelativeTextSize();
        availWidth = mainActivity.getActivityWidth();
        if (mainActivity.isLargeDisplay()) {
            // Set the view width to the activity width
            ViewGroup.LayoutParams params = m_View.getLayoutParams();
            params.width = mainActivity.getActivityWidth();
            m_View.setLayoutParams(params);
        }

        m_NameText.setText(sys.m_SystemName);
        // Slightly larger name text
        m_NameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.192f);

        m_ImageView.setImageResource(sys.m_Form.getImageResourceId());
        m_ImageView.setAdjustViewBounds(true);
        m_ImageView.setMaxWidth(availWidth/2); // Limit the image so that it does not eat all the space

        threadForm = sys.m_Form;
        // At most five after readTag, so row 5 never receives form text.
        maxEntries = threadForm.getParamCount();
        for (j = 0; j < 6; j++) {
            TVParamVal pv = m_Params.get(j);
            pv.Param.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            pv.Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Rows with a parameter get zebra colours by parity, and rows past the count get
            // listValEmpty; for example a three-parameter form gives light, dark, light, then two
            // empty rows.
            if (j < 5) { //  Not the static param/value
                if (j < maxEntries) {
                    if (j % 2 != 0) {
                        // Zebra striping from the resources
                        pv.Param.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValDark, null));
                        pv.Value.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValDark, null));
                    }
                    else {
                        // Zebra striping from the resources
                        pv.Param.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValLight, null));
                        pv.Value.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValLight, null));
                    }
                }
                else {
                    pv.Param.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValEmpty, null));
                    pv.Value.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listValEmpty, null));
                }
            }
            else {
                pv.Param.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listHeader, null));
                pv.Value.setBackgroundColor(ResourcesCompat.getColor(res, R.color.listHeader, null));
            }
            // Rows past the parameter count have their text blanked so text from a previously
            // bound system does not remain; row 5 is never blanked, so it keeps the text from the
            // layout.
            if (j < maxEntries) {
                param = threadForm.getParam(j);
                pv.Param.setText(param.m_Param);
                pv.Value.setText(param.m_Value);
            }
            else {
                if (j < 5) {
                    // Empty out the non-decorative rows
                    pv.Param.setText("");
                    pv.Value.setText("");
                }
            }
        }
    }
}
