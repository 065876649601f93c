/*
 * Runs a mobile attendance screen with two faces: a QR code, and a card on the reverse side where
 * a code can be typed. Attendance records go into a list with the newest first. The presenter
 * fetches the QR code 100 ms after initData and again every 59 minutes through a Handler task.
 * Records reach showAttendRecord by two paths: the presenter's reply to a typed code, and messages
 * pushed over a STOMP websocket. The cardShown flag sets which face the two shared animators move,
 * and the switch buttons stay unclickable during a flip. onDestroy undoes the setup: the socket,
 * the pending refresh, the event-bus registration made in onStart and the keep-screen-on flag.
 */
package com.rallato.hibaby.ui.attend;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bertsir.zbar.utils.QRUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.AttendEmergencyAdapter;
import com.rallato.hibaby.bean.AttendObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CustomAnimationUtils;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.WebSocket;

import rx.functions.Action1;

import ua.naiksoftware.stomp.LifecycleEvent;
import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompHeader;
import ua.naiksoftware.stomp.client.StompClient;
import ua.naiksoftware.stomp.client.StompMessage;

/**
 * class desc: 手机考勤界面
 */
@Layout(R.layout.activity_attend_emergency)
public class EmergencyAttendActivity extends MVPBaseActivity<EmergencyAttendPresenter> implements EmergencyAttendContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.layoutScroll)
    NestedScrollView layoutScroll;
    @BindView(R.id.layoutMain)
    FrameLayout layoutMain;
    @BindView(R.id.layoutQr)
    ViewGroup layoutQr;
    @BindView(R.id.layoutCard)
    ViewGroup layoutCard;


    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.ivQr)
    ImageView ivQr;
    @BindView(R.id.ivQrSwitch)
    ImageView ivQrSwitch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivSubmit)
    ImageButton ivSubmit;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.layoutTips)
    CardView layoutTips;
    @BindView(R.id.ivAvator)
    ImageView ivAvator;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;


    /**
     * The same pair of animators runs in both directions: the face that is leaving becomes the
     * target of qrOutAnimator and the face that is arriving becomes the target of cardInAnimator.
     */
    private AnimatorSet qrOutAnimator;
    private AnimatorSet cardInAnimator;
    /**
     * True while the card face is in front; toggleCardQr reads it to choose the direction and
     * flips it after starting the animators.
     */
    private boolean cardShown = false;
    private AttendEmergencyAdapter adapter;
    /**
     * Backing list held by the adapter; showAttendRecord inserts at index 0, so it grows for the
     * life of the screen.
     */
    private ArrayList<AttendObject> attendObjects;
    /**
     * Set in initWebSocket and set back to null by closeWebSocket, so a second close does nothing.
     */
    private StompClient stompClient;


    Handler handler = new Handler();
    /**
     * Fetches the QR code and then posts itself again, so it keeps repeating until onDestroy
     * removes it from the handler.
     */
    Runnable qrRefreshTask = new Runnable() {
        @Override
        public void run() {
            mPresenter.getQrCode();
            //每59分钟自动刷新二维码  1000 * 60 * 59= 3540000
            handler.postDelayed(this, 1000 * 60 * 59);
        }
    };


    @Override
    protected void initData() {
        // Keeps the display on while this screen is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        toolbar.setMainTitle(getResources().getString(R.string.mobile_attend_title));
        bindTitle(toolbar);
        // Animators and camera distance must be ready before the first tap on a switch button,
        // which may call toggleCardQr.
        initAnimators();
        initCameraDistance();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        attendObjects = new ArrayList<>();
        adapter = new AttendEmergencyAdapter(attendObjects);
        recyclerView.setAdapter(adapter);


        // The first QR fetch is posted with a 100 ms delay instead of being called directly; every
        // later fetch is scheduled by the task itself.
        handler.postDelayed(qrRefreshTask, 100);
        // Submit starts disabled because the QR face shows first; the text watcher and
        // toggleCardQr enable it again.
        ivSubmit.setEnabled(false);
        initWebSocket();
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivSubmit);
        setOnCustomClickListener(ivQrSwitch);
        setOnCustomClickListener(ivSwitch);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when the code has a character other than whitespace, so "
                // " leaves it disabled.
                ivSubmit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected EmergencyAttendPresenter loadPresenter() {
        return new EmergencyAttendPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        // Both switch buttons, one on each face, lead to the same toggle.
        switch (v.getId()) {
            case R.id.ivSwitch:
            case R.id.ivQrSwitch:
                toggleCardQr();
                break;
            case R.id.ivSubmit:
                // When the trimmed field is empty, its hint is shown as a toast instead of sending
                // a request.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.show(mContext, etCode.getHint().toString());
                    return;
                }
                // Sends the trimmed code; onAttendSuccess is called only when the server answers
                // with code 0.
                mPresenter.attendByTimeCard(etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration pairs with the unregister in onDestroy, not with onStop.
        EventBusUtils.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the socket and removes any pending QR refresh, so neither keeps running
        // after the screen is gone.
        closeWebSocket();
        handler.removeCallbacks(qrRefreshTask);
        EventBusUtils.unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //翻转动画
    private void initAnimators() {
        // The casts need each animator resource to have a set as its root element; any other root
        // throws ClassCastException.
        qrOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_right_out);
        cardInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_right_in);

        // The switch buttons lock when the outgoing half starts and unlock only when the incoming
        // half ends, so a tap during a flip cannot start a second flip.
        qrOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivSwitch.setClickable(false);
                ivQrSwitch.setClickable(false);
            }
        });

        cardInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivSwitch.setClickable(true);
                ivQrSwitch.setClickable(true);
            }
        });
    }

    private void initCameraDistance() {
        // The distance scales with screen density; at a density of 3.0 it becomes 3.0 × 16000 =
        // 48000 for both faces.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        layoutQr.setCameraDistance(scale);
        layoutCard.setCameraDistance(scale);
    }

    private void toggleCardQr() {
        // On the card face, submit follows the text already in the field, so a code typed before
        // the last flip back can still be sent.
        if (!cardShown) {
            etCode.setEnabled(true);
            ivSubmit.setEnabled(!TextUtils.isEmpty(etCode.getText().toString().trim()));
            //flip next
            qrOutAnimator.setTarget(layoutQr);
            cardInAnimator.setTarget(layoutCard);
            qrOutAnimator.start();
            cardInAnimator.start();
            cardShown = true;
        } else {
            // Flipping back hides the keyboard, drops focus and disables both the field and
            // submit, so the hidden face cannot send a code.
            hideSoftInput();
            etCode.clearFocus();
            etCode.setEnabled(false);
            ivSubmit.setEnabled(false);
            //flip next
            qrOutAnimator.setTarget(layoutCard);
            cardInAnimator.setTarget(layoutQr);

            qrOutAnimator.start();
            cardInAnimator.start();
            cardShown = false;
        }
    }

    @Override
    public void onGetQrSuccess(String schoolCode) {
        // The string from the server is encoded into the QR bitmap without changes.
        Bitmap qrCodeBitmap = QRUtils.getInstance().createQRCode(schoolCode);
        ivQr.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void onAttendSuccess(final AttendObject attendObject) {
        //show attend record
        etCode.setText("");
        showAttendRecord(attendObject);
    }

    //显示考勤记录
    private void showAttendRecord(AttendObject attendObject) {
        GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, attendObject.imgurl, ivAvator);
        tvName.setText(attendObject.name);
        tvTime.setText(DateUtils.formatDateTotal(attendObject.attendanceTime));

        // The tip card animates in only while it is GONE; if it is still visible, only its avatar,
        // name and time change.
        if (layoutTips.getVisibility() == View.GONE)
            CustomAnimationUtils.showTipsAnimation(layoutTips, 1500);

        // Index 0 keeps the newest record on top; notifyDataSetChanged redraws the whole list.
        attendObjects.add(0, attendObject);
        adapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEventMainThread(MyEvent<StudentObject> event) {
    }

    //初始化webSocket
    public void initWebSocket() {
        // The user's token is sent as a "token" header on the STOMP connect.
        stompClient = Stomp.over(WebSocket.class, UrlManager.getInstance().getSocketUrl());

        List<StompHeader> lightList = new ArrayList<>();
        lightList.add(new StompHeader("token", UserManager.getInstance().getUserToken()));
        stompClient.connect(lightList);

        // Topic subscription happens only on OPENED; errors and closes are only logged, and the
        // code here makes no attempt to reconnect.
        stompClient.lifecycle().subscribe(new Action1<LifecycleEvent>() {
            @Override
            public void call(LifecycleEvent lifecycleEvent) {
                switch (lifecycleEvent.getType()) {
                    case OPENED:
                        FLog.d("sdh", "Stomp connection opened");
                        subscribeMessages();
                        break;
                    case ERROR:
                        FLog.e("sdh", "Stomp Error", lifecycleEvent.getException());
                        break;
                    case CLOSED:
                        FLog.d("sdh", "Stomp connection closed");
                        break;
                }
            }
        });
    }

    //订阅消息
    private void subscribeMessages() {
        stompClient.topic("/user/sub/msg").subscribe(new Action1<StompMessage>() {
            @Override
            public void call(final StompMessage stompMessage) {
                FLog.e("sdh", "call: " + stompMessage.getPayload());

                final String payload = stompMessage.getPayload();

                // A payload with no '{' is ignored; text before the first brace is cut off, so
                // "MESSAGE{...}" is parsed from index 7.
                if (TextUtils.isEmpty(payload) || !payload.contains("{")) {
                    return;
                }
                if (payload.indexOf("{") == 0) {
                    // When parsing returns null, the message is dropped without showing anything.
                    final AttendObject attendObject = GsonUtils.parseJsonToBean(payload, AttendObject.class);
                    if (attendObject != null) {
                        // This callback may run off the main thread, so the view update is posted
                        // with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showAttendRecord(attendObject);
                            }
                        });
                    }
                } else {
                    final AttendObject attendObject = GsonUtils.parseJsonToBean(payload.substring(payload.indexOf("{")), AttendObject.class);
                    if (attendObject != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showAttendRecord(attendObject);
                            }
                        });
                    }
                }


            }
        });
    }

    //销毁webSocket
    public void closeWebSocket() {
        // The null check makes a repeated close harmless.
        if (stompClient != null) {
            stompClient.disconnect();
            stompClient = null;
        }
    }
}
