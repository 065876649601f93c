// Stand-in for the zbar QRCode library's camera scanner screen (cn.bertsir.zbar.QRActivity): the code's text is typed in.
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrConfig options = QrManager.getInstance().getOptions();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        if (options.showTitle) {
            TextView title = new TextView(this);
            title.setText(options.titleText);
            title.setTextColor(options.titleTextColor);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            if (options.titleBackgroundRes != 0) {
                title.setBackgroundResource(options.titleBackgroundRes);
            }
            root.addView(title);
        }
        if (options.showDes) {
            TextView des = new TextView(this);
            des.setText(options.desText);
            des.setPadding(pad, pad, pad, 0);
            root.addView(des);
        }
        final EditText input = new EditText(this);
        input.setHint("Code text");
        input.setSingleLine(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, 0);
        root.addView(input, lp);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = input.getText().toString().trim();
                // Text that is empty after trimming is dropped, so the screen stays open and the
                // callback is not called.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                QrManager.getInstance().getResultCallback().onScanSuccess(result);
                finish();
            }
        });
        LinearLayout.LayoutParams okLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        okLp.setMargins(pad, pad, pad, pad);
        root.addView(ok, okLp);
        setContentView(root);
    }
}
