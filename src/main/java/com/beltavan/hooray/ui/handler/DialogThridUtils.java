/*
 * Creates and shows a new wait dialog on each call and returns it to the caller. The dialog is not
 * tracked here, so the caller has to keep the returned object and pass it to closeDialog later.
 */
package com.beltavan.hooray.ui.handler;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.beltavan.hooray.R;

/**
 * 独立的等待框(与 PromptTools 共享的等待框互不影响)，由调用者持有并关闭
 */
public class DialogThridUtils {

    /**
     * @param isTransBg    true 时背后不变暗
     * @param isCancelable 能否用返回键关闭
     */
    public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        Dialog dialog = new Dialog(context, R.style.wait_net_dlg);
        dialog.setContentView(R.layout.wait_net_dialog);
        dialog.setCancelable(isCancelable);
        // Touches outside never close it, even when isCancelable lets the back key do so.
        dialog.setCanceledOnTouchOutside(false);
        // The window background is made transparent so that only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (isTransBg) {
            // A dim amount of zero leaves the screen behind the dialog at full brightness.
            dialog.getWindow().setDimAmount(0f);
        }
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(msg);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null dialog or one already hidden is ignored, so calling this twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
