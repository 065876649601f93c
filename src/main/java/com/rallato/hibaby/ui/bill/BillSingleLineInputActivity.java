/*
 * One text field and a submit button serve four jobs, chosen by the "type" extra: adding or
 * renaming a book, and adding or renaming a bill type. initData reads the extras each mode needs
 * and prefills the field when editing. A tap on submit sends the trimmed text to the matching
 * presenter call. Each success callback returns the result as the "object" extra with RESULT_OK
 * and closes.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

@Layout(value = R.layout.activity_bill_single_input, pageName = "")
public class BillSingleLineInputActivity extends MVPBaseActivity<BillSingleLineInputPresenter> implements BillSingleLineInputContact.View {

    /**
     * Values of the "type" extra; any other value leaves the title and hint unset and makes submit
     * do nothing.
     */
    public static final int BOOK_ADD = 1;
    public static final int BOOK_EDIT = 2;
    public static final int BILL_TYPE_ADD = 3;
    public static final int BILL_TYPE_EDIT = 4;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * bookType is read from the intent only in BOOK_ADD mode and billType only in BILL_TYPE_ADD
     * mode; otherwise these defaults stay.
     */
    private int bookType = 2;
    private int billType = 1;
    private int billTypeId = 0;
    /**
     * Falls back to BOOK_ADD when the caller sends no "type" extra.
     */
    private int type = 1;
    private BookObject book;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", BOOK_ADD);
        if (type == BOOK_ADD) {
            bookType = getIntent().getIntExtra("bookType", 2);
            toolbar.setMainTitle(getResources().getString(R.string.bill_title_add_book));
            etContent.setHint(R.string.bill_hint_book_name);
        } else if (type == BOOK_EDIT) {
            // Without an "object" extra, the book falls back to the id and name held by
            // UserManager.
            if (getIntent().hasExtra("object")) {
                book = (BookObject) getIntent().getSerializableExtra("object");
            } else {
                book = new BookObject();
                book.bookId = UserManager.getInstance().getBookId();
                book.bookName = UserManager.getInstance().getBookName();
            }
            toolbar.setMainTitle(getResources().getString(R.string.bill_setting_txt_book_name));
            etContent.setHint(R.string.bill_hint_book_name);
            etContent.setText(book.bookName);
        } else if (type == BILL_TYPE_ADD) {
            toolbar.setMainTitle(getResources().getString(R.string.bill_setting_btn_add_type));
            etContent.setHint(R.string.bill_hint_bill_type);
            if (getIntent().hasExtra("object")) {
                book = (BookObject) getIntent().getSerializableExtra("object");
            } else {
                book = new BookObject();
                book.bookId = UserManager.getInstance().getBookId();
                book.bookName = UserManager.getInstance().getBookName();
            }
            billType = getIntent().getIntExtra("billType", 1);
        } else if (type == BILL_TYPE_EDIT) {
            toolbar.setMainTitle(getResources().getString(R.string.bill_type_edit_title));
            etContent.setHint(R.string.bill_hint_bill_type);
            // The bill type id is an int extra under "id"; it is 0 when absent.
            billTypeId = getIntent().getIntExtra("id", 0);
            etContent.setText(getIntent().getStringExtra("billTypeName"));
        }
        bindTitle(toolbar);
        // Submit starts disabled even when the field is prefilled, so the text must be edited
        // before it can be sent.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            if (type == BOOK_ADD) {
                // Every branch sends the trimmed text, so leading and trailing spaces never reach
                // the presenter.
                mPresenter.addBook(bookType, etContent.getText().toString().trim());
            } else if (type == BOOK_EDIT) {
                mPresenter.editBook(book.bookId, etContent.getText().toString().trim());
            } else if (type == BILL_TYPE_ADD) {
                mPresenter.addBillType(book.bookId, billType, etContent.getText().toString().trim());
            } else if (type == BILL_TYPE_EDIT) {
                mPresenter.editBillType(billTypeId, etContent.getText().toString().trim());
            }
        }
    }

    @Override
    protected BillSingleLineInputPresenter loadPresenter() {
        return new BillSingleLineInputPresenter();
    }

    @Override
    protected void initEvent() {
        // tvSubmit is registered here and is the only view otherViewClick acts on.
        setOnCustomClickListener(tvSubmit);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit only for text that is not blank after trimming; for example, "  "
                // keeps it disabled.
                tvSubmit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAddBookSuccess(BookObject book) {
        Intent intent = new Intent();
        // The returned book gets the bookType this screen was opened with.
        book.bookType = this.bookType;
        intent.putExtra("object", book);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateBookSuccess() {
        // Uses the trimmed field text as the new name, the same value that was passed to editBook.
        book.bookName = etContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("object", book);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddBillTypeSuccess(BillTypeObject object) {
        Intent intent = new Intent();
        intent.putExtra("object", object);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateBillTypeSuccess() {
        // A fresh object carrying only the id and the new name; its other fields keep their
        // defaults.
        BillTypeObject object = new BillTypeObject();
        object.id = billTypeId;
        object.billTypeName = etContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("object", object);
        setResult(RESULT_OK, intent);
        finish();
    }
}
