/*
 * Edits an address for either the teacher (type 1) or the school (type 2) passed in the "object"
 * extra. The edited object then goes to UpdateMapctivity for a map step, and this screen closes
 * when that returns RESULT_OK for request code 1. The submit tap writes the trimmed text into the
 * object and launches the map screen; school addresses may not be blank. onUpdateSuccess does the
 * same and also posts the updated object as an event.
 */
package com.rallato.hibaby.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;

@Layout(R.layout.activity_me_update_address)
public class UpdateAddressActivity
        extends MVPBaseActivity<UpdateAddressPresenter>
        implements UpdateAddressContact.View {

    /**
     * 0x0001 equals 1; it is also the fallback when the "type" extra is missing.
     */
    public static final int TYPE_PERSONAL_ADDRESS = 0x0001;
    public static final int TYPE_SCHOOL_ADDRESS = 2;
    @BindView(R.id.etContent) EditText etContent;
    @BindView(R.id.simple_toolbar) SimpleToolbar toolbar;
    // 类型
    private int type = TYPE_PERSONAL_ADDRESS;
    /**
     * Only the object matching type is set; the other stays null and is read only under its own
     * type check.
     */
    private TeacherObject teacher;
    private SchoolObject school;

    @Override protected void initData() {
        type = getIntent().getIntExtra("type", TYPE_PERSONAL_ADDRESS);
        if (type == TYPE_PERSONAL_ADDRESS) {
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
            etContent.setText(teacher.address);

            //  设置Title标题栏
            toolbar.setMainTitle(getResources().getString(R.string.me_address));

        } else if (type == TYPE_SCHOOL_ADDRESS) {
            school = (SchoolObject) getIntent().getSerializableExtra("object");
            etContent.setText(school.address);

            //  设置Title标题栏
            toolbar.setMainTitle(getResources().getString(R.string.school_title_address));
        }
        bindTitle(toolbar);
        // Places the cursor after the prefilled address; with neither type the field is empty and
        // the cursor sits at 0.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    protected void initEvent() {

    }

    @Override protected UpdateAddressPresenter loadPresenter() { return new UpdateAddressPresenter(); }

    @OnClick(R.id.tvSubmit)
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: // 点击提交
                Bundle bundle = new Bundle();
                // The map screen gets the type alongside the object stored under "object".
                bundle.putInt("type", type);
                // Teacher addresses may be submitted empty; only the school branch rejects blank
                // input with a toast.
                if (type == TYPE_PERSONAL_ADDRESS) {
                    teacher.address = etContent.getText().toString().trim();
                    bundle.putSerializable("object", teacher);
                    // Request code 0x01 is the one onActivityResult checks before closing this
                    // screen.
                    launchActivityForResult(UpdateMapctivity.class,bundle, 0x01);
                } else if (type == TYPE_SCHOOL_ADDRESS) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    school.address = etContent.getText().toString().trim();
                    bundle.putSerializable("object", school);
                    launchActivityForResult(UpdateMapctivity.class,bundle, 0x01);
                }
                break;
        }
    }

    @Override protected void otherViewClick(View v) { }

    /**
     * Writes the trimmed text back as onClick does, then posts the object (event code 1 for
     * teacher, 4 for school) and opens the same map screen.
     */
    @Override public void onUpdateSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (type == TYPE_PERSONAL_ADDRESS) {
            teacher.address = etContent.getText().toString().trim();

            // 通知更新数据
            EventBusUtils.post(new MyEvent<Object>(1, teacher));

            bundle.putSerializable("object", teacher);
            launchActivityForResult(UpdateMapctivity.class,bundle, 0x01);
        } else if (type == TYPE_SCHOOL_ADDRESS) {
            school.address = etContent.getText().toString().trim();
            // 通知更新数据
            EventBusUtils.post(new MyEvent<Object>(4, school));
            bundle.putSerializable("object", school);
            launchActivityForResult(UpdateMapctivity.class,bundle, 0x01);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the map step closes the screen; any other result keeps it
        // open with the text intact.
        if (requestCode == 0x01&&resultCode==RESULT_OK)
            finish();
    }
}
