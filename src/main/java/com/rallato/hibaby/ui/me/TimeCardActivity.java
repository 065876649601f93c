/*
 * Edits an attendance card for a teacher or a parent, as chosen by the "type" extra. initData
 * picks bind mode (entry field shown) or bound mode (card shown, button offers loss) from the card
 * data passed in. onClick then adds or updates through the presenter, or deletes through it after
 * a confirmation dialog. The presenter calls onUpdateSuccess only on a server code of 0. That
 * callback either returns the card number to the caller (teacher) or rewrites the shared
 * ParentObject and posts it as an event (parent).
 */
package com.rallato.hibaby.ui.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;

/**
 * @className: TimeCardActivity
 * @classDescription: 编辑考勤卡
 */
@Layout(value = R.layout.activity_me_bind_time_card, pageName = "我的考勤卡")
public class TimeCardActivity
        extends MVPBaseActivity<TimeCardPresenter>
        implements TimeCardContact.View {

    @BindView(R.id.simple_toolbar) SimpleToolbar toolbar; // 标题栏
    @BindView(R.id.etContent) EditText etContent;
    @BindView(R.id.layoutBindTimeCard) ViewGroup layoutBindTimeCard;
    @BindView(R.id.layoutTimeCard) ViewGroup layoutTimeCard;
    @BindView(R.id.tvTimeCard) TextView tvTimeCard;
    @BindView(R.id.tvSubmit) TextView tvSubmit;
    @BindView(R.id.tvLabelTimeCard) TextView tvLabelTimeCard;
    /**
     * Teacher mode only: the bound card from the "cardNum" extra. getStringExtra may replace the
     * empty default with null, and TextUtils.isEmpty treats both as nothing bound, which selects
     * bind mode.
     */
    private String cardNum = "";
    private String schoolId = "";
    /**
     * Created on the first loss request and reused afterwards, so its listener is attached once
     * and reads type and the card fields only when the user confirms.
     */
    CustomConfirmDialog confirmDialog;
    private int type;
    /**
     * Fallback when the "type" extra is missing; 0x0001 equals 1, so the two modes are the values
     * 1 and 2.
     */
    public static final int TYPE_TEACHER = 0x0001;
    public static final int TYPE_PARENT = 2;


    @Override protected void initData() {
         type = getIntent().getIntExtra("type", TYPE_TEACHER);
        if (type == TYPE_TEACHER){
            tvLabelTimeCard.setText(R.string.me_txt_time_card);

            cardNum = getIntent().getStringExtra("cardNum");
            schoolId = getIntent().getStringExtra("schoolId");

            //  设置Title标题栏
            toolbar.setMainTitle(getResources().
                    getString(TextUtils.isEmpty(cardNum) ? R.string.me_title_bind_time_card : R.string.me_time_card));
            tvSubmit.setText(getResources().getString(TextUtils.isEmpty(cardNum) ? R.string.login_btn_confirm : R.string.me_btn_lose));
            tvTimeCard.setText(cardNum);

            // Exactly one of the two rows is visible: the read-only card row when a card exists,
            // the entry row otherwise.
            layoutTimeCard.setVisibility(TextUtils.isEmpty(cardNum) ? View.GONE : View.VISIBLE);
            layoutBindTimeCard.setVisibility(TextUtils.isEmpty(cardNum) ? View.VISIBLE : View.GONE);

            // With a bound card the button means loss and starts enabled; in bind mode it stays
            // disabled until the text watcher sees input.
            tvSubmit.setEnabled(!TextUtils.isEmpty(cardNum));
        }else {
            tvLabelTimeCard.setText(R.string.class_txt_parent_time_card);
            parentObject = (ParentObject) getIntent().getSerializableExtra("object");

            // Bind mode applies when the parent has no id yet or no card. A parent without an id
            // but with a card gets that card prefilled for editing. tvTimeCard is left empty here,
            // and onClick relies on that to choose the add path.
            if (TextUtils.isEmpty(parentObject.parentId)||TextUtils.isEmpty(parentObject.cardNum)){
                layoutTimeCard.setVisibility(View.GONE);
                layoutBindTimeCard.setVisibility(View.VISIBLE);
                tvSubmit.setText(R.string.login_btn_confirm);
                etContent.setText(parentObject.cardNum);
                // Puts the cursor after the prefilled card number.
                etContent.setSelection(etContent.getText().length());

                toolbar.setMainTitle(getResources().getString(R.string.class_title_parent_unband_time_card));

            }else {
                layoutTimeCard.setVisibility(View.VISIBLE);
                layoutBindTimeCard.setVisibility(View.GONE);
                tvSubmit.setText(R.string.class_btn_parent_lost_time_card);
                tvTimeCard.setText(parentObject.cardNum);

                //  设置Title标题栏
                toolbar.setMainTitle(getResources().getString(R.string.class_txt_add_parent_time_card));
            }
        }

        bindTitle(toolbar);
    }

    @Override protected void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only teacher mode ties the button to input; the parent button's enabled state is
                // never changed here.
                if (type == TYPE_TEACHER)
                    tvSubmit.setEnabled(!TextUtils.isEmpty(etContent.getText().toString()));
            }

            @Override public void afterTextChanged(Editable s) { }
        });
    }

    @OnClick(R.id.tvSubmit)
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: // 点击确定
                // The mode is read back from the card row's text: empty means bind, anything else
                // means report loss. For a parent with no parentId, the card goes back to the
                // caller under "timeCard" with RESULT_OK and no request is made.
                if (TextUtils.isEmpty(tvTimeCard.getText().toString().trim())) { // 增加考勤卡
                    if (type == TYPE_TEACHER)
                        mPresenter.add(etContent.getText().toString().trim(),schoolId);
                    else  if (type == TYPE_PARENT){
                        if (TextUtils.isEmpty(parentObject.parentId)){
                            Intent intent = new Intent();
                            intent.putExtra("timeCard",etContent.getText().toString().trim());
                            setResult(RESULT_OK, intent);finish();
                        }else
                            mPresenter.updateParentCardNum(parentObject.studentId,parentObject.parentId,etContent.getText().toString().trim());
                    }
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = CustomConfirmDialog
                                .newInstance(this.getResources().getString(R.string.me_tips_lose_time_card));

                        confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onCallBack() {
                                if (type == TYPE_TEACHER) {
                                    mPresenter.delete(cardNum, schoolId);
                                }else if (type == TYPE_PARENT){
                                    mPresenter.deleteParentCardNum(parentObject.studentId,parentObject.parentId,parentObject.cardNum);
                                }
                            }
                        });
                    }
                    // Deletion waits for the dialog's confirm callback, which dispatches to the
                    // teacher or parent delete by type.
                    confirmDialog.show(getFragmentManager(), "dialogFragment");
                }
                break;
        }
    }

    @Override protected TimeCardPresenter loadPresenter() { return new TimeCardPresenter(); }

    @Override protected void otherViewClick(View v) { }

    /**
     * Teacher mode returns the entry text as "cardNum" with RESULT_OK after both add and delete,
     * with the bind toast. Parent mode decides by parentObject.cardNum. If it is empty, a bind
     * just succeeded, so the trimmed text is stored and the four time and authorization fields are
     * cleared. Otherwise an unbind succeeded and the card is cleared.
     */
    @Override public void onUpdateSuccess() {
        if (type == TYPE_TEACHER){
            Intent intent = new Intent();
            intent.putExtra("cardNum", etContent.getText().toString());
            ToastUtils.show(mContext, R.string.my_time_card_tips_bind_success);
            setResult(RESULT_OK, intent);
            finish();
        }else if (type == TYPE_PARENT){
            if (TextUtils.isEmpty(parentObject.cardNum)){
                parentObject.cardNum = etContent.getText().toString().trim();
                parentObject.babyBeginTime = "";
                parentObject.babyEndTime = "";
                parentObject.authorizeName = "";
                parentObject.authorizeRoleName = "";
                ToastUtils.show(mContext, R.string.my_time_card_tips_bind_success);
            }else {
                parentObject.cardNum = "";
                ToastUtils.show(mContext, R.string.my_time_card_tips_unbind_success);
            }
            // Publishes the modified parent object with event code 6 before closing.
            EventBusUtils.post(new MyEvent<>(6,parentObject));
            finish();
        }

    }

    /**
     * Set only from the "object" extra outside teacher mode; every read sits behind a non-teacher
     * or parent-type check, so it stays null for teachers.
     */
    private ParentObject parentObject;
}
