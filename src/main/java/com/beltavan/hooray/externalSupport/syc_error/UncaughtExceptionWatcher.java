/*
 * Process-wide crash hook kept as an eager singleton. init saves the current default
 * uncaught-exception handler and installs this one. Each uncaught exception is then logged with
 * the package and thread name and passed on to the saved handler.
 */
package com.beltavan.hooray.externalSupport.syc_error;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常的监视：记录崩溃信息后交给系统默认处理
 */
public class UncaughtExceptionWatcher implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtException";
    private static UncaughtExceptionWatcher instance = new UncaughtExceptionWatcher();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private UncaughtExceptionWatcher() {
    }

    public static UncaughtExceptionWatcher getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Captured before the replacement on the next line, so the earlier handler can still be
        // called afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // context is set in init, which is also the only place this handler is installed, so it is
        // set whenever this runs.
        Log.e(TAG, context.getPackageName() + " crashed in thread " + thread.getName(), ex);
        // With no earlier handler the exception is only logged, and the system's default crash
        // handling does not run.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
