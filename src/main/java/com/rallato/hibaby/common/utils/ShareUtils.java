/*
 * Sends plain text through the system share chooser under the app's share title.
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.content.Intent;

import com.rallato.hibaby.R;

/**
 * Shares text through the system chooser.
 */
public class ShareUtils {

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.core_share_title));
        // NEW_TASK lets a caller pass a non-activity context, such as the application, and still
        // start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
