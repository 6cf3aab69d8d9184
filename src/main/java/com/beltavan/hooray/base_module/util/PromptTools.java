/*
 * Shows user-facing prompts: toasts, one shared non-cancelable wait dialog, and several alert
 * dialogs. Toasts and alert dialogs are built inside a MGDataProcess_mainThread callback passed to
 * MGDataProcess_Util.doInMainThread, while the wait dialog is built directly on the caller's
 * thread. showNoticDlg, showSelectDlg and the two update prompts each keep their own static
 * builder as an in-use marker. The method skips when that field is non-null, and each button
 * clears it after dismissing and running the caller's listener, so a repeat call while one is open
 * does nothing. The update prompts call ExitTools.ExitAPP from their upgrade buttons, and the
 * forced one also from its exit button.
 */
package com.beltavan.hooray.base_module.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavan.hooray.base_module.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;

/**
 *   @desc   : 提示工具类
 *   @method :  1) showToast( Context context , String msg ).
 *              具体使用例如：展示 PromptTools.showToast( getActivity() , "获取accesstoken失败" );
 *              2) showTouchDlg( Context context , String msg )  具体的使用例如：展示 PromptTools.showTouchDlg( getActivity() , "获取accesstoken失败" );
 */

public class PromptTools {
    /**
     * Holds the wait dialog currently shown; while it is non-null, showWaitNetDialog does nothing
     * until closeWaitNetDialog clears it.
     */
    private static Dialog waitNetDlg = null;//等待框
    /**
     * Set while a showNoticDlg dialog is open and cleared by its only button; it holds the Builder
     * rather than the Dialog, so it works as a busy flag, not as a handle for dismissing the
     * dialog.
     */
    private static AlertDialog.Builder noticDlgBuilder = null;//提示框
    private static AlertDialog.Builder SelectDlgBuilder = null;//提示框 可选择
    private static AlertDialog.Builder noticDlgBuilderWithOut = null;//提示框 点击框外消失
    /**
     * This field and the next play the same busy-flag role, for the optional and the forced update
     * prompts.
     */
    private static AlertDialog.Builder noticDlgBuilder_s = null;//提示框 需要更新的版本
    private static AlertDialog.Builder noticDlgBuilder_b = null;//提示框 需要强制更新的版本

    /**
     * 弹出toast提示消息框
     */
    public static void showToast(final Context context, final String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither one produces a toast or a
        // post to doInMainThread.
        if (!TextUtils.isEmpty(msg)) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                    // The toast is centered and then moved 400 pixels down by the y offset, so it
                    // sits below the middle of the screen.
                    toast.setGravity(Gravity.CENTER, 0, 400);
                    toast.show();
                }
            });
        }
    }

    /**
     * 弹出等待框.
     *
     * @param context
     */
    public static void showWaitNetDialog(final Context context) {
        // Delegates with a fixed loading message; the null-context and already-shown rules of the
        // two-argument version apply unchanged.
        showWaitNetDialog(context, "数据加载中");
    }

    /**
     * 弹出等待框(自己拟写消息)
     *
     * @param context
     * @param msgStr
     */
    public static void showWaitNetDialog(Context context, String msgStr) {
        // A call while the dialog is open is ignored entirely, so its msgStr never replaces the
        // text already on screen; a null context shows nothing. Unlike the other prompts, this
        // runs on the calling thread, which Android requires to be the UI thread for showing a
        // Dialog.
        if (waitNetDlg == null && context != null) {
            waitNetDlg = new Dialog(context, R.style.wait_net_dlg);
            waitNetDlg.setContentView(R.layout.wait_net_dialog);
            // Neither the back key nor an outside touch closes it, so closeWaitNetDialog is the
            // only way to remove it.
            waitNetDlg.setCancelable(false);
            // A transparent window background leaves only the custom layout visible.
            waitNetDlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = (TextView) waitNetDlg.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(msgStr);
            waitNetDlg.show();
        }
    }

    /**
     * 关闭等待框.
     */
    public static void closeWaitNetDialog() {
        if (waitNetDlg != null) {
            // Nulling the field after dismiss lets the next showWaitNetDialog build a fresh
            // dialog; when nothing is shown, the call is a no-op.
            waitNetDlg.dismiss();
            waitNetDlg = null;
        }
    }

    /**
     * 触摸框外可消失,提示消息框.
     */
    public static void showTouchDlg(final Context context, final String msg) {
        // There is no busy flag here, so every call opens another dialog. It has no buttons, so
        // the default cancelable dialog closes only through the back key or an outside touch.
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle("提示");
                b.setMessage(msg);
                b.show();
            }
        });
    }


    /**
     * 提示消息框只有确定的.
     */
    public static void showNoticDlg(final Context context, final String msg, final SimpleCallBackListener listener) {
        // A call made while an earlier notice is still open is dropped, together with its message
        // and listener.
        if (noticDlgBuilder == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder = new AlertDialog.Builder(context);
                    noticDlgBuilder.setTitle("提示");
                    noticDlgBuilder.setMessage(msg);
                    // The dialog is non-cancelable, so closing it goes through the button, which
                    // resets the flag.
                    noticDlgBuilder.setCancelable(false);
                    noticDlgBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (listener != null) {
                                // The listener runs after dismiss but before the flag is cleared,
                                // so a showNoticDlg call made from inside the callback is still
                                // ignored.
                                listener.callBack();
                            }
                            noticDlgBuilder = null;
                        }
                    });
                    noticDlgBuilder.show();
                }
            });
        }
    }

    /**
     * 提示消息框 可选择  确定/取消
     *
     * @param context
     * @param msg
     * @param listenerOK
     */
    public static void showSelectDlg(final Context context, final String msg, final SimpleCallBackListener listenerOK, final SimpleCallBackListener listenerCancel) {
        // Skipped while a select dialog is open; both buttons below clear the flag, so whichever
        // one the user taps makes the dialog available again.
        if (SelectDlgBuilder == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    SelectDlgBuilder = new AlertDialog.Builder(context);
                    SelectDlgBuilder.setTitle("提示");
                    SelectDlgBuilder.setMessage(msg);
                    SelectDlgBuilder.setCancelable(false);
                    SelectDlgBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (listenerOK != null) {
                                listenerOK.callBack();
                            }
                            SelectDlgBuilder = null;
                        }
                    });
                    // The cancel action uses the neutral button slot rather than the negative one,
                    // and it runs listenerCancel.
                    SelectDlgBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (listenerCancel != null) {
                                listenerCancel.callBack();
                            }
                            SelectDlgBuilder = null;
                        }
                    });
                    SelectDlgBuilder.show();
                }
            });
        }
    }

    /**
     * 提示消息框只有确定的.
     */
    public static void showNoticDlgWithOut(final Context context, final String msg, final SimpleCallBackListener listener) {
        // Unlike the other notices, an earlier builder is discarded and every call opens a new
        // dialog, so repeated calls stack dialogs.
        if (noticDlgBuilderWithOut != null) {
            noticDlgBuilderWithOut = null;
        }
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                noticDlgBuilderWithOut = new AlertDialog.Builder(context);
                noticDlgBuilderWithOut.setTitle("提示");
                noticDlgBuilderWithOut.setMessage(msg);
                // The dialog is cancelable, so back or an outside touch closes it without running
                // the listener and leaves the field set. This has no effect, because the next call
                // resets the field anyway.
                noticDlgBuilderWithOut.setCancelable(true);
                noticDlgBuilderWithOut.setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
     * 检查更新 需要更新的版本  弹窗  升级/忽略.
     */
    public static void showNoticDlgUpdataApp_s(final Context context, final String msg, final SimpleCallBackListener updateAppL, final SimpleCallBackListener nextStepL) {
        if (noticDlgBuilder_s == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder_s = new AlertDialog.Builder(context);
                    noticDlgBuilder_s.setTitle("提示");
                    noticDlgBuilder_s.setMessage(msg);
                    noticDlgBuilder_s.setCancelable(false);
                    // Upgrade runs updateAppL first and then ExitTools.ExitAPP with Exit_Normal,
                    // so the callback acts before the exit call.
                    noticDlgBuilder_s.setPositiveButton("升级", new DialogInterface.OnClickListener() {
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
                    // Ignore runs only nextStepL; it makes no exit call, so execution carries on.
                    noticDlgBuilder_s.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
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
     * 提示消息框 检查更新 必须更新的版本 升级/退出.
     */
    public static void showNoticDlgUpdataApp_b(final Context context, final String msg, final SimpleCallBackListener listener) {
        // Forced-update prompt: both buttons end in ExitTools.ExitAPP, and only the upgrade button
        // runs the caller's listener.
        if (noticDlgBuilder_b == null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    noticDlgBuilder_b = new AlertDialog.Builder(context);
                    noticDlgBuilder_b.setTitle("提示");
                    noticDlgBuilder_b.setMessage(msg);
                    noticDlgBuilder_b.setCancelable(false);
                    noticDlgBuilder_b.setPositiveButton("升级", new DialogInterface.OnClickListener() {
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
                    // The exit button takes no listener and goes straight to ExitAPP.
                    noticDlgBuilder_b.setNeutralButton("退出", new DialogInterface.OnClickListener() {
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
