/*
 * Shows one user's profile with buttons to message or call them, loaded by the id passed in the
 * launching intent. initData reads the id, prepares the list and asks the presenter for data.
 * onGetDataSuccess then fills the header and the list, and stores the user so the click handlers
 * can read its name and phone. Depending on infoType, the list holds either classes or students.
 */
package com.rallato.hibaby.ui.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.contacts.item.UserClassItem;
import com.rallato.hibaby.ui.contacts.object.ContactsUserObject;
import com.rallato.hibaby.ui.contacts.object.StudentOrClassObject;
import com.rallato.hibaby.ui.message.ChatActivity;

import java.util.ArrayList;

/**
 * 用户信息
 */
@Layout(R.layout.activity_im_user_info)
public class UserInfoActivity extends MVPBaseActivity<UserInfoPresenter> implements UserInfoContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    private String userId;  //当前用户id

    private SimpleAdapter<StudentOrClassObject> adapter;
    private ArrayList<StudentOrClassObject> items;
    /**
     * Latest profile received. otherViewClick reads the chat name and the phone number from it.
     */
    private ContactsUserObject userObject;

    @Override
    protected void initData() {
        // Same key that SearchContactsActivity writes when it opens this screen.
        userId = getIntent().getStringExtra("INTENT_DATA");
        toolbar.setMainTitle(getResources().getString(R.string.contacts_detail_title));
        bindTitle(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        items = new ArrayList<>();
        adapter = new SimpleAdapter<>(items, UserClassItem.class);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);

        mPresenter.getData(userId);
    }


    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivMessage);
        setOnCustomClickListener(ivCall);
    }

    @Override
    protected UserInfoPresenter loadPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        // Compares against the bound views by identity. The chat uses the userId from the intent,
        // together with the name from the loaded profile.
        if(v == ivMessage){
            ChatActivity.startC2CChat(mContext, userId, userObject.userName);
        } else if(v == ivCall){
            PhoneUtils.callPhone(mContext, userObject.telephone);
        }
    }

    @Override
    public void onGetDataSuccess(ContactsUserObject object) {
        // A null result changes nothing on screen.
        if (object != null) {
            userObject = object;
            layoutContent.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, object.imgurl, ivAvatar);
            // The name row is hidden only when both userLastName and userName are empty. Otherwise
            // the two are joined with a single space.
            if(TextUtils.isEmpty(object.userLastName) && TextUtils.isEmpty(object.userName)){
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(String.format("%s %s", object.userLastName, object.userName));
            }
            tvPhone.setText(object.telephone);
            // Messaging is enabled only for users flagged active; the call button is not affected.
            ivMessage.setEnabled(object.isActive);

            // infoType 1 shows classList and infoType 2 shows studentList. Any other value, or a
            // null list, leaves the list empty.
            items.clear();
            if(1 == object.infoType && object.classList != null){
                items.addAll(object.classList);
            } else if(2 == object.infoType && object.studentList != null){
                items.addAll(object.studentList);
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onGetDataFail() {

    }
}
