/*
 * Runs a resend-code countdown on one view. start() runs a 120-second timer that ticks once per
 * second. Each tick shows the remaining seconds in the resend label and disables the view, and
 * when the timer finishes it restores the request label and enables the view again. cancel() stops
 * the timer without running the finish step, so the view keeps its last countdown text and stays
 * disabled.
 */
package com.rallato.hibaby.common.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * 验证码倒计时对象
 */

public class CountDownTimerUtils {
    /**
     * 倒计时的单位
     */
    public static final int PER_TIME = 1000;

    /**
     * 倒计时的时间
     */
    public static final int LIMTT_TIME = 120000;

    private View view;

    /**
     * 倒计时对象
     */
    private CountDownTimer timer = new CountDownTimer(LIMTT_TIME, PER_TIME) {
        @Override
        public void onTick(long l) {
            if (view instanceof TextView) {
                ((TextView) view).setText(String.format(view.getContext().getResources().getString(R.string.txt_resend_verification_code), l / 1000));

            } else if (view instanceof Button) {
                ((Button) view).setText(String.format(view.getContext().getResources().getString(R.string.txt_resend_verification_code), l / 1000));

            }
            view.setEnabled(false);
        }

        @Override
        public void onFinish() {
            if (view instanceof TextView) {
                ((TextView) view).setText(R.string.txt_verification_code);

            } else if (view instanceof Button) {
                ((Button) view).setText(R.string.txt_verification_code);

            }
            view.setEnabled(true);
        }
    };

    public CountDownTimerUtils(View view) {
        this.view = view;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
