/*
 * Shows download progress in a non-cancelable dialog fed by event-bus events of type 34. It
 * registers on the bus in `onStart` and unregisters in `onDestroy`. Each non-negative progress
 * value is passed through a Handler to update the bar and the title. The dialog closes itself at
 * 100 or on a negative value, which the downloader sends on failure.
 */
package com.rallato.hibaby.common.widget.upgrade;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.utils.FLog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class UpgradeProgressDialog extends DialogFragment {
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Holds the fragment through a weak reference and skips updates once the fragment is gone or
     * being removed.
     */
    private Handler handler = new ProgressHandler(this);

    public static UpgradeProgressDialog newInstance() {
        UpgradeProgressDialog progressDialog = new UpgradeProgressDialog();
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        EventBusUtils.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_upgrade_progress, container);
        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        // Resets to 0% each time the view is built, so a recreated dialog doesn't show a stale
        // value.
        progressBar.setProgress(0);
        titleView.setText(String.format(getResources().getString(R.string.version_upgrade_txt_progress), "0%"));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return contentView;
    }

    /**
     * Needs `onCreateView` to have run, since `progressBar` and `titleView` are only set there.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        titleView.setText(String.format(getResources().getString(R.string.version_upgrade_txt_progress), progress + "%"));
    }

    @Subscribe
    public void onEventMainThread(MyEvent<Integer> event) {

        if (34 == event.enventType) {
            int progress = event.object;
            // For example, 42 updates the bar, 100 updates it and then dismisses, and -1 dismisses
            // at once. The state-loss variant lets the dismissal go through even after the
            // activity has saved its state.
            if(progress >= 0) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = progress;
                handler.sendMessage(message);
                if (progress >= 100) {
                    dismissAllowingStateLoss();
                }
            }else {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Pending progress messages are dropped so none reach the views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private class ProgressHandler extends Handler {

        protected WeakReference<Fragment> fragmentRef;

        public ProgressHandler(Fragment fragment) {
            super();
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                Fragment fragment = fragmentRef.get();
                if (fragment == null || fragment.isRemoving()) {
                    FLog.e("====", "FRAGMENT_GONE");
                    return;
                }
                switch (msg.what) {
                    case 0:
                        setProgress(msg.arg1);
                        break;
                }
            }
        }
    }

}
