/*
 * Lets a user remove a student from school by picking a reason, optionally typing a reason text
 * and a remark, and confirming. The student comes from the "object" intent extra, and reason
 * options are fetched from the presenter at start-up and again when the user opens the picker
 * while the list is still empty. The chosen option, held in selectedOption, decides whether the
 * reason field is shown and, together with that field's text, whether submit is enabled.
 * Submitting asks for confirmation, then sends the option id, reason text, remark and student id;
 * on success the activity returns RESULT_OK and closes.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.StudentRemoveOptionAdapter;
import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;

import java.util.ArrayList;

@Layout(R.layout.activity_class_student_quit_school)
public class StudentQuitSchoolActivity extends MVPBaseActivity<StudentQuitSchoolPresenter> implements StudentQuitSchoolContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;//备注内容
    @BindView(R.id.tvFeedbackOption)
    TextView tvFeedbackOption;//退学原因选项
    @BindView(R.id.etFeedbackTitle)
    EditText etFeedbackTitle;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private StudentObject student;//学生
    private PopupWindow optionPopup;
    /**
     * Created once in onGetOptionsSuccess and refilled in place after that, so the adapter built
     * from it keeps holding the same list object.
     */
    private ArrayList<OptionObject> options;
    private OptionObject selectedOption;
    private StudentRemoveOptionAdapter optionAdapter;

    @Override
    protected StudentQuitSchoolPresenter loadPresenter() {
        return new StudentQuitSchoolPresenter();
    }

    @Override
    protected void initData() {
        // The intent must carry the student under "object", because submit later reads
        // student.studentId.
        student = (StudentObject) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.class_btn_quit_school));
        bindTitle(toolbar);

        // Puts the cursor after any text already in the remark field.
        etContent.setSelection(etContent.getText().length());

        // Fetches the options in the background with false, so the picker does not pop up on its
        // own when the screen opens.
        mPresenter.getOptions(false);

        // The hint is the reason label followed by the required marker in parentheses, for example
        // "Reason (required)".
        String title = String.format("%s (%s)", getResources().getString(R.string.class_hint_quit_school_reason), getResources().getString(R.string.notice_txt_required));
        etFeedbackTitle.setHint(title);

        // Submit stays disabled until updateSubmitState finds a chosen option and, where needed, a
        // reason text.
        tvSubmit.setEnabled(false);//默认提交不能点击
    }

    @Override
    protected void initEvent() {
        // Only the reason field is watched; typing a remark in etContent does not change whether
        // submit is enabled.
        etFeedbackTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enabled only when an option is chosen and, if that option has addContent set, the trimmed
     * reason text is not empty. For example, a reason of three spaces trims to "", so submit stays
     * disabled.
     */
    private void updateSubmitState() {
        //已选择原因，且需要填写内容的选项必须填写
        boolean isEnable = selectedOption != null && (!selectedOption.addContent || (selectedOption.addContent && !TextUtils.isEmpty(etFeedbackTitle.getText().toString().trim())));
        tvSubmit.setEnabled(isEnable);
    }


    @Override
    @OnClick({R.id.tvFeedbackOption, R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFeedbackOption:
                // With no options loaded yet, the picker is fetched again with true so that it
                // opens once the data arrives.
                if (options != null && options.size() > 0) {
                    showOptionPopup(v);
                } else {
                    mPresenter.getOptions(true);
                }
                break;
            case R.id.tvSubmit:
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_student_remove));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // selectedOption is non-null here because submit can only be enabled after
                        // an option has been chosen. The reason text is trimmed but the remark is
                        // sent as typed.
                        mPresenter.submit(selectedOption.id, etFeedbackTitle.getText().toString().trim(), etContent.getText().toString(), student.studentId);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
        }

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Marks the picker row as selected while the popup is open; the dismiss listener clears that
     * mark again.
     */
    private void showOptionPopup(View v) {
        tvFeedbackOption.setSelected(true);
        // The popup, its list and its adapter are built on the first call only; later calls just
        // show the same popup again.
        if (optionPopup == null) {
            optionPopup = new PopupWindow(mContext);
            optionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            optionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            optionPopup.setFocusable(true);
            optionPopup.setOutsideTouchable(true);
            // This later width call replaces the MATCH_PARENT value set above, so the popup takes
            // the full screen width in pixels.
            optionPopup.setWidth(DensityUtils.getScreenWidth(this));
            optionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_drop_down));
            View contentView = View.inflate(mContext, R.layout.layout_drop_down_pop, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new CustomDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            optionAdapter = new StudentRemoveOptionAdapter(options);
            // Highlights the earlier choice when the popup is built after an option was already
            // picked.
            if (selectedOption != null) {
                optionAdapter.selectOptions = selectedOption.id;
            }
            recyclerView.setAdapter(optionAdapter);
            optionAdapter.setOnItemClickListener(new OnItemClickListener<OptionObject>() {
                @Override
                public void onItemClick(OptionObject obj, View v, int position) {
                    // Picking an option clears any reason text, shows the reason field only for
                    // options that need text, and checks again whether submit may be enabled
                    // before the popup closes.
                    selectedOption = obj;
                    etFeedbackTitle.setText("");
                    etFeedbackTitle.setVisibility(selectedOption.addContent ? View.VISIBLE : View.GONE);
                    updateSubmitState();
                    optionAdapter.selectOptions = selectedOption.id;
                    optionAdapter.notifyDataSetChanged();
                    tvFeedbackOption.setText(selectedOption.name);
                    optionPopup.dismiss();
                }
            });
            optionPopup.setContentView(contentView);
            optionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvFeedbackOption.setSelected(false);
                }
            });
        }
        // The negative y offset lifts the popup 10 dp so that it overlaps the bottom of the anchor
        // view.
        optionPopup.showAsDropDown(v, 0, -DensityUtils.dp2px(10f));
    }


    @Override
    public void onGetOptionsSuccess(ArrayList<OptionObject> options, boolean isNeedShowOption) {
        // The list is created only the first time and then cleared and refilled, so the object
        // first given to the adapter stays the one in use.
        if (this.options == null) {
            this.options = new ArrayList<>();
        }
        this.options.clear();
        this.options.addAll(options);

        // The popup opens after this fetch even when the returned list is empty.
        if (isNeedShowOption) {
            showOptionPopup(tvFeedbackOption);
        }
    }

    @Override
    public void onSubmitSuccess() {
        CenterToastUtils.show(mContext, R.string.tips_success);
        // RESULT_OK lets the screen that started this one know that the student was removed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
