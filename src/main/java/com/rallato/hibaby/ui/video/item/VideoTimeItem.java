/*
 * Binds one VideoTimeObject to a row showing its time range. Both the begin and end strings are
 * passed through DateUtils.formatHMSToHM and joined with a hyphen into a single text view.
 */
package com.rallato.hibaby.ui.video.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.ui.video.object.VideoTimeObject;

@Layout(R.layout.item_vedio_time)
public class VideoTimeItem extends AbstractItem<VideoTimeObject>{
    @BindView(R.id.tvContent)
    TextView tvContent;

    public VideoTimeItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(VideoTimeObject data, int position) {
        // Both ends go through the same formatter and are joined as "begin-end" with no spaces;
        // the position argument is not used.
        String displayString = String.format("%s-%s", DateUtils.formatHMSToHM(data.beginTime), DateUtils
                .formatHMSToHM(data.endTime));
        tvContent.setText(displayString);
    }
}
