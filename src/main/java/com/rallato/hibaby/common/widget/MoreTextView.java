/*
 * A vertical layout, inflated from layout_more, that holds a text view with a toggle label below
 * it; the toggle switches the text between all of its lines and at most maxLines lines. setText
 * and toggle clicks set needsMeasure. The next onMeasure then measures the text without a line
 * limit and hides the toggle when the text fits in maxLines. Otherwise it shows the toggle and
 * applies the limit while expanded is true. expanded is the shared state: the click handler flips
 * it and reports it to the optional listener.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;

public class MoreTextView extends LinearLayout {

    /**
     * Children of the inflated layout, looked up once in readAttributes.
     */
    TextView sourceTextView, expandTextView;
    /**
     * May be null; it is checked before every call.
     */
    OnExpandStateChangeListener expandListener;

    /**
     * Called after each toggle click with the new expanded value; true means the text is now
     * limited to maxLines.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpand);
    }

    /**
     * 展开标签文字大小
     */
    private int expandTextSize = 12;

    /**
     * 文本内容大小
     */
    private int sourceTextSize = 12;

    /**
     * 文本内容颜色
     */
    private int sourceTextColor = Color.parseColor("#3c3c40");
    /**
     * 展开文本颜色
     */
    private int expandTextColor = Color.parseColor("#fc9400");
    /**
     * 显示最大行数
     */
    private int maxLines = 0;

    /**
     * Set by setText and by toggle clicks; onMeasure clears it and does the line-count pass only
     * while it is true.
     */
    boolean needsMeasure = false;

    /**
     * origin TextView 的高度
     */
    int textHeight = 0;
    /**
     * 为 true 时文本收起，只显示 maxLines 行
     */
    boolean expanded = true;

    /**
     * layout完整高度
     */
    int expandedHeight = 0;

    /**
     * layout 收缩后高度 源 - 收缩
     */
    int collapsedOffset = 0;

    /**
     * 展开 收缩标签
     */
    private CharSequence[] expandLabels = new CharSequence[]{"展开" , "收起"};

    /* 构造函数 */

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MoreTextView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this layout, so
     * findViewById on the returned view finds them. Sizes come back in pixels, and applyStyles
     * sets them with COMPLEX_UNIT_PX, so no second density scaling happens. A missing maxLines
     * attribute yields 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_more, this, true);
        sourceTextView = (TextView) v.findViewById(R.id.id_source_textview);
        expandTextView = (TextView) v.findViewById(R.id.id_expand_textview);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MoreTextView);
        expandTextColor = typeArray.getColor(2, expandTextColor);
        sourceTextColor = typeArray.getColor(4, sourceTextColor);
        maxLines = typeArray.getInt(0, 0);

        sourceTextSize = typeArray.getDimensionPixelSize(5, sourceTextSize);
        expandTextSize = typeArray.getDimensionPixelSize(3, expandTextSize);

        typeArray.recycle();
        applyStyles();
    }

    private void applyStyles() {
        // The string resources replace the initial labels: index 0 is shown while expanded is
        // true, index 1 while it is false.
        expandLabels[0] = getResources().getString(R.string.dynamic_txt_expand);
        expandLabels[1] = getResources().getString(R.string.dynamic_txt_collapse);
        sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sourceTextSize);
        sourceTextView.setTextColor(sourceTextColor);
        expandTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
        expandTextView.setTextColor(expandTextColor);
    }

    /**
     * The click handler is attached here, so it exists only when this view is inflated from a
     * layout file.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the label by the new state keeps it matching setText(text,
                // defaultExpanded); needsMeasure plus requestLayout make onMeasure reapply or drop
                // the line limit.
                expanded = !expanded;
                if (expanded) {
                    expandTextView.setText(expandLabels[0]);
                    if (expandListener != null){
                        expandListener.onExpandStateChanged(true);
                    }
                } else {
                    expandTextView.setText(expandLabels[1]);
                    if (expandListener != null){
                        expandListener.onExpandStateChanged(false);
                    }
                }
                needsMeasure = true;
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The flag is cleared right away, so only one pass per setText or click does the
        // line-count work; a GONE view keeps the flag for later.
        if (getVisibility() != View.GONE && needsMeasure) {
            needsMeasure = false;

            // Hiding the toggle and lifting the limit lets the next measure report the text's full
            // line count.
            expandTextView.setVisibility(GONE);
            sourceTextView.setMaxLines(Integer.MAX_VALUE);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // With maxLines 3, text that wraps to five lines continues and gets the toggle; two
            // lines return here, leaving the toggle hidden and the full text shown.
            if (sourceTextView.getLineCount() <= maxLines) {
                return;
            }

            // Full height of every line, taken while no limit is set.
            textHeight = measureTextHeight(sourceTextView);

            if (expanded) {
                sourceTextView.setMaxLines(maxLines);
            }
            expandTextView.setVisibility(VISIBLE);

            // Remeasuring makes the measured size include the limit and the now-visible toggle.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (expanded) {
                // getHeight is only valid after layout, so the runnable reads it later.
                // collapsedOffset is this layout's height beyond the text view: 300 total minus
                // 240 of text gives 60.
                sourceTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        collapsedOffset = getHeight() - sourceTextView.getHeight();
                        expandedHeight = getMeasuredHeight();
                    }
                });
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, and adding the compound top and bottom
     * padding gives the full content height; five lines ending at 200 with 8px on each side give
     * 216. getLayout is non-null here because the caller measures first.
     */
    private int measureTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int offsetY = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingBottom() + textView.getCompoundPaddingTop();
        return offsetY + padding;
    }


    /*--------------------public method----------------------------*/
    public void setText(String text) {
        // The flag is set first, so the layout pass that follows setText redoes the line count for
        // the new text.
        needsMeasure = true;
        sourceTextView.setText(text);
    }

    public void setText(String text, boolean defaultExpanded) {
        // State and label are set before the text, so the coming measure applies the matching
        // limit.
        expanded = defaultExpanded;

        if (expanded) {
            expandTextView.setText(expandLabels[0]);
        } else {
            expandTextView.setText(expandLabels[1]);
        }
        setText(text);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // getLayoutParams must be non-null, so the view needs layout params, such as from a
        // parent, before this call; WRAP_CONTENT lets the new text decide the height.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.expandListener = listener;
    }
}
