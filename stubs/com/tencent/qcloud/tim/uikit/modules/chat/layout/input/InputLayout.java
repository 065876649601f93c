// Stand-in for TUIKit's chat input bar (modules.chat.layout.input.InputLayout): a text field and a send button.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    /** Receives the text the user sends. */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private OnSendListener sendListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        input = new EditText(context);
        input.setTextColor(Color.BLACK);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Only a send button follows the text field here, unlike TUIKit's input bar, which also
        // has voice, emoji and more-action buttons.
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && sendListener != null) {
                    sendListener.onSend(text);
                    input.setText("");
                }
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /** The stand-in sends text only, so there is no file action to show or hide. */
    public void disableSendFileAction(boolean disable) {
    }
}
