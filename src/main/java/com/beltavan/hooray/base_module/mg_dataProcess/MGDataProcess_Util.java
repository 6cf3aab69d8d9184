/*
 * Runs a job's execute() on a worker thread and posts the outcome to the Android main thread
 * through one Handler: the return value goes to onSuccess, and any Exception leads to onFailure.
 * doInMainThread only posts. The single instance owns both the pool and the Handler.
 */
package com.beltavan.hooray.base_module.mg_dataProcess;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据处理调度: doProcess 在子线程执行 execute(), 结果 onSuccess / 异常 onFailure 回到主线程;
 * doInMainThread 投递到主线程执行
 */
public class MGDataProcess_Util {

    private static final MGDataProcess_Util instance = new MGDataProcess_Util();

    /**
     * A cached pool starts threads on demand, so concurrent jobs run in parallel and their
     * callbacks arrive in no fixed order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MGDataProcess_Util getInstance() {
        return instance;
    }

    public void doProcess(final MGDataProcess_processing process) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = process.execute();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the main thread, so an exception thrown here is
                            // outside the try above.
                            process.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            process.onFailure();
                        }
                    });
                }
            }
        });
    }

    public void doInMainThread(final MGDataProcess_mainThread process) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                process.executeInMainThread();
            }
        });
    }
}
