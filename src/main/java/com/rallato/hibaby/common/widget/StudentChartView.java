/*
 * Draws a horizontal bar chart with one row per AttendCountObject, top to bottom: the month text
 * on the left, a bar starting at a vertical axis, and the student count just past the bar's end.
 * init turns styled attributes into colors and sizes and builds every Paint. The setters change
 * both the stored value and its paint. setData replaces the rows and asks for a redraw. onDraw
 * finds the largest count, sizes the axes from text measurements, draws both axes and their
 * labels, and then draws each row with a bar length proportional to its count over that largest
 * count.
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
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FLog;

import java.util.ArrayList;

public class StudentChartView extends View {
    private String defaultXLabel = "x";//X轴标签
    private float defaultXLabelSize = 12;//x轴标签字号
    private int defaultXLabelColor = Color.GRAY;//X轴颜色
    private String defaultYLabel = "y";//y轴标签
    private float defaultYLabelSize = 12;//y轴标签字号
    private int defaultYLabelColor = Color.GRAY;//y轴颜色
    private float defaultMonthTextSize = 14;//月份字号
    private int defaultMonthTextColor = Color.GRAY;//月份颜色
    private float defaultProgressTxtSize = 12;//进度文本字号
    private int defaultProgressTxtColor = Color.GREEN;//进度文本颜色
    private int defaultProgressColor = Color.GREEN;//进度条颜色

    private String xLabel = defaultXLabel;//X轴标签
    private float xLabelSize = defaultXLabelSize;//x轴标签字号
    private int xLabelColor = defaultXLabelColor;//X轴颜色
    private String yLabel = defaultYLabel;//y轴标签
    private float yLabelSize = defaultYLabelSize;//y轴标签字号
    private int yLabelColor = defaultYLabelColor;//y轴颜色
    private float monthTextSize = defaultMonthTextSize;//月份字号
    private int monthTextColor = defaultMonthTextColor;//月份颜色
    private float progressTxtSize = defaultProgressTxtSize;//进度文本字号
    private int progressTxtColor = defaultProgressTxtColor;//进度文本颜色
    private int progressColor = defaultProgressColor;//进度条颜色
    private int axisColor = Color.rgb(0xe6, 0xe6, 0xe6);//坐标轴颜色,固定不变
    private int barHeight = DensityUtils.dp2px(6);//进度条高度，这个是固定的

    private Paint yLabelPaint;
    private Paint xLabelPaint;
    private Paint monthPaint;
    private Paint progressTxtPaint;
    private Paint progressPaint;
    private Paint axisPaint;

    /**
     * Owned copy of the rows. setData refills it, and onDraw draws it in list order.
     */
    private ArrayList<AttendCountObject> attendCounts = new ArrayList<>();
    /**
     * Replaced by each row's month inside onDraw, so this starting value is never drawn.
     */
    private String currentMonth = "10/1000";

    /**
     * Paints are built only in init, which this constructor calls with no attributes; the setters
     * below still check each paint for null.
     */
    public StudentChartView(Context context) {
        super(context);
        init(context, null);
    }

    public StudentChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StudentChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads HorizontalChartView attributes by index. Both labels keep their defaults unless the
     * attribute is present. When a size attribute is absent, getDimension returns the raw default
     * unchanged, so text is drawn at 12 px, not 12 sp.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalChartView, 0, 0);
        if (array.hasValue(0)){
            this.xLabel = array.getString(0);
        }
        this.xLabelSize = array.getDimension(2, defaultXLabelSize);
        this.xLabelColor=array.getColor(1, defaultXLabelColor);
        if (array.hasValue(6)){
            this.yLabel = array.getString(6);
        }
        this.yLabelSize = array.getDimension(8, defaultYLabelSize);
        yLabelColor = array.getColor(7,defaultYLabelColor);
        monthTextSize = array.getDimension(10,defaultMonthTextSize);
        this.monthTextColor=array.getColor(7,defaultMonthTextColor);
        progressTxtSize = array.getDimension(5, defaultProgressTxtSize);
        progressTxtColor  =array.getColor(4, defaultProgressTxtColor);
        progressColor = array.getColor(3, defaultProgressColor);
        // All reads come before recycle, because the TypedArray must not be used after it is
        // recycled.
        array.recycle();
        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2F);
        axisPaint.setColor(axisColor);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);

        xLabelPaint = new Paint();
        xLabelPaint.setColor(xLabelColor);
        xLabelPaint.setTextSize(xLabelSize);
        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setTextAlign(Paint.Align.CENTER);

        yLabelPaint = new Paint();
        yLabelPaint.setColor(yLabelColor);
        yLabelPaint.setTextSize(yLabelSize);
        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setTextAlign(Paint.Align.CENTER);

        monthPaint = new Paint();
        monthPaint.setColor(monthTextColor);
        monthPaint.setTextSize(monthTextSize);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextAlign(Paint.Align.CENTER);

        progressTxtPaint = new Paint();
        progressTxtPaint.setColor(progressTxtColor);
        progressTxtPaint.setTextSize(progressTxtSize);
        progressTxtPaint.setAntiAlias(true);
        progressTxtPaint.setTextAlign(Paint.Align.CENTER);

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
        // Stays 0 for an empty list or when no count is positive, and the progress step relies on
        // that to avoid dividing by zero.
        int max = 0;
        if (!attendCounts.isEmpty()) {
            for (int i = 0; i < attendCounts.size(); i++) {
                if (attendCounts.get(i).studentNum > max) {
                    max = attendCounts.get(i).studentNum;
                }
            }
        }
        String maxStr = String.valueOf(max);
//首先计算出实际画图时x,y轴的坐标偏移量----------------------------------------------->
        float axisLeft = (int) monthPaint.measureText(("01/1000"), 0, "01/1000".length()) + DensityUtils.dp2px(10);
        int rightPadding = DensityUtils.dp2px(10);
        // Leaves room on the right for the widest count text plus padding, so the full-length bar
        // still has space for its number. For example, width 1000, axisLeft 100, max text 30 and
        // padding 30 give 840.
        int chartWidth = (int) (width - axisLeft - progressTxtPaint.measureText(maxStr, 0, maxStr.length()) - rightPadding);
        //文字是prient.setTextAlign(Prient.CENTER),文字起始点是底部居中，上移一个文字高度就是下文字的左上角的y分向量，moveOffset也是文字的高度
        Paint.FontMetrics xFontMetrics = xLabelPaint.getFontMetrics();
        float moveOffset = xFontMetrics.bottom - xFontMetrics.top;
        // Reserves one x-label line height plus 10dp at the bottom, below the horizontal axis, for
        // the x label.
        int chartHeight = (int) (height - moveOffset - DensityUtils.dp2px(10));
        int yNums = attendCounts.size();

//画y轴的坐标轴、月份标签-------------------------------------->
        canvas.save();

        Paint.FontMetrics yFontMetrics = yLabelPaint.getFontMetrics();
        float yLabelOffset = yFontMetrics.bottom - yFontMetrics.top;

        // The paint centers text on x, so adding half the label width puts its left edge at
        // axisLeft minus 10dp, which is the end of the sample month width.
        canvas.drawText(yLabel, axisLeft - DensityUtils.dp2px(10) + yLabelPaint.measureText(yLabel, 0, yLabel.length()) / 2, (yFontMetrics.bottom - yFontMetrics.top) / 2 + DensityUtils.dp2px(2), yLabelPaint);

        // The vertical axis starts one y-label line height down, just below the y label.
        float axisTop = yLabelOffset;
        canvas.drawLine(axisLeft, axisTop, axisLeft, chartHeight, axisPaint);

        //画X轴坐标轴、标签-------------------------------------->
        int axisBottom = chartHeight;
        canvas.drawLine(axisLeft, axisBottom, axisLeft + chartWidth, axisBottom, axisPaint);

        // The paint centers text, so subtracting half the width aligns the label's right edge with
        // the axis end. Its baseline sits 10 raw pixels above the bottom edge.
        canvas.drawText(xLabel, axisLeft + chartWidth - xLabelPaint.measureText(xLabel, 0, xLabel.length()) / 2, height - 10, xLabelPaint);

        canvas.restore();
        //月份文字高度
        Paint.FontMetrics monthFontMetrics = monthPaint.getFontMetrics();
        float monthMargin = DensityUtils.dp2px(4);
        // Row pitch is one month line height plus 4dp.
        float monthOffset = monthMargin + (monthFontMetrics.bottom - monthFontMetrics.top);
        for (int i = 0; i < yNums; i++) {
            canvas.save();
            AttendCountObject countObject = attendCounts.get(i);
            currentMonth = countObject.getMonth();
            float txtLeft = DensityUtils.dp2px(10);
            // The top of row i. For example, row 2 starts at yLabelOffset + 4dp + 2 × monthOffset.
            // The next line then moves down half a line height to set the text baseline.
            float txtTop = yLabelOffset + monthMargin + i * monthOffset;
            txtTop += (monthFontMetrics.bottom - monthFontMetrics.top) / 2;
            //居中显示
            FLog.e("=====", "txt top:"+txtTop);
            // Centers the month text in the area left of the axis, at half of the sample text
            // width.
            canvas.drawText(currentMonth, (axisLeft - DensityUtils.dp2px(10)) / 2, txtTop, monthPaint);
            //进度条顶部的y坐标
            float startY = txtTop - (monthFontMetrics.bottom - monthFontMetrics.top) / 2 + 2;
            int progress = 0;
            if(max>0){
                // Integer percentage of the largest count. For example, 3 students with a max of 8
                // gives 300 / 8 = 37.
                progress = countObject.studentNum*100/max;
            }
            if (progress > 100) {
                progress = 100;
            }
            // Integer pixel length. For example, a chartWidth of 840 at 37 percent gives 840 × 37
            // / 100 = 310 px past axisLeft.
            float progressRight = axisLeft + (chartWidth * progress / 100);
            canvas.drawRect(axisLeft, startY, progressRight, startY + barHeight, progressPaint);
            String number = String.valueOf(countObject.studentNum);
            // Adding half the text width to the center-aligned x makes the number's left edge
            // start 10dp after the bar's end.
            float numberX = progressRight + progressTxtPaint.measureText(number, 0, number.length()) / 2 + DensityUtils.dp2px(10);
            canvas.drawText(number, numberX, txtTop, progressTxtPaint);
            canvas.restore();
        }
    }

    /**
     * Takes effect on the next draw, because no redraw is requested here. The same holds for the
     * other color setters.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        if (progressPaint != null)
            progressPaint.setColor(this.progressColor);
    }

    public void setProgressTxtColor(int progressTxtColor) {
        this.progressTxtColor = progressTxtColor;
        if (progressTxtPaint != null) {
            progressTxtPaint.setColor(progressTxtColor);
        }
    }

    public void setXLabelColor(int xLabelColor) {
        this.xLabelColor = xLabelColor;
        if (xLabelPaint != null) {
            xLabelPaint.setColor(this.xLabelColor);
        }
    }

    /**
     * Applies one color to the bars, the count text and the x label together.
     */
    public void setMainColor(int mMainColor) {
        this.progressColor = mMainColor;
        if (progressPaint != null) {
            progressPaint.setColor(this.progressColor);
        }
        this.progressTxtColor = mMainColor;
        if (progressTxtPaint != null) {
            progressTxtPaint.setColor(progressTxtColor);
        }
        this.xLabelColor = mMainColor;
        if (xLabelPaint != null) {
            xLabelPaint.setColor(this.xLabelColor);
        }
    }

    /**
     * The label strings are measured and drawn as given on the next onDraw. No redraw is requested
     * here.
     */
    public void setLabelTxt(String xLabelTxt, String yLabelTxt) {
        this.xLabel = xLabelTxt;
        this.yLabel = yLabelTxt;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not change the chart. A null
     * argument just empties it. postInvalidate can be called from any thread.
     */
    public void setData(ArrayList<AttendCountObject> countObjects) {
        attendCounts.clear();
        if (countObjects != null) {
            attendCounts.addAll(countObjects);
        }
        requestLayout();
        postInvalidate();
    }
}
