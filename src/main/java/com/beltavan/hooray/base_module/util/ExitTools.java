/*
 * Ends the app by killing its own process after a delay, optionally behind a confirmation dialog.
 * ExitAPPDlg leads into ExitAPP with the normal code. ExitAPP sends each exit code to a routine
 * that shows a toast for every case but a normal exit, then passes a delay to ExitAppThread.
 * ExitAppThread sleeps on a background thread, calls Logger.ExitLogger and kills the process.
 */
package com.beltavan.hooray.base_module.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.beltavan.hooray.base_module.syc_logger.Logger;

/**
 * 系统退出提示及实现
 *
 */

public class ExitTools {
    /**
     * 退出APP提示框
     */
    public static void ExitAPPDlg(final Context context) {
        AlertDialog.Builder Exitalert = new AlertDialog.Builder(context);
        Exitalert.setTitle("提示");
        Exitalert.setMessage("即将退出APP，是否确定");
        // The confirm action is the dialog's only button; closing the dialog any other way leaves
        // the app running.
        Exitalert.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ExitAPP(context,ExitStateCode.Exit_Normal);
                    }
                });
        Exitalert.show();
    }

    /**
     * 退出应用程序
     */
    public static void ExitAPP(Context context,ExitStateCode ExitCode) {
        switch (ExitCode){
            case Exit_Normal://正常退出
                NormalExitApp();
                break;
            case Exit_Error://错误退出
                ErrorExitApp(context);
                break;
            case Exit_OutTime://超时退出
                OutTimeExitApp(context);
                break;
            case Exit_UnPermission://无权限退出
                UnPersmissionExitApp(context);
                break;
        }
    }
    /**
     * 正常退出
     */
    private static void NormalExitApp() {
        ExitAppThread(100);
    }

    /**
     * 无权限，提示后退出
     */
    private static void UnPersmissionExitApp(Context context) {
        PromptTools.showToast(context, "缺少必要权限，即将退出。");
        // The 3000 ms wait, against 100 ms for a normal exit, gives the toast time to be seen
        // before the process dies.
        ExitAppThread(3000);
    }

    /**
     * 程序错误，提示后退出
     */
    private static void ErrorExitApp(Context context) {
        PromptTools.showToast(context, "程序发生错误，即将退出。");
        ExitAppThread(3000);
    }

    /**
     * 初始化超时，提示后退出
     */
    private static void OutTimeExitApp(Context context) {
        PromptTools.showToast(context, "模块初始化超时，请稍后再试。");
        ExitAppThread(3000);
    }

    /**
     * 延时退出
     * @param yanshi 延时毫秒数
     */
    private static void ExitAppThread(final int yanshi){
        // Sleeping on a new thread leaves the calling thread free, so a caller on the UI thread
        // can still draw the toast during the delay.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(yanshi);
                // Called before the kill since no code in this process runs once killProcess takes
                // effect.
                Logger.ExitLogger();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        thread.start();
    }

    /**
     * 退出状态码
     */
    public enum ExitStateCode{
        Exit_Normal,//正常退出
        Exit_Error,//程序错误
        Exit_OutTime,//程序超时
        Exit_UnPermission,//无权限
    }
}
