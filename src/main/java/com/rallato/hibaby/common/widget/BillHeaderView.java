/*
 * Header for a bill list: a net total, income and expense amounts, a time-period label and a
 * filter icon. setData parses the three amounts from strings into BigDecimal and formats them
 * through PriceUtils with sign prefixes. setBillCountRequest builds the period label from the
 * request's timeType and its begin/end strings. Taps on the filter icon are forwarded to
 * OnHeaderClickListener.
 */
package com.rallato.hibaby.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.bill.BillFilterTimeActivity;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;

import java.math.BigDecimal;

public class BillHeaderView extends LinearLayout {    
    private TextView timeView;
    private TextView totalAmountView;
    private TextView inAmountView;
    private TextView outAmountView;
    private ImageView filterView;
    private Context context;
    private BigDecimal totalAmount;
    private BigDecimal inAmount;
    private BigDecimal outAmount;
    private BillCountRequest billCountRequest;
    private OnHeaderClickListener headerClickListener;

    /**
     * The listener is read on each click, so it can be set any time after construction; while it
     * is null, filter taps are ignored.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * initViews must run before bindFilterClick, which needs the filterView it looks up.
     */
    public BillHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
        bindFilterClick();
    }

    @SuppressLint("Recycle")
    public BillHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindFilterClick();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_bill_header, this);
        timeView = (TextView) findViewById(R.id.tvTime);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        inAmountView = (TextView) findViewById(R.id.tvInAmount);
        outAmountView = (TextView) findViewById(R.id.tvOutAmount);
        filterView = (ImageView) findViewById(R.id.ivFilter);
    }

    private void bindFilterClick() {
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != headerClickListener) headerClickListener.onFilterClick();
            }
        });
    }

    /**
     * Each string must be valid BigDecimal text; anything else makes the constructor throw
     * NumberFormatException before any view is updated.
     */
    public void setData(String totalAmount, String inAmount, String outAmount) {
        this.totalAmount = new BigDecimal(totalAmount);
        this.inAmount = new BigDecimal(inAmount);
        this.outAmount = new BigDecimal(outAmount);
        // A compareTo result of 1 means strictly positive, so "12.50" is shown with a "+" in
        // front, while "0" or a negative amount is shown exactly as PriceUtils formats it.
        if (this.totalAmount.compareTo(new BigDecimal(0)) == 1) {
            totalAmountView.setText(String.format("+%s", PriceUtils.format(this.totalAmount)));
        } else {
            totalAmountView.setText(PriceUtils.format(this.totalAmount));
        }
        // Income is always prefixed "+" and expense "-", whatever sign the parsed value has.
        inAmountView.setText(String.format("+%s", PriceUtils.format(this.inAmount)));
        outAmountView.setText(String.format("-%s", PriceUtils.format(this.outAmount)));
    }

    public void setBillCountRequest(BillCountRequest billCountRequest) {
        this.billCountRequest = billCountRequest;
        // Today shows only the formatted begin date; the other types are matched in order, and any
        // unmatched type falls through to a begin~end range.
        if (this.billCountRequest.timeType == BillFilterTimeActivity.TYPE_TODAY) {
            timeView.setText(DateUtils.formatDate(this.billCountRequest.begin));
        } else if (this.billCountRequest.timeType == BillFilterTimeActivity.TYPE_CUSTOM) {
            // Both dates present gives a formatted "begin~end". Only begin present fills the
            // "after" template with the raw begin string. Otherwise the "ago" template gets the
            // raw end string, including when both dates are empty.
            if (!TextUtils.isEmpty(this.billCountRequest.begin) && !TextUtils.isEmpty(this.billCountRequest.end)) {
                timeView.setText(String.format("%s~%s", DateUtils.formatDate(this.billCountRequest.begin), DateUtils.formatDate(this.billCountRequest.end)));
            } else if (!TextUtils.isEmpty(this.billCountRequest.begin)) {
                timeView.setText(String.format(getResources().getString(R.string.bill_filter_txt_day_after), this.billCountRequest.begin));
            } else {
                timeView.setText(String.format(getResources().getString(R.string.bill_filter_txt_day_ago), this.billCountRequest.end));
            }
        } else if (this.billCountRequest.timeType == BillFilterTimeActivity.TYPE_TOTAL) {
            timeView.setText(R.string.bill_filter_txt_total);
        } else {
            timeView.setText(String.format("%s~%s", DateUtils.formatDate(this.billCountRequest.begin), DateUtils.formatDate(this.billCountRequest.end)));
        }
    }

    /**
     * Single callback, raised only by taps on the filter icon.
     */
    public interface OnHeaderClickListener {
        void onFilterClick();
    }
}
