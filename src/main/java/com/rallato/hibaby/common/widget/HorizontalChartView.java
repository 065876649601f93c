/*
 * Draws a horizontal bar chart of attendance, one row per entry: the entry's date on the left, a
 * bar whose length is attended over total, and the entry's text just right of the bar. Appearance
 * comes from styled XML attributes, which init reads once into one paint per drawn element. The
 * color setters later update both the stored value and the matching paint. setData copies entries
 * into the internal list and asks for layout and a redraw. onDraw then lays out the axes and rows
 * from the view's current size on every pass.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FLog;

import java.util.ArrayList;

public class HorizontalChartView extends View {
    /**
     * attrs
     */
    private String defaultXLabel = "x";
    private float defaultXLabelSize = 12;
    private int defaultXLabelColor = Color.GRAY;
    private String defaultYLabel = "y";
    private float defaultYLabelSize = 12;
    private int defaultYLabelColor = Color.GRAY;

    private float defaultDateSize = 14;
    private int defaultDateColor = Color.GRAY;

    private float defaultProgressTextSize = 12;
    private int defaultProgressTextColor = Color.GREEN;
    private int defaultProgressColor = Color.GREEN;

    private String xLabel = defaultXLabel;
    private float xLabelSize = defaultXLabelSize;
    private int xLabelColor = defaultXLabelColor;

    private String yLabel = defaultYLabel;
    private float yLabelSize = defaultYLabelSize;
    private int yLabelColor = defaultYLabelColor;

    private float dateSize = defaultDateSize;
    private int dateColor = defaultDateColor;

    private float progressTextSize = defaultProgressTextSize;
    private int progressTextColor = defaultProgressTextColor;
    private int progressColor = defaultProgressColor;

    private int axisColor = Color.rgb(230,230,230);
    /**
     * Bar thickness in pixels, fixed at 6dp; each bar extends this far down from its top edge.
     */
    private int barHeight = DensityUtils.dp2px(6);

    private Paint axisPaint;
    private Paint progressPaint;
    private Paint progressTextPaint;
    private Paint xLabelPaint;
    private Paint yLabelPaint;
    private Paint datePaint;

    /**
     * Owned by this view: setData replaces its contents instead of keeping the caller's list.
     */
    private ArrayList<AttendCountObject> data = new ArrayList<>();
    /**
     * Overwritten with each row's formatted date during onDraw, so afterwards it holds the last
     * row drawn.
     */
    private String currentDate = "10/10";


    public HorizontalChartView(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the styleable attributes by raw index, falling back to the defaults above, then builds
     * the paints that onDraw uses.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalChartView, 0, 0);

        // The labels are replaced only when the attribute is present, so a missing value keeps the
        // default label.
        if (typedArray.hasValue(0)) {
            xLabel = typedArray.getString(0);
        }
        // getDimension returns pixels, so the fallback of 12 is used as 12px, not 12sp.
        xLabelSize = typedArray.getDimension(2,
                defaultXLabelSize);
        xLabelColor = typedArray.getColor(1,
                defaultXLabelColor);


        if (typedArray.hasValue(6)) {
            yLabel = typedArray.getString(6);
        }
        yLabelSize = typedArray.getDimension(8,
                defaultYLabelSize);
        yLabelColor = typedArray.getColor(7,
                defaultYLabelColor);

        dateSize = typedArray.getDimension(10,
                defaultDateSize);
        dateColor = typedArray.getColor(7,
                defaultDateColor);

        progressTextSize = typedArray.getDimension(5,
                defaultProgressTextSize);
        progressTextColor = typedArray.getColor(4,
                defaultProgressTextColor);
        progressColor = typedArray.getColor(3,
                defaultProgressColor);
        // Recycling returns the TypedArray to the framework, so no reads may follow this line.
        typedArray.recycle();

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2);
        axisPaint.setColor(axisColor);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);

        xLabelPaint = new Paint();
        xLabelPaint.setColor(xLabelColor);
        xLabelPaint.setTextSize(xLabelSize);
        xLabelPaint.setAntiAlias(true);
        // Centered alignment makes every drawText x below the text's midpoint, which is why the
        // draw code adds or subtracts half a measured width.
        xLabelPaint.setTextAlign(Paint.Align.CENTER);

        yLabelPaint = new Paint();
        yLabelPaint.setColor(yLabelColor);
        yLabelPaint.setTextSize(yLabelSize);
        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setTextAlign(Paint.Align.CENTER);

        datePaint = new Paint();
        datePaint.setColor(dateColor);
        datePaint.setTextSize(dateSize);
        datePaint.setAntiAlias(true);
        datePaint.setTextAlign(Paint.Align.CENTER);

        progressTextPaint = new Paint();
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The date column is sized from the first entry's date. The right margin uses the entry
        // text with the most characters: for '3/4' and '12/20' it picks '12/20', and ties keep the
        // earlier entry.
        String longestDate = "";
        String longestNumber = "";

        if (!data.isEmpty()) {
            longestDate = DateUtils.formatTodM(data.get(0).dateTime);

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getString().length() > longestNumber.length()) {
                    longestNumber = data.get(i).getString();
                }
            }
        }

        /**
         * Figure out the chart area: the date column on the left, the axes,
         * and room for the progress text on the right.
         */

        int dateAreaWidth = (int)datePaint.measureText(longestDate, 0, longestDate.length()) +
                DensityUtils.dp2px(10);
        // Length of the x axis: the width left after the date column, the widest entry text and a
        // 10dp margin. For example, width 1000, column 120, text 60 and margin 30 give 790.
        int endX = (int)(width - dateAreaWidth -
                progressTextPaint.measureText(longestNumber, 0, longestNumber.length()) -
                DensityUtils.dp2px(10));
        Paint.FontMetrics fontMetrics = xLabelPaint.getFontMetrics();
        // Y position of the x axis, leaving room below it for the x label's full font height plus
        // 10dp.
        int endY = (int)(height - (fontMetrics.bottom - fontMetrics.top) - DensityUtils.dp2px(10));

        int _size = data.size();
        canvas.save();

        Paint.FontMetrics yLabelMetrics = yLabelPaint.getFontMetrics();
        float yLabelHeight = yLabelMetrics.bottom - yLabelMetrics.top;
        // With center alignment, adding half the label width puts its left edge at dateAreaWidth
        // minus 10dp; its baseline sits half its font height plus 2dp below the top.
        canvas.drawText(yLabel, dateAreaWidth - DensityUtils.dp2px(10) +
                yLabelPaint.measureText(yLabel, 0, yLabel.length()) / 2f,
                (yLabelMetrics.bottom - yLabelMetrics.top) / 2f + DensityUtils.dp2px(2),
                yLabelPaint);
        // The y axis starts at the y label's height, so the label sits above the axis rather than
        // on it.
        canvas.drawLine(dateAreaWidth, yLabelHeight, dateAreaWidth, endY, axisPaint);
        canvas.drawLine(dateAreaWidth, endY, dateAreaWidth + endX, endY, axisPaint);

        float xLabelWidth = xLabelPaint.measureText(xLabel, 0, xLabel.length());
        // Subtracting half its width makes the x label end at the axis end; its baseline is 10px
        // above the bottom, inside the space endY reserved.
        canvas.drawText(xLabel, dateAreaWidth + endX - xLabelWidth / 2f, height - 10, xLabelPaint);
        canvas.restore();

        Paint.FontMetrics datePaintFontMetrics = datePaint.getFontMetrics();
        float paddingBottom = DensityUtils.dp2px(4);
        // Row pitch: the date text height plus 4dp, so each row starts one pitch below the
        // previous one.
        float horizontalY = paddingBottom + (datePaintFontMetrics.bottom - datePaintFontMetrics.top);

        for (int i = 0; i < _size; i++) {
            canvas.save();
            AttendCountObject object = data.get(i);
            currentDate = DateUtils.formatTodM(object.dateTime);
            DensityUtils.dp2px(10);
            // Example: yLabelHeight 40, padding 12 and date height 50 give a pitch of 62, so row
            // 2's date baseline is 40 + 12 + 124 + 25 = 201.
            float txtLineY = yLabelHeight + paddingBottom +
                    i * horizontalY + (datePaintFontMetrics.bottom - datePaintFontMetrics.top) / 2;
            FLog.e("=====", "txt top:" + txtLineY);
            // dateAreaWidth is the first date's width plus 10dp, so this is half that date's
            // width, and the centered date text fills the column.
            float txtX = (float)(dateAreaWidth - DensityUtils.dp2px(10))/ 2;
            canvas.drawText(currentDate, txtX, txtLineY, datePaint);
            // This puts the bar top 2px below the row's top line: 40 + 12 + 124 + 2 = 178 for row
            // 2 above.
            float barLineY = txtLineY - (datePaintFontMetrics.bottom - datePaintFontMetrics.top) / 2 + 2;
            float progress = 0;
            // A zero or negative total leaves progress at 0 instead of being divided by; 3 of 4
            // gives 75.
            if (object.totalCount > 0) {
                progress = object.attendCount * 100f / object.totalCount;
            }

            // The cap keeps the bar inside the axis when attendance exceeds the total.
            if (progress > 100) {
                progress = 100;
            }

            FLog.e("===", "progress:" + progress + "/" + object.getString());

            // The product is cut to an int before integer division by 100, so the bar end lands on
            // whole pixels: 75 percent of 790 gives 59250 / 100 = 592, and dateAreaWidth is added
            // to that.
            float progressLineX = (int)(progress * endX) / 100 + dateAreaWidth;

            canvas.drawRect(dateAreaWidth, barLineY, progressLineX, barLineY + barHeight,
                    progressPaint);

            String progressTxt = object.getString();
            // The text is centered, so adding half its width plus 10dp puts its left edge 10dp
            // right of the bar end, on the date's baseline.
            canvas.drawText(progressTxt, progressLineX +
                    progressTextPaint.measureText(progressTxt, 0, progressTxt.length()) / 2 +
                    DensityUtils.dp2px(10), txtLineY, progressTextPaint);
            canvas.restore();
        }
    }


    /**
     * public method
     */
    public void setProgressColor(int color) {
        // The paint may be reused mid-frame, so the new color appears on the next draw; no redraw
        // is requested here.
        progressColor = color;
        if (null != progressPaint) {
            progressPaint.setColor(progressColor);
        }
    }

    public void setProgressTxtColor(int color) {
        progressTextColor = color;
        if (null != progressTextPaint) {
            progressTextPaint.setColor(progressTextColor);
        }
    }

    public void setXLabelColor(int color) {
        xLabelColor = color;
        if (null != xLabelPaint) {
            xLabelPaint.setColor(xLabelColor);
        }
    }

    /**
     * Applies one color to the bar, the bar text and the x label; the y label, dates and axes keep
     * their own colors.
     */
    public void setMainColor(int color) {
        progressColor = color;
        if (null != progressPaint) {
            progressPaint.setColor(progressColor);
        }
        progressTextColor = color;
        if (null != progressTextPaint) {
            progressTextPaint.setColor(progressTextColor);
        }
        xLabelColor = color;
        if (null != xLabelPaint) {
            xLabelPaint.setColor(xLabelColor);
        }
    }

    /**
     * Both labels must be non-null, because onDraw measures their length; they show at the next
     * draw.
     */
    public void setLabelTxt(String xLabel, String yLabel) {
        this.xLabel = xLabel;
        this.yLabel = yLabel;
    }

    /**
     * A null list just empties the chart. Later changes to the caller's list don't show until
     * setData runs again. postInvalidate schedules the redraw on the UI thread after the layout
     * request.
     */
    public void setData(ArrayList<AttendCountObject> data) {
        this.data.clear();
        if (null != data) {
            this.data.addAll(data);
        }

        requestLayout();
        postInvalidate();
    }
}
