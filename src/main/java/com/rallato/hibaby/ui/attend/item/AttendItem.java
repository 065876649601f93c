/*
 * Renders one check-in or check-out record for a day from an AttendOfDayObject: a status line with
 * its time, an optional photo grid, a temperature line, a location, the ivEntrust mark and an
 * attendance icon. Each optional part is set to VISIBLE or GONE on every bind, so a reused row
 * never keeps the previous record's state. Tapping a photo opens ImagePreviewActivity with all
 * photos of the record, but only once a listener has been supplied through setExcessiveObj.
 */
package com.rallato.hibaby.ui.attend.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.AttendImageAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.item_attend)
public class AttendItem extends AbstractItem<AttendOfDayObject> {

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivAttend)
    ImageView ivAttend;
    @BindView(R.id.ivEntrust)
    ImageView ivEntrust;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    /**
     * Set by setExcessiveObj; while it is null, photo taps do nothing.
     */
    private OnExcessiveListener excessiveListener;

    public AttendItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AttendOfDayObject data, int position) {
        // Type 4 gives the check-out label and any other type gives the check-in label, followed
        // by the formatted attendTime. The icon below uses the same test.
        String status = String.format("%s %s", itemView.getResources().getString(4 == data.getType() ? R.string.attend_txt_check_out : R.string.attend_txt_check_in),
                DateUtils.formatDateTotal(data.attendTime));
        ivStatus.setImageResource(4 == data.getType() ? R.drawable.ic_attend_out : R.drawable.ic_attend_in);
        // When signInType is 8, the teacher name filled into R.string.attend_txt_cell_teacher is
        // appended in parentheses, giving "<status> ( <teacher text> )". Other types show the
        // status alone.
        String title = 8 == data.signInType ? String.format("%s ( %s )",
                status, String.format(itemView.getResources().getString(R.string.attend_txt_cell_teacher), data.getTeacherName())) : status;
        tvContent.setText(title);
        if(!TextUtils.isEmpty(data.attendImg)){
            rvImages.setVisibility(View.VISIBLE);
            // attendImg is a comma-separated list; for example, "a.jpg,b.jpg" gives two images in
            // a 2-column grid. The list is final, so the click handler below previews exactly this
            // bind's images.
            final List<String> images = Arrays.asList(data.attendImg.split(","));
            AttendImageAdapter adapter = new AttendImageAdapter(images);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            // Removing the first existing decoration before adding a new one keeps spacing from
            // stacking each time a reused row is bound again.
            if (rvImages.getItemDecorationCount() > 0 &&
                    null != rvImages.getItemDecorationAt(0)) {
                rvImages.removeItemDecoration(rvImages.getItemDecorationAt(0));
            }
            rvImages.addItemDecoration(new GridSpacingItemDecoration(itemView.getContext(), 2, 16, false));
            rvImages.setLayoutManager(layoutManager);
            rvImages.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, View view, int position) {
                    previewImage((String) o, view, position);
                }

                public void previewImage(String url, View view, int position) {
                    // Without a listener, no preview is started.
                    if (null == excessiveListener) return;
                    excessiveListener.getImagePicker();
                    // Every image of the record is passed, not only the tapped one. The tapped
                    // cell's index in the grid goes under selected_image_position.
                    ArrayList<ImageItem> items = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = images.get(i);
                        items.add(imageItem);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", items);
                    bundle.putSerializable("extra_image_status", false);
                    Intent intent = new Intent(rvImages.getContext(), ImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    rvImages.getContext().startActivity(intent);
                }
            });
        }else{
            rvImages.setVisibility(View.GONE);
        }
        // A temperature of zero or below hides the line. Otherwise the line shows the label, the
        // value formatted by PriceUtils, and ℃.
        if(data.getTemperature() > 0){
            tvTemperature.setVisibility(View.VISIBLE);
            String info = String.format("%s : %s℃", tvTemperature.getResources().getString(R.string.health_txt_temperature), PriceUtils.format(data.getTemperature()));
            tvTemperature.setText(info);
        }else{
            tvTemperature.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.checkLocation)){
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(data.checkLocation);
        }else{
            tvLocation.setVisibility(View.GONE);
        }

        // ivEntrust appears only for signInType 5, 6 or 10.
        if(6 == data.signInType || 5 == data.signInType || 10 == data.signInType){
            ivEntrust.setVisibility(View.VISIBLE);
        }else{
            ivEntrust.setVisibility(View.GONE);
        }

        // ivAttend is always set here, from getAttendResId, with no visibility change.
        ivAttend.setImageResource(data.getAttendResId());
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // A non-null obj of another type throws ClassCastException here. A null obj is accepted
        // and leaves photo previews off.
        excessiveListener = (OnExcessiveListener) obj;
    }

    /**
     * Of its two methods, this item calls only getImagePicker, just before starting a preview.
     */
    public interface OnExcessiveListener{
        ImagePicker getImagePicker();
        int getCount();
    }
}
