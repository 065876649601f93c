/*
 * One banner page: an image sized to the screen width at a fixed aspect ratio, plus an optional
 * tag and four attendance counts. setData picks the presentation from object.type. Types 1 and 4
 * show only the remote image at bannerImg, with the tag and totals hidden. Types 2 and 3 show a
 * bundled drawable, a tag title and the four counts. Any other type changes nothing, so the view
 * keeps whatever it showed before.
 */
package com.rallato.hibaby.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideUtils;

/**
 * Home页面Banner
 */
public class BannerView extends RelativeLayout {
    private ImageView bannerImage;
    private TextView tagView;
    private ViewGroup totalLayout;
    private TextView inCountView;
    private TextView outCountView;
    private TextView leaveCountView;
    private TextView absenceCountView;

    /**
     * Both shorter constructors chain to the three-argument one, which inflates the layout before
     * initView looks up its children.
     */
    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_home_banner, this);
        initView();
    }

    protected void initView() {
        // The context is cast to Activity, so this view can only be created with an Activity
        // context; any other context throws ClassCastException here.
        int screenWidth = DensityUtils.getScreenWidth((Activity) getContext());
        bannerImage = (ImageView) findViewById(R.id.ivAd);
        bannerImage.getLayoutParams().width = screenWidth;
        // Height is width divided by 1.875, then truncated; a screen width of 1080 gives a height
        // of 576.
        bannerImage.getLayoutParams().height = (int) (screenWidth / 1.875f);
        tagView = (TextView) findViewById(R.id.tvTag);
        totalLayout = (ViewGroup) findViewById(R.id.layoutTotal);
        inCountView = (TextView) findViewById(R.id.tvIn);
        outCountView = (TextView) findViewById(R.id.tvOut);
        leaveCountView = (TextView) findViewById(R.id.tvLeave);
        absenceCountView = (TextView) findViewById(R.id.tvAbsence);
    }

    public void setData(BannerObject object) {
        if (1 == object.type || 4 == object.type) {
            // GONE also removes the space these views take up, so the image is the only visible
            // content for these types.
            tagView.setVisibility(GONE);
            totalLayout.setVisibility(GONE);
            GlideUtils.loadImageViewCache(getContext(), object.bannerImg, bannerImage);
        } else if (2 == object.type || 3 == object.type) {
            tagView.setVisibility(VISIBLE);
            totalLayout.setVisibility(VISIBLE);
            if (2 == object.type) {
                tagView.setText(R.string.main_txt_student_title);
                // The selected state is true for type 2 and false for type 3, so any
                // state-dependent drawable on the tag follows the type along with the text and
                // image.
                tagView.setSelected(true);
                GlideUtils.loadImageView(getContext(), R.drawable.banner1, bannerImage);
            } else {
                tagView.setText(R.string.main_txt_employee_title);
                tagView.setSelected(false);
                GlideUtils.loadImageView(getContext(), R.drawable.banner2, bannerImage);
            }
            // String.valueOf makes the text the number itself; an int passed straight to setText
            // would be read as a string resource id.
            inCountView.setText(String.valueOf(object.attendCount));
            outCountView.setText(String.valueOf(object.checkOutCount));
            leaveCountView.setText(String.valueOf(object.leaveCount));
            absenceCountView.setText(String.valueOf(object.notAttendCount));
        }
    }
}
