/*
 * Opens a chooser for sending an email with the given recipients, subject and body.
 */
package com.garlavo.collegesports.util;

import android.app.Activity;
import android.content.Intent;

public final class CommonUtil {

    public static void sendEmail(Activity activity, String[] to, String subject, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
