/*
 * Shows prompts to the user from static methods: a centered long toast, one shared wait dialog,
 * and several alert dialogs with a fixed title and one or two buttons. Apart from the wait dialog,
 * each prompt is built inside an MGDataProcess_mainThread callback that is handed to
 * MGDataProcess_Util's doInMainThread. Static fields hold the current wait dialog and the builder
 * for three of the alert kinds. While one of these fields is non-null, the matching show method
 * does nothing, until closeWaitNetDialog or the dialog's own button sets it back to null.
 */
package com.beltavan.hooray.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavan.hooray.R;
import com.beltavan.hooray.frame.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.frame.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.ui.listener.SimpleCallBackListener;

/**
 * 提示框工具
 *
 */
public class PromptTools {

    /**
     * Non-null from a successful showWaitNetDialog until the next closeWaitNetDialog, and it is
     * the only handle through which the wait dialog can be dismissed.
     */
    private static Dialog waitNetDlg;

    /**
     * 提示用的Toast工具
     *
     * @param msg     消息内容"不能为空"
     */
    public static void showToast(final Context context, final String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
        	MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                    // Centers the toast, then moves it 400 pixels down from the center along the y
                    // axis.
                    toast.setGravity(Gravity.CENTER, 0, 400);
                    toast.show();
                }
            });
        }
    }

    /**
     * 等待联网的 Dialog
     *
     * @param context 调用者的Context
     */
    public static void showWaitNetDialog(Context context) {
        // Passes a fixed default message string to the two-argument overload.
        showWaitNetDialog(context, "\u6570\u636e\u52a0\u8f7d\u4e2d");
    }

    /**
     * 等待联网的 Dialog
     *
     * @param context 调用者的Context
     * @param msgStr  dialog 显示的 信息
     */
    public static void showWaitNetDialog(Context context, String msgStr) {
        // While a wait dialog is already held, further calls are ignored, so its text is not
        // replaced; a null context also shows nothing.
        if (waitNetDlg == null && context != null) {
            waitNetDlg = new Dialog(context, R.style.wait_net_dlg);
            waitNetDlg.setContentView(R.layout.wait_net_dialog);
            // Because the dialog is not cancelable, the back key cannot close it; only
            // closeWaitNetDialog removes it.
            waitNetDlg.setCancelable(false);
            waitNetDlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) waitNetDlg.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(msgStr);
            waitNetDlg.show();
        }
    }

    /**
     * 关闭等待联网的 Dialog
     *
     */
    public static void closeWaitNetDialog() {
        if (waitNetDlg != null) {
            waitNetDlg.dismiss();
            // Clearing the field lets the next showWaitNetDialog build a fresh dialog; calling
            // this when nothing is held does nothing.
            waitNetDlg = null;
        }
    }

    /**
     * 简单的提示框
     *
     */
    public static void showTouchDlg(final Context context, final String msg) {
        // There is no guard or stored state here, so each call builds and shows a new dialog,
        // which has no buttons and stays cancelable by the builder default.
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                AlertDialog.Builder customDlg = new AlertDialog.Builder(context);
                customDlg.setTitle("\u63d0\u793a");
                customDlg.setMessage(msg);
                customDlg.show();
            }
        });
    }

    /**
     * Set when the callback builds the dialog and cleared only by its button, because the dialog
     * is not cancelable; while it is set, showNoticDlg ignores new calls.
     */
    private static AlertDialog.Builder noticDlgBuilder = null;

    public static void showNoticDlg(final Context context, final String msg, final SimpleCallBackListener listener) {
        if (noticDlgBuilder == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder = new AlertDialog.Builder(context);
                    noticDlgBuilder.setTitle("\u63d0\u793a");
                    noticDlgBuilder.setMessage(msg);
                    noticDlgBuilder.setCancelable(false);
                    noticDlgBuilder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (listener != null) {
                                listener.callBack();
                            }
                            // The field is cleared after the listener runs, so if the listener
                            // calls showNoticDlg again, that call still finds the field set and
                            // shows nothing.
                            noticDlgBuilder = null;
                        }
                    });
                    noticDlgBuilder.show();
                }
            });
        }
    }

    /**
     * Assigned anew on every call instead of acting as a guard, so a dialog closed by the back key
     * (it is cancelable) never blocks the next one.
     */
    private static AlertDialog.Builder noticDlgBuilderWithOut = null;

    public static void showNoticDlgWithOut(final Context context, final String msg, final SimpleCallBackListener listener) {
        if (noticDlgBuilderWithOut != null) {
            noticDlgBuilderWithOut = null;
        }
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                noticDlgBuilderWithOut = new AlertDialog.Builder(context);
                noticDlgBuilderWithOut.setTitle("\u63d0\u793a");
                noticDlgBuilderWithOut.setMessage(msg);
                noticDlgBuilderWithOut.setCancelable(true);
                noticDlgBuilderWithOut.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.callBack();
                        }
                        noticDlgBuilderWithOut = null;
                    }
                });
                noticDlgBuilderWithOut.show();
            }
        });


    }

    /**
     * Guards the two-button upgrade dialog by the same rule as noticDlgBuilder: set when the
     * dialog is built, and cleared only by one of its two buttons.
     */
    private static AlertDialog.Builder noticDlgBuilder_s = null;

    /**
     * updateAppL 升级监听器
     * nextStepL 下一步（不相应升级）监听器
     */
    public static void showNoticDlgUpdataApp_s(final Context context, final String msg, final SimpleCallBackListener updateAppL, final SimpleCallBackListener nextStepL) {
        if (noticDlgBuilder_s == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder_s = new AlertDialog.Builder(context);
                    noticDlgBuilder_s.setTitle("\u63d0\u793a");
                    noticDlgBuilder_s.setMessage(msg);
                    noticDlgBuilder_s.setCancelable(false);
                    // The upgrade button runs updateAppL first, then calls ExitTools.ExitAPP with
                    // Exit_Normal.
                    noticDlgBuilder_s.setNeutralButton("\u5347\u7ea7", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (updateAppL != null) {
                                updateAppL.callBack();
                            }
                            ExitTools.ExitAPP(context, ExitTools.ExitStateCode.Exit_Normal);
                            noticDlgBuilder_s = null;
                        }
                    });
                    // The ignore button runs nextStepL and makes no ExitAPP call, the only path in
                    // this dialog that does not.
                    noticDlgBuilder_s.setNegativeButton("\u5ffd\u7565", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (nextStepL != null) {
                                nextStepL.callBack();
                            }
                            noticDlgBuilder_s = null;
                        }
                    });
                    noticDlgBuilder_s.show();
                }
            });
        }
    }

    /**
     * Guards the forced-upgrade dialog; both of its buttons end in ExitTools.ExitAPP, so the
     * dialog offers no way to continue without exiting.
     */
    private static AlertDialog.Builder noticDlgBuilder_b = null;

    /**
     * listener 升级监听器
     * 强制升级——不能忽略
     */
    public static void showNoticDlgUpdataApp_b(final Context context, final String msg, final SimpleCallBackListener listener) {
        if (noticDlgBuilder_b == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder_b = new AlertDialog.Builder(context);
                    noticDlgBuilder_b.setTitle("\u63d0\u793a");
                    noticDlgBuilder_b.setMessage(msg);
                    noticDlgBuilder_b.setCancelable(false);
                    // Runs the listener before exiting, in the same way as the other button.
                    noticDlgBuilder_b.setNegativeButton("\u5347\u7ea7", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (listener != null) {
                                listener.callBack();
                            }
                            ExitTools.ExitAPP(context, ExitTools.ExitStateCode.Exit_Normal);
                            noticDlgBuilder_b = null;
                        }
                    });
                    // The exit button calls ExitAPP and skips the listener.
                    noticDlgBuilder_b.setNeutralButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ExitTools.ExitAPP(context, ExitTools.ExitStateCode.Exit_Normal);
                            noticDlgBuilder_b = null;
                        }
                    });
                    noticDlgBuilder_b.show();
                }
            });
        }
    }

}
