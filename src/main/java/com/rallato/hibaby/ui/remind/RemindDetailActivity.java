/*
 * Shows one remind in full: the student, the date, the teachers, a list of items, an image grid,
 * notes and a colored status line. initData reads the "id" extra, sets up three RecyclerViews over
 * lists that the activity owns, and asks the presenter for the detail. onGetDetailSuccess refills
 * those same lists in place and notifies each adapter. Sending a note through the message dialog
 * and confirming the feed button both go through the presenter, and their success callbacks
 * request the detail again so the screen shows the new server state. Completing a remind also
 * posts event type 22, which RemindFragment handles by reloading its list from page 1.
 */
package com.rallato.hibaby.ui.remind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RemindImageAdapter;
import com.rallato.hibaby.adapter.RemindItemAdapter;
import com.rallato.hibaby.adapter.RemindNoteAdapter;
import com.rallato.hibaby.bean.RemindItemObject;
import com.rallato.hibaby.bean.RemindNoteObject;
import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.RemindMessageDialog;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.activity_remind_detail)
public class RemindDetailActivity extends MVPBaseActivity<RemindDetailPresenter> implements RemindDetailContact.View{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.layoutContent)
    View layoutContent;

    @BindView(R.id.tvStudentName)
    TextView tvStudentName;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvTeacher)
    TextView tvTeacher;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.ivMessage)
    ImageView ivMessage;

    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;

    @BindView(R.id.tvFeed)
    TextView tvFeed;

    /**
     * The three adapters hold references to items, notes and imageUrls. onGetDetailSuccess
     * therefore clears and refills these lists and never replaces them.
     */
    RemindItemAdapter itemAdapter;
    RemindNoteAdapter noteAdapter;
    RemindMessageDialog messageDialog;

    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stays null until the first image preview, which fetches the ImagePicker instance and gives
     * it a Glide loader once.
     */
    ImagePicker imagePicker = null;
    RemindImageAdapter  imageAdapter;

    /**
     * Taken from the "id" extra, and passed to every getDetail, sendMessage and complete call.
     */
    private String remindId;
    private RemindObject remind;

    ArrayList<RemindItemObject> items = new ArrayList<>();
    ArrayList<RemindNoteObject> notes = new ArrayList<>();

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        remindId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.remind_title));
        bindTitle(toolbar);

        // The list is reassigned before its adapter is built, so the adapter holds this new
        // instance. After this point the field must only be mutated, never reassigned, or the
        // adapter would keep showing a stale list.
        items = new ArrayList<>();
        itemAdapter = new RemindItemAdapter(items);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setAdapter(itemAdapter);
        // Nested scrolling is turned off for each list, so the list takes no part in the scrolling
        // of an enclosing nested-scroll parent.
        rvItems.setNestedScrollingEnabled(false);

        notes = new ArrayList<>();
        noteAdapter = new RemindNoteAdapter(notes);
        noteAdapter.setHasMore(true);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(noteAdapter);
        rvMessage.setNestedScrollingEnabled(false);

        // Images are laid out in three columns, and the spacing decoration is given the same span
        // count of 3.
        rvImages.setLayoutManager(new GridLayoutManager(mContext,3));
        imageAdapter = new RemindImageAdapter(imageUrls);
        rvImages.setAdapter(imageAdapter);
        rvImages.addItemDecoration(new GridSpacingItemDecoration(mContext,3,16,true));

        // The request comes last, after all adapters exist, because the success callback calls
        // notifyDataSetChanged on each of them.
        mPresenter.getDetail(remindId);
    }

    /**
     * Bound to ivMessage and tvFeed through the generated binding. ivMessage opens the note dialog
     * directly. tvFeed first shows a confirm dialog and calls complete only from its confirm
     * callback, so cancelling sends nothing.
     */
    @OnClick({R.id.ivMessage,R.id.tvFeed})
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.ivMessage:
                showMessageDialog();
                break;
            case R.id.tvFeed:
                CustomConfirmDialog  dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.remind_txt_tips_feeded),getResources().getString(R.string.remind_btn_tips_cancel),getResources().getString(R.string.remind_btn_tips_confirm));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.complete(remindId);
                    }
                });
                dialog.show(getFragmentManager(),"customConfirmDialog");
                break;
        }

    }

    @Override
    protected void initEvent() {
        // Each tap rebuilds an ImageItem list from every entry in imageUrls. The preview therefore
        // receives the whole set, and position, which indexes the same list the grid shows, picks
        // the starting image.
        imageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String o, View view, int position) {
                openImagePreview(o,view,position);
            }

            public void openImagePreview(String url,View view,int position){
                ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                // Lazy set-up: the picker and its loader are configured on the first tap only and
                // reused after that.
                if(imagePicker == null){
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                for(int i=0;i<imageUrls.size();i++){
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = imageUrls.get(i);
                    images.add(imageItem);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_image_position", position);
                bundle.putBoolean("extra_from_items", true);
                bundle.putSerializable("extra_image_items", images);
                bundle.putSerializable("extra_image_status",false);

                Intent intent = new Intent(mContext,ImagePreviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        noteAdapter.setOnItemClickListener(new OnItemClickListener<RemindNoteObject>() {
            @Override
            public void onItemClick(RemindNoteObject o, View view, int position) {
                onNoteClick(o,view,position);
            }

            // A note tap acts only when the clicked view is tvMore. It then opens the same message
            // dialog that ivMessage opens.
            public void onNoteClick(RemindNoteObject note,View view,int postion){
                int id = view.getId();
                if(id == R.id.tvMore){
                    showMessageDialog();
                }
            }
        });
    }

    @Override
    protected RemindDetailPresenter loadPresenter() {
        return new RemindDetailPresenter();
    }

    /**
     * The dialog is created once and reused. Each call pushes the current notes into it and
     * replaces its submit listener, which sends the text for remindId through the presenter. The
     * dialog is dismissed in onSendMessageSuccess, so it closes only after a successful send.
     */
    private void showMessageDialog(){
        if(messageDialog == null){
            messageDialog = new RemindMessageDialog(this,getResources().getString(R.string.remind_add_txt_note));
        }

        if(notes != null){
            messageDialog.setData(notes);
        }

        messageDialog.setOnChangeResultListener(new RemindMessageDialog.OnChangeResultListener() {
            @Override
            public void onSubmit(String message) {
                mPresenter.sendMessage(remindId,message);
            }
        });

        // The dialog is anchored to ivMessage even when it is opened from a note's tvMore.
        messageDialog.show(ivMessage);

    }

    @Override
    public void onGetDetailSuccess(RemindObject data) {
        // A null detail leaves the whole screen as it was, including the visibility of
        // layoutContent.
        if(data != null){
            layoutContent.setVisibility(View.VISIBLE);
            this.remind = data;
            // ColorPhrase splits the text on the "{}" separator: the part inside braces takes
            // innerColor and the rest takes outerColor. For example, "{Student}: A B" renders the
            // label in color_333333 and ": A B" in color_666666.
            CharSequence text = ColorPhrase.from(String.format("{%s}: %s",getResources().getString(R.string.remind_txt_student_name),data.studentLastName+" "+data.studentName)).withSeparator("{}").innerColor(getResources().getColor(R.color.color_333333))
                    .outerColor(getResources().getColor(R.color.color_666666)).format();
            CharSequence date = ColorPhrase.from(String.format("{%s}: %s",getResources().getString(R.string.remind_txt_date),DateUtils.formatDate(data.medicineDate))).withSeparator("{}").innerColor(getResources().getColor(R.color.color_333333))
                    .outerColor(getResources().getColor(R.color.color_666666)).format();

            // Teacher names are joined with "、". The first append sees an empty string and adds no
            // separator, so two teachers give "L1 T1、L2 T2". An empty list still shows the label
            // with no names, while a null list hides tvTeacher.
            if(data.teacher != null){
                String teacherNames = "";
                for(TeacherObject teacher : data.teacher){
                    teacherNames = teacherNames+(TextUtils.isEmpty(teacherNames)?"":"、")+teacher.lastName+" "+teacher.teacherName;
                }
                CharSequence teacher = ColorPhrase.from(String.format("{%s}: %s",getResources().getString(R.string.remind_txt_teacher),teacherNames)).withSeparator("{}").innerColor(getResources().getColor(R.color.color_333333))
                        .outerColor(getResources().getColor(R.color.color_666666)).format();
                tvTeacher.setText(teacher);
            }else{
                tvTeacher.setVisibility(View.GONE);
            }


            tvStudentName.setText(text);
            tvDate.setText(date);
            // tvFeed is hidden first and shown again only in the pending branch. Fed and revoked
            // reminds therefore never offer the complete button.
            tvFeed.setVisibility(View.GONE);
            //有喂药老师代表已喂药
            if(!TextUtils.isEmpty(data.teacherId)){
                String status = String.format(getResources().getString(R.string.remind_txt_fed),data.teacherLastName+" "+data.teacherName);
                CharSequence statusSequence = ColorPhrase.from(String.format("%s: {%s}",getResources().getString(R.string.remind_txt_status),status)).withSeparator("{}").innerColor(getResources().getColor(R.color.color_light_green))
                        .outerColor(getResources().getColor(R.color.color_333333)).format();
                tvStatus.setText(statusSequence);
            }else{ //isDelete 为 -1 代表已取消，否则待喂药
                // isDelete is checked only when no feeding teacher is set, so a fed remind shows
                // as fed whatever its isDelete value.
                if(-1 == data.isDelete){
                    String status = getResources().getString(R.string.remind_txt_revoked);
                    CharSequence statusSequence = ColorPhrase.from(String.format("%s: {%s}",getResources().getString(R.string.remind_txt_status),status)).withSeparator("{}").innerColor(getResources().getColor(R.color.color_666666))
                            .outerColor(getResources().getColor(R.color.color_333333)).format();
                    tvStatus.setText(statusSequence);
                }else{
                    String status = getResources().getString(R.string.remind_txt_pending);
                    CharSequence statusSequence = ColorPhrase.from(String.format("%s: {%s}",getResources().getString(R.string.remind_txt_status),status)).withSeparator("{}").innerColor(getResources().getColor(R.color.color_orange))
                            .outerColor(getResources().getColor(R.color.color_333333)).format();
                    tvStatus.setText(statusSequence);
                    tvFeed.setTextColor(Color.WHITE);
                    tvFeed.setVisibility(View.VISIBLE);
                    tvFeed.setText(R.string.remind_btn_complete);
                }

            }

            // The list is cleared even when data.list is null, so rows from an earlier load never
            // remain.
            items.clear();
            if(data.list != null){
                items.addAll(data.list);
            }
            itemAdapter.notifyDataSetChanged();


            notes.clear();
            if(data.remarks != null){
                notes.addAll(data.remarks);
            }
            noteAdapter.notifyDataSetChanged();


            imageUrls.clear();
            // imgurl holds URLs separated by commas, so "a.jpg,b.jpg" gives two grid cells.
            // String.split drops trailing empty strings, so "a.jpg,b.jpg," also gives two. An
            // empty value hides the grid.
            if(!TextUtils.isEmpty(data.imgurl)){
                rvImages.setVisibility(View.VISIBLE);
                String imgurls[] = data.imgurl.split(",");
                List<String> list = Arrays.asList(imgurls);
                imageUrls.addAll(list);
            }else{
                rvImages.setVisibility(View.GONE);
            }
            imageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The detail is fetched again so the new note appears, and then the dialog is closed.
     */
    @Override
    public void onSendMessageSuccess() {
        mPresenter.getDetail(remindId);
        messageDialog.dismiss();
    }

    @Override
    public void onCompleteSuccess() {
        // Event 22 is posted before the detail is fetched again. RemindFragment reloads page 1
        // when it receives this event, so the list shows the new status.
        EventBusUtils.post(new MyEvent(22));
        mPresenter.getDetail(remindId);
    }
}
