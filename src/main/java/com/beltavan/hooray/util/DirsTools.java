/*
 * Chooses one root directory and creates db, image-cache and logger folders under it, keeping
 * their absolute paths in static fields. init must run before any getter, because until then every
 * getter returns null.
 */
package com.beltavan.hooray.util;

import android.content.Context;
import android.os.Environment;

import com.beltavan.hooray.constant.StaticUtils;

import java.io.File;

/**
 * 应用目录：数据库、图片缓存、日志。启动时第一个初始化
 */
public class DirsTools {

    private static String dbPath;           //数据库目录
    private static String imageCachePath;   //图片缓存目录
    private static String loggerPath;       //日志文件

    /**
     * @param useExternal true 且外部存储可用时放在外部存储的应用目录，否则放在内部存储
     */
    public static void init(Context context, boolean useExternal) {
        File root = null;
        if (useExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null when storage is reported as mounted, and
            // the next check falls back to internal storage in that case.
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        dbPath = makeDir(root, "db");
        imageCachePath = makeDir(root, StaticUtils.IMAGE_CACHE_DIR_NAME);
        // Unlike the other two, this is the path of a file inside the logger folder, and the file
        // itself is not created here.
        loggerPath = makeDir(root, "logger") + File.separator + "kq_logger.txt";
    }

    private static String makeDir(File root, String name) {
        File dir = new File(root, name);
        // mkdirs also creates any missing parent directories.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String GetDBPath() {
        return dbPath;
    }

    public static String GetImageCachePath() {
        return imageCachePath;
    }

    public static String GetLoggerPath() {
        return loggerPath;
    }
}
