/*
 * Searches contacts by keyword, lists the results, and lets the user open a profile, place a call
 * or start a chat from a row. initData sets up the list and initEvent attaches the listeners. A
 * search runs when the search icon is tapped: performSearch sends the trimmed text to the
 * presenter, which answers through onGetDataSuccess. The items list is changed only in place
 * (cleared and refilled), and the adapter is notified after each change. The adapter can also read
 * the current keyword through OnExcessiveListener.getKeyword.
 */
package com.rallato.hibaby.ui.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.TypeAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.contacts.item.SearchParentItem;
import com.rallato.hibaby.ui.contacts.item.SearchStudentItem;
import com.rallato.hibaby.ui.contacts.item.SearchTeacherItem;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;
import com.rallato.hibaby.ui.message.ChatActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_search_contacts)
public class SearchContactsActivity extends MVPBaseActivity<SearchContactsPresenter> implements SearchContactsContact.View {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private TypeAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled rather than reassigned, and
     * adapter.notifyDataSetChanged follows each change.
     */
    private ArrayList<IType> items;
    /**
     * Set as the recycler view's empty view in initData. performSearch hides it when the query is
     * blank.
     */
    private View emptyView;

    /**
     * Last trimmed query. performSearch writes it, and the adapter reads it back through
     * getKeyword.
     */
    private String keyword;


    /**
     * Only the back arrow is routed here. The search icon is handled in otherViewClick instead.
     */
    @OnClick({R.id.ivBack})
    public void OnClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Turns off paging and pull-to-refresh, so rows come only from explicit searches. It then
     * registers the row classes for the search result entries and installs a custom empty view
     * with a search-specific icon and text.
     */
    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(manager );
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        items = new ArrayList<>();
        adapter = new TypeAdapter(items);
        adapter.addItem(SearchTeacherItem.class);
        adapter.addItem(SearchParentItem.class);
        adapter.addItem(SearchStudentItem.class);
        recyclerView.setAdapter(adapter);
        //初始化空
        emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_error)).setImageResource(R.drawable.ic_search_empty);
        ((TextView) emptyView.findViewById(R.id.tv_error)).setText(R.string.search_txt_empty);
        recyclerView.setEmptyView(emptyView);
        // If keyword already holds text when the views are ready, that text is put in the box with
        // the cursor at its end, and the search runs at once.
        if (!TextUtils.isEmpty(keyword)) {
            etContent.setText(keyword);
            etContent.setSelection(etContent.getText().toString().length());
            performSearch();
        }
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivSearch);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping a row opens UserInfoActivity and passes the row's userId under the INTENT_DATA
        // key, which UserInfoActivity reads in its initData. Rows whose getType() is 2 do nothing.
        // Every other row is cast to SearchUserObject, so such rows must be of that class.
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IType iType = items.get(position);
                if (iType.getType() == 2) {
                    return;
                }
                SearchUserObject searchUserObject = (SearchUserObject) iType;
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_DATA", searchUserObject.userId);
                launchActivity(UserInfoActivity.class, false, bundle);

            }
        });

        // The call and chat buttons look up their row by position in items. They then use its
        // telephone, or its userId and name, respectively.
        adapter.setExcessiveData(new OnExcessiveListener() {
            @Override
            public String getKeyword() {
                return keyword;
            }

            @Override
            public void onCallClick(View view, int position) {
                SearchUserObject object = (SearchUserObject) items.get(position);
                PhoneUtils.callPhone(mContext, object.telephone);
            }

            @Override
            public void onChatClick(View view, int position) {
                SearchUserObject object = (SearchUserObject) items.get(position);
                ChatActivity.startC2CChat(mContext, object.userId, object.name);
            }
        });
    }


    @Override
    protected SearchContactsPresenter loadPresenter() {
        return new SearchContactsPresenter();
    }


    @Override
    protected void otherViewClick(View v) {
        // Closes the soft keyboard, then runs the search.
        if (v.getId() == R.id.ivSearch) {
            hideSoftInput();
            performSearch();
        }
    }

    /**
     * keyword is stored first, so getKeyword reflects the new query even before results arrive. A
     * blank query never reaches the presenter: it stops the loading indicators, hides the empty
     * view and clears the list. For example, typing only spaces and tapping search leaves an empty
     * list with no placeholder.
     */
    private void performSearch() {
        keyword = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                emptyView.setVisibility(View.GONE);
            }
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            mPresenter.getData(etContent.getText().toString().trim());
        }
    }

    /**
     * Replaces all rows with the new results; a null list leaves the screen empty. The presenter
     * calls this only when the response code is 0, so other codes keep the previous rows.
     */
    @Override
    public void onGetDataSuccess(List<IType> data) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Row-level callbacks passed to the adapter through setExcessiveData. Each position indexes
     * into items.
     */
    public interface OnExcessiveListener {
        String getKeyword();

        void onCallClick(View view, int position);

        void onChatClick(View view, int position);
    }
}
