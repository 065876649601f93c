/*
 * Lets the user pick a text size with a slider and previews it live by changing the app-wide font
 * scale. initData loads the saved scale, and initEvent turns it into a slider size and maps every
 * slider change back to a scale. applyFontScale pushes that scale into the application's Resources
 * and resizes the preview texts. Leaving through the toolbar title or the back key calls
 * saveFontScale, which stores a changed scale and recreates the home and settings screens.
 */
package com.rallato.hibaby.ui.setting;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.widget.FontResizeView;
import com.rallato.hibaby.common.widget.SimpleToolbar;

import java.util.ArrayList;

@Layout(R.layout.activity_setting_font)
public class SettingFontActivity extends MVPBaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.fontResizeView)
    FontResizeView fontResizeView;
    @BindView(R.id.tvFontTitle)
    TextView tvFontTitle;
    @BindView(R.id.tvFontContent)
    TextView tvFontContent;
    @BindView(R.id.tvFontHelp)
    TextView tvFontHelp;


    /**
     * The slider size that corresponds to fontScale 1.0; both conversions below pivot on it.
     */
    float baseFontSize = 14.0f;
    float fontScale = 1.0f;

    @Override
    protected void initData() {
        toolbar.setMainTitle(mContext.getResources().getString(R.string.setting_font));
        bindTitle(toolbar);

        // Passes 1.0f as the default for when nothing is stored. initEvent reads fontScale to
        // place the slider, so this value has to be loaded first.
        fontScale = (float) SPUtils.get(mContext, "font_scale", 1.0f);
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(v -> {
            saveFontScale();
            finish();
        });

        // Maps scale to slider size as 14 + (scale − 1) × 16, so 1.125 gives 16; any scale below
        // 1.0 is placed at 12.
        float baseSize;
        if (fontScale < 1.0) {
            baseSize = 12;
        } else {
            baseSize = baseFontSize + (fontScale - 1) * 16;
        }
        fontResizeView.setFontSize(baseSize);
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFontChange(float fontSize) {
                // Both branches reduce to 1 + (size − 14) × 0.0625: size 16 gives 1.125 and size
                // 12 gives 0.875, the inverse of the placement above.
                if (fontSize < baseFontSize) {
                    fontScale = (float) (1.0 - (double) (baseFontSize - fontSize) * 0.125 / 2.0);
                } else {
                    fontScale = (float) (1.0 + (double) (fontSize - baseFontSize) * 0.125 / 2.0);
                }
                applyFontScale();
            }
        });
    }

    private void applyFontScale() {
        Resources resources = MyApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        // Updating the application's Resources configuration makes sp-based dimensions read from
        // it afterwards reflect the new scale.
        configuration.fontScale = fontScale;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);

        // getDimension already returns pixels with the scale applied, so the size is set as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        tvFontTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_title_primary));
        tvFontContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_title_secondary));
        tvFontHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_title_secondary));

        toolbar.setMainTitleSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_navigation_head));

        // The slider is reset to 14 × scale, e.g. 15.75 for 1.125, and postInvalidate requests a
        // redraw.
        fontResizeView.setFontSize(baseFontSize * fontScale);
        fontResizeView.postInvalidate();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; saveFontScale then still compares, stores and
        // recreates the other screens.
        super.onBackPressed();
        saveFontScale();
    }

    private void saveFontScale() {
        //保存字体缩放并重建首页和设置界面
        float temp = (float) SPUtils.get(mContext, "font_scale", 1.0f);
        // Only a scale that differs from the stored one is written; an unchanged scale just
        // finishes this activity.
        if (fontScale != temp) {
            SPUtils.put(mContext, "font_scale", fontScale);
            // Recreates each tracked activity that is not destroyed and whose local class name
            // starts with the home or settings class name, so they are built again under the new
            // scale.
            ArrayList<Activity> activityList = ExitApp.getInstance().getActivityList();
            for (int i = 0; i < activityList.size(); i++) {

                if (activityList.get(i).getLocalClassName().startsWith("com.rallato.hibaby.ui.home.HomeActivity")
                        || activityList.get(i).getLocalClassName().startsWith("com.rallato.hibaby.ui.setting.SettingActivity")) {
                    if (!activityList.get(i).isDestroyed()) {
                        activityList.get(i).recreate();
                    }
                }

            }
        } else {
            finish();
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
