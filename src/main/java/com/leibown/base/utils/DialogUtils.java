package com.leibown.base.utils;

import android.app.Activity;
import android.app.Dialog;

import com.leibown.base.R;

/**
 * One loading dialog: showLoading puts it over the activity, dismiss takes it away.
 */
public class DialogUtils {
    private Dialog dialog;

    public void showLoading(Activity activity) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.base_dialog_loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
