/*
 * Opens a chat screen for either a one-to-one or a group conversation. Each static starter packs a
 * ChatInfo under the "chatInfo" extra. initData reads that ChatInfo back, keeps its id, and hands
 * the same extras bundle to a ChatFragment placed in R.id.empty_view. The activity listens for the
 * fragment's title-bar right click and opens UserInfoActivity with the stored id. If request 124
 * comes back denied, it sends the user to this app's system settings page and closes.
 */
package com.rallato.hibaby.ui.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.shortrecord.PermissionChecker;
import com.rallato.hibaby.ui.contacts.UserInfoActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

@Layout(R.layout.activity_im_chat)
public class ChatActivity extends MVPBaseActivity implements
        ChatFragment.OnTitleClickListener {

    private ChatFragment fragment;

    /**
     * Built with the activity itself as context when the instance is created.
     */
    PermissionChecker permissionChecker = new PermissionChecker(this);

    /**
     * Id of the conversation from the launching ChatInfo; empty until initData runs, then passed
     * to UserInfoActivity on a right title click.
     */
    private String chatId = "";

    /***
     * 开始C2C聊天
     * @param context
     * @param userId 用户id
     * @param nickName 用户昵称
     */
    public static void startC2CChat(Context context, String userId, String nickName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(userId);
        chatInfo.setChatName(nickName);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // NEW_TASK lets callers that are not activities, such as an application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开始群聊
     * @param context
     * @param groupId 群id
     */
    public static void startGroupChat(Context context, String groupId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(groupId);
        // Group chats start with an empty name; the fragment's chat layout receives this ChatInfo
        // as is.
        chatInfo.setChatName("");
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Expects a ChatInfo under "chatInfo", as both starters above put there; without it this
        // line throws.
        this.chatId = ((ChatInfo) bundle.getSerializable("chatInfo")).getId();
        fragment = new ChatFragment();
        // The fragment gets the whole extras bundle, so it reads the same "chatInfo" key itself.
        fragment.setArguments(bundle);
        fragment.setOnTitleClickListener(this);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of losing the transaction if the activity is restored.
        getFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
        // The returned boolean is not used here; a denial is handled in
        // onRequestPermissionsResult.
        isPermissionGranted();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private boolean isPermissionGranted() {
        // Below Android M, permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return permissionChecker.checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled; results for any other code are ignored.
        if (requestCode == 124) {
            if (!permissionChecker.verifyPermissions(grantResults)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI built from this app's package name opens the settings screen on
                // this app's details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                // Closes the chat after sending the user to settings, so it is not left open
                // without the permissions.
                finish();
            }
        }
    }

    @Override
    public void onRightClick() {
        Bundle bundle = new Bundle();
        // UserInfoActivity reads the chat id under "INTENT_DATA"; for a C2C chat this is the other
        // user's id set by startC2CChat.
        bundle.putString("INTENT_DATA", chatId);
        //把bundle传递到Intent里面去
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }
}
