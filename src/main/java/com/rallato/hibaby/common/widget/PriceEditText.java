package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.rallato.hibaby.manager.CountryManager;

/**
 * Amount field: digits, grouping marks and one decimal separator of the current country, with at
 * most two decimals.
 */
public class PriceEditText extends AppCompatEditText {

    public PriceEditText(Context context) {
        super(context);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                boolean dot = CountryManager.getInstance().isNumberDot();
                String decimal = dot ? "\\." : ",";
                String group = dot ? "," : ".";
                // Rejecting returns the replaced text, so the field stays as it was.
                return result.matches("[0-9" + group + "]*(" + decimal + "[0-9]{0,2})?") ? null : dest.subSequence(dstart, dend);
            }
        }});
    }
}
