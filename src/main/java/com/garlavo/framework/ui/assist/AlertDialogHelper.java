/*
 * Describes an alert dialog through overridable getters for the title, message and button labels,
 * plus overridable click handlers; show builds and displays the dialog from one helper. Title and
 * message come from the constructor. Both button labels default to null, so a subclass has to
 * override a label getter to get that button. Every click other than the positive button, and
 * every cancel, goes to onNegativeButtonClick, whose default does nothing.
 */
package com.garlavo.framework.ui.assist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

/**
 * An alert dialog's texts and clicks; a button shows only when its label is not null.
 */
public class AlertDialogHelper {
    private final Context mContext;
    private final String mTitle;
    private final String mMessage;

    /**
     * Leaves title and message null, so the dialog shows neither unless a subclass overrides their
     * getters.
     */
    public AlertDialogHelper(Context context) {
        this(context, null, null);
    }

    public AlertDialogHelper(Context context, String title, String message) {
        mContext = context;
        mTitle = title;
        mMessage = message;
    }

    /**
     * Overrides can use the Resources argument to load localized text; this default returns the
     * title given to the constructor.
     */
    public String getTitle(Resources resources) {
        return mTitle;
    }

    public String getMessage(Resources resources) {
        return mMessage;
    }

    public String getPositiveButton(Resources resources) {
        return null;
    }

    public String getNegativeButton(Resources resources) {
        return null;
    }

    /**
     * Both handlers receive the dialog, so an override can dismiss it or keep it open.
     */
    public void onPositiveButtonClick(DialogInterface dialog) {
    }

    public void onNegativeButtonClick(DialogInterface dialog) {
    }

    public static AlertDialog show(final AlertDialogHelper helper) {
        // Resources are taken once from the helper's context and passed to every getter.
        Resources res = helper.mContext.getResources();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE reaches the positive handler; any other button value goes
                // to the negative one.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    helper.onPositiveButtonClick(dialog);
                } else {
                    helper.onNegativeButtonClick(dialog);
                }
            }
        };
        // A null label hides its button; back counts as the negative button.
        return new AlertDialog.Builder(helper.mContext)
                .setTitle(helper.getTitle(res))
                .setMessage(helper.getMessage(res))
                .setPositiveButton(helper.getPositiveButton(res), listener)
                .setNegativeButton(helper.getNegativeButton(res), listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancelled dialog also ends in the negative handler, so the handler
                        // cannot tell a cancel from a negative click by the call alone.
                        helper.onNegativeButtonClick(dialog);
                    }
                })
                .show();
    }
}
