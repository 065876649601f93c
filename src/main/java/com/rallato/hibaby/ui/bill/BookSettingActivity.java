/*
 * Shows the settings screen for one account book and routes each setting row to its own screen.
 * The book comes from the "object" intent extra, or else is built from UserManager's current book
 * id and name. The four rows open a rename screen (for a result), the income or expense type
 * editor, or the operation list, each given the book or its id in a Bundle. When the rename
 * returns OK, the new name replaces the shown name and is copied into the stored user if this is
 * the current book, and event 23 is posted through EventBusUtils.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BookObject;

/**
 * 账本设置
 */
@Layout(R.layout.activity_bill_book_setting)
public class BookSettingActivity extends MVPBaseActivity<BookSettingPresenter> implements BookSettingContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * The book whose settings are shown; a successful rename replaces the whole object, so later
     * row clicks pass the renamed book.
     */
    private BookObject currentBook;

    @Override
    protected void initData() {
        // Without the "object" extra, only bookId and bookName are filled in, both taken from
        // UserManager's current book.
        if(getIntent().hasExtra("object")){
            currentBook = (BookObject) getIntent().getSerializableExtra("object");
        } else {
            currentBook = new BookObject();
            currentBook.bookId = UserManager.getInstance().getBookId();
            currentBook.bookName = UserManager.getInstance().getBookName();
        }
        toolbar.setMainTitle(getResources().getString(R.string.bill_setting_title));
        bindTitle(toolbar);
        tvName.setText(currentBook.bookName);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * The "type" extra means different things per target: 2 for the rename screen, and 1 (income)
     * or 2 (expense) for BillTypeEditActivity. Only the rename is started for a result, with
     * request code 1.
     */
    @OnClick({R.id.layoutName, R.id.layoutIncome, R.id.layoutExpend, R.id.layoutOperate})
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layoutName://账本名称
                bundle.putInt("type", 2);
                bundle.putString("id", currentBook.bookId);
                bundle.putSerializable("object", currentBook);
                // Request code 1 is what onActivityResult matches to pick up the renamed book.
                launchActivityForResult(BillSingleLineInputActivity.class, bundle,1);
                break;
            case R.id.layoutIncome://收款种类
                bundle.putSerializable("object", currentBook);
                bundle.putInt("type", 1);
                launchActivity(BillTypeEditActivity.class, false, bundle);
                break;
            case R.id.layoutExpend://支出种类
                bundle.putSerializable("object", currentBook);
                bundle.putInt("type", 2);
                launchActivity(BillTypeEditActivity.class, false, bundle);
                break;
            case R.id.layoutOperate://操作记录
                bundle.putString("id", currentBook.bookId);
                launchActivity(BillOperateListActivity.class, false, bundle);
                break;
        }
    }

    @Override
    protected BookSettingPresenter loadPresenter() {
        return new BookSettingPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the shown book and name unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            currentBook = (BookObject) data.getSerializableExtra("object");
            // The stored user's billBookName is updated and saved back through setUser only when
            // the renamed book is the user's current book.
            if(currentBook.bookId.equals(UserManager.getInstance().getBookId())){
                UserObject object = UserManager.getInstance().getUser();
                object.billBookName = currentBook.bookName;
                UserManager.getInstance().setUser(object);
            }
            tvName.setText(currentBook.bookName);
            // Event 23 is posted on every successful rename, whether or not the book is the
            // current one.
            EventBusUtils.post(new MyEvent<>(23));
        }
    }
}
