/*
 * Writes each line to logcat under the tag HY_ plus the type name and, after a log file is set,
 * appends it to that file with a timestamp and the type. log writes the file on the caller's
 * thread, while log_unsync writes it on one background thread in call order. Both file paths take
 * the class lock, so two writes do not overlap. ExitLogger drains the queue and stops file output.
 */
package com.beltavan.hooray.base_module.syc_logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 日志: 输出到 logcat, 设置了日志文件后同时追加到文件.
 * log 同步写入; log_unsync 交给日志线程异步写入
 */
public class Logger {

    public enum Type {
        DEBUG, ACTIVITY, DO_PORT, AROUTER
    }

    private static Context context;
    private static File logFile;
    /**
     * A single thread runs queued writes one at a time in submission order; ExitLogger replaces it
     * after shutdown.
     */
    private static ExecutorService writer = Executors.newSingleThreadExecutor();

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * @return 日志文件可写时为 true
     */
    public static boolean setLogFilePathName(String pathName) {
        File file = new File(pathName);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // An existing file is reused and appended to; a file that cannot be created leaves
            // logFile unchanged.
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        logFile = file;
        return file.canWrite();
    }

    public static synchronized void log(Type type, String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            sb.append(msg);
        }
        String line = sb.toString();
        Log.d("HY_" + type.name(), line);
        write(type, line);
    }

    public static void log_unsync(final Type type, final String msg) {
        Log.d("HY_" + type.name(), msg);
        if (logFile != null) {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    write(type, msg);
                }
            });
        }
    }

    private static synchronized void write(Type type, String msg) {
        // Checked again here because ExitLogger may clear logFile after log_unsync has queued the
        // line.
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        try {
            // Append mode; closing after each line leaves nothing buffered.
            FileWriter fw = new FileWriter(logFile, true);
            fw.write(time + " [" + type.name() + "] " + msg + "\n");
            fw.close();
        } catch (IOException e) {
            Log.e("HY_Logger", "write log file failed: " + e.getMessage());
        }
    }

    /**
     * 退出时调用: 写完排队中的日志并停止写文件
     */
    public static void ExitLogger() {
        writer.shutdown();
        try {
            writer.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A fresh executor lets log_unsync keep working after exit; with logFile null it only
        // writes to logcat.
        writer = Executors.newSingleThreadExecutor();
        logFile = null;
        context = null;
    }
}
