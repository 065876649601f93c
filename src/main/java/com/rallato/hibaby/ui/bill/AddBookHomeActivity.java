/*
 * Shows a screen for adding a bill book, where the school-book option appears only if the current
 * user has the "add_school_bill" permission; otherwise an empty-state text is shown in its place.
 * Either option opens BillSingleLineInputActivity with request code 1 and a Bundle saying which
 * kind of book to create. When that screen returns RESULT_OK, the BookObject it hands back becomes
 * the user's current bill book in UserManager. This screen then finishes with RESULT_OK. No
 * presenter backs this screen.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BookObject;

@Layout(R.layout.activity_bill_add_book_home)
public class AddBookHomeActivity extends MVPBaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.layoutAddSchoolBook)
    ViewGroup layoutAddSchoolBook;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_title));
        // The permission check gates only the school-book layout and the empty text; the
        // private-book layout is not toggled here.
        if (UserManager.getInstance().hasPermission("add_school_bill")) {
            tvEmpty.setVisibility(View.GONE);
            layoutAddSchoolBook.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            layoutAddSchoolBook.setVisibility(View.GONE);
        }
        bindTitle(toolbar);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returning null means this activity works without a presenter.
        return null;
    }

    @OnClick({R.id.layoutAddSchoolBook, R.id.layoutAddPrivateBook})
    @Override
    public void onClick(View v) {
        // Both options send type 1; only bookType tells them apart, with 1 for a school book and 2
        // for a private one.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layoutAddSchoolBook:
                bundle.putInt("type", 1);
                bundle.putInt("bookType", 1);
                break;
            case R.id.layoutAddPrivateBook:
                bundle.putInt("type", 1);
                bundle.putInt("bookType", 2);
                break;
        }
        // Request code 1 is the value onActivityResult checks for.
        launchActivityForResult(BillSingleLineInputActivity.class, bundle, 1);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the user's current book unchanged
        // and keeps this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            UserObject userObject = UserManager.getInstance().getUser();
            // The input screen returns the created book as a serializable extra under the key
            // "object".
            BookObject book = (BookObject) data.getSerializableExtra("object");
            userObject.billBookId = book.bookId;
            userObject.billBookName = book.bookName;
            // Saving the updated user through setUser makes the new book the current one before
            // this screen reports success to its caller.
            UserManager.getInstance().setUser(userObject);
            setResult(RESULT_OK);
            finish();
        }
    }
}
