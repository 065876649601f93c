/*
 * Holds the latest progress value and shows it on a bar and a percent label once the dialog's
 * views exist, so setProgress may be called before or after show.
 */
package com.rallato.hibaby.common.widget.shortvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Progress of a video being processed, 0 to 100, with its percentage; Back cancels it.
 */
public class CustomProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentView;
    private int progress;

    public CustomProgressDialog(Context context) {
        super(context);
        // Touches outside the dialog don't dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because asking for a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_progress);
        progressBar = (ProgressBar) findViewById(R.id.pbProgressDialog);
        percentView = (TextView) findViewById(R.id.tvProgressDialogPercent);
        // Applies any value set before the views were created.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreate the views are null, so the value is only stored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }
}
