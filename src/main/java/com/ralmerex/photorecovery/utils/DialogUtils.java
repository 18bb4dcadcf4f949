package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.c_2;

import com.recovery.delete.photos.R;

public class DialogUtils {

    /**
     * Create an empty dialog for show the same style dialog message in project.
     * @param mContext the activity that hosts the dialog
     */
    public static c_2 createEmptyDialog(Activity mContext) {
        c_2.a dialogBuilder = new c_2.a(mContext);
        dialogBuilder.a(true);
        final c_2 dialog = dialogBuilder.a();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    public static c_2 showMessageDialog(
            final Activity mContext,
            String title,
            String negativeText,
            String message) {
        final c_2.a builder = new c_2.a(mContext);
        builder.b(title);
        builder.a(true);
        builder.b(negativeText, null);
        builder.a(message, null);
        final c_2 mAlertDialog = builder.a();

        return mAlertDialog;
    }

    public static c_2 showConfirmDialog(Activity mContext, String title, String message,
                                                    final DialogCallback callback) {
        return showConfirmDialog(mContext, title, message, false, callback);
    }

    public static c_2 showConfirmDialog(Activity mContext, String title, String message,
                                                    boolean cancelable, final DialogCallback callback) {
        return showChoiceDialog(mContext, title, message, cancelable,
                mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.cancel), callback);
    }

    public static c_2 showChoiceDialog(Activity mContext, String title, String message,
                                                   boolean cancelable,
                                                   String okTitle, String cancelTitle, final DialogCallback callback) {
        final c_2.a builder = new c_2.a(mContext);
        builder.b(title);
        builder.a(message);
        builder.a(R.mipmap.ic_app);
        builder.a(cancelable);
        builder.b(okTitle, (DialogInterface dialog, int which) -> callback.onConfirm());
        builder.a(cancelTitle, (DialogInterface dialog, int which) -> callback.onCancel());
        final c_2 mAlertDialog = builder.c();

        return mAlertDialog;
    }

    public static c_2 showExitDialog(final Activity activity, boolean showPremiumExitDialog,
                                                 String title, String messageText, String messageMobi,
                                                 String okTitle, String cancelTitle) {
        final c_2.a builder = new c_2.a(activity);
        builder.b(title);
        builder.a(R.mipmap.ic_app);
        builder.a(false);
        builder.b(okTitle, (DialogInterface dialog, int which) -> activity.finish());
        builder.a(cancelTitle, null);

        if (!showPremiumExitDialog) {
            builder.a(messageText);
        }
        else {
            builder.a(messageMobi);
        }
        final c_2 alertDialog = builder.a();
        return alertDialog;
    }

    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
}
