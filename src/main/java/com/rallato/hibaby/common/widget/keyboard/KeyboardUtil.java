/*
 * Builds a number pad once, in the constructor, and adds it to the bottom of the activity's
 * content frame, where it stays. attachTo points the pad at a field and shows it; hideKeyboard and
 * the done row hide it. Key taps go through press, which edits the attached field's text at its
 * cursor or selection. One field is attached at a time, and taps before any attachTo do nothing.
 */
package com.rallato.hibaby.common.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.manager.CountryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number pad docked at the bottom of the activity that types into the attached field in place of
 * the system keyboard; random shuffles the digit keys.
 */
public class KeyboardUtil {

    private Activity activity;
    private LinearLayout keyboardView;
    private EditText editText;

    public KeyboardUtil(Activity activity, boolean random) {
        this.activity = activity;
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        // Zero goes last, so without shuffling the grid reads 1 to 9, then the separator, 0 and
        // delete. Shuffling moves all ten digits, including the one in the zero slot.
        digits.add("0");
        if (random) {
            Collections.shuffle(digits);
        }
        // The decimal key follows CountryManager: a dot when isNumberDot is true, a comma
        // otherwise.
        String separator = CountryManager.getInstance().isNumberDot() ? "." : ",";
        String delete = activity.getString(R.string.keyboard_delete);
        // A row-major 4 by 3 grid; keys[9] and keys[11] are the fixed separator and delete slots.
        String[] keys = {digits.get(0), digits.get(1), digits.get(2), digits.get(3), digits.get(4), digits.get(5),
                digits.get(6), digits.get(7), digits.get(8), separator, digits.get(9), delete};

        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundResource(R.color.keyboard_bg);
        // Clickable, so taps between keys stop at the pad instead of reaching the views beneath
        // it.
        keyboardView.setClickable(true);
        TextView done = newKey(activity, activity.getString(R.string.keyboard_done));
        done.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        done.setBackgroundResource(R.color.keyboard_bg);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        // dp(40) is 120 px at a density of 3.0.
        keyboardView.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                // Delete is recognised by its position, bottom right, and sends null to press.
                final boolean isDelete = row == 3 && col == 2;
                TextView keyView = newKey(activity, key);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(isDelete ? null : key);
                    }
                });
                // Width 0 with weight 1 splits each row into three equal columns. The 1 px margins
                // let the pad's background show as grid lines.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(52), 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            keyboardView.addView(line);
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The pad is added in its default visible state, so it shows at once and stays until
        // hideKeyboard runs.
        content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Types into editText from now on and shows the pad instead of the system keyboard.
     */
    public void attachTo(EditText editText) {
        this.editText = editText;
        // Stops the system keyboard from opening when the field gets focus; the call below closes
        // one that is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isKeyboardShown() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Inserts key at the cursor, or deletes before it (or the selection) when key is null.
     */
    private void press(String key) {
        if (editText == null) return;
        Editable editable = editText.getText();
        // When the field has no cursor the selection values are -1, so start becomes 0 and a key
        // is inserted at the beginning.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (key != null) {
            // A key replaces any selection: text 1234 with 2 to 4 selected and key 5 gives 125.
            editable.replace(start, Math.max(start, end), key);
        } else if (end > start) {
            editable.delete(start, end);
        } else if (start > 0) {
            // With no selection, one character before the cursor is removed: 123 with the cursor
            // at 3 becomes 12. At position 0 nothing happens.
            editable.delete(start - 1, start);
        }
    }

    private TextView newKey(Context context, String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(20);
        key.setPadding(dp(16), 0, dp(16), 0);
        key.setTextColor(context.getResources().getColor(R.color.keyboard_key_text));
        key.setBackgroundResource(R.color.keyboard_key_bg);
        return key;
    }

    private int dp(int value) {
        // The cast truncates: 52 dp at a density of 2.625 gives 136.5, which becomes 136 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
