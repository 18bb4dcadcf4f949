/*
 * Static helpers that build AlertDialogs in the app's style. showChoiceDialog is the core: both
 * showConfirmDialog overloads feed it localized yes and cancel labels, forward the callback, and
 * let it show the dialog itself. The other helpers only create dialogs and leave show to the
 * caller, which can add its own button handling or content first.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.recovery.delete.photos.R;

public class DialogUtils {

    /**
     * Create an empty dialog for show the same style dialog message in project.
     * @param mContext the activity that hosts the dialog
     */
    public static AlertDialog createEmptyDialog(Activity mContext) {
        // The dialog is created but not shown. With no title and a transparent background, the
        // caller's content view draws the whole dialog. requestFeature works here because no
        // content has been set yet.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    public static AlertDialog showMessageDialog(
            final Activity mContext,
            String title,
            String positiveText,
            String negativeText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setCancelable(true);
        // Both buttons have null listeners, so pressing either one only dismisses the dialog.
        builder.setPositiveButton(positiveText, null);
        builder.setNegativeButton(negativeText, null);
        final AlertDialog mAlertDialog = builder.create();

        return mAlertDialog;
    }

    public static AlertDialog showConfirmDialog(Activity mContext, String title, String message,
                                                    final DialogCallback callback) {
        // Defaults to not cancelable, so the user must press one of the buttons.
        return showConfirmDialog(mContext, title, message, false, callback);
    }

    public static AlertDialog showConfirmDialog(Activity mContext, String title, String message,
                                                    boolean cancelable, final DialogCallback callback) {
        return showChoiceDialog(mContext, title, message, cancelable,
                mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.cancel), callback);
    }

    public static AlertDialog showChoiceDialog(Activity mContext, String title, String message,
                                                   boolean cancelable,
                                                   String okTitle, String cancelTitle, final DialogCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(R.mipmap.ic_app);
        builder.setCancelable(cancelable);
        // Each button calls one callback method before the dialog dismisses. A null callback only
        // throws once a button is pressed.
        builder.setPositiveButton(okTitle, (DialogInterface dialog, int which) -> callback.onConfirm());
        builder.setNegativeButton(cancelTitle, (DialogInterface dialog, int which) -> callback.onCancel());
        // builder.show creates and displays in one step, so the returned dialog is already on
        // screen.
        final AlertDialog mAlertDialog = builder.show();

        return mAlertDialog;
    }

    /**
     * Not cancelable, so back presses and outside taps are ignored. The positive button finishes
     * the activity and the negative one only dismisses. showPremiumExitDialog selects messageMobi
     * instead of messageText, and the dialog is returned unshown.
     */
    public static AlertDialog showExitDialog(final Activity activity, boolean showPremiumExitDialog,
                                                 String title, String messageText, String messageMobi,
                                                 String okTitle, String cancelTitle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setIcon(R.mipmap.ic_app);
        builder.setCancelable(false);
        builder.setPositiveButton(okTitle, (DialogInterface dialog, int which) -> activity.finish());
        builder.setNegativeButton(cancelTitle, null);

        if (!showPremiumExitDialog) {
            builder.setMessage(messageText);
        }
        else {
            builder.setMessage(messageMobi);
        }
        final AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Driven by the showChoiceDialog buttons: positive calls onConfirm and negative calls
     * onCancel.
     */
    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
}
