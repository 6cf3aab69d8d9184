/*
 * Maps picture names to JPEG files in the app's internal files directory by appending ".jpg". An
 * int index becomes "pic" plus the index, so index 3 gives pic3.jpg. free deletes the named file
 * and ignores whether the delete succeeded.
 */
package com.beltavan.hooray.externalSupport.baidu_ocr;

import android.content.Context;

import java.io.File;

/**
 * 拍照/识别用的图片文件，放在应用内部 files 目录
 */
public class FileUtil {

    public static File getSaveFile(Context context, String picName) {
        return new File(context.getFilesDir(), picName + ".jpg");
    }

    public static File getSaveFile(Context context, int index) {
        return getSaveFile(context, "pic" + index);
    }

    /**
     * 删除图片文件
     */
    public static void free(Context context, String picName) {
        getSaveFile(context, picName).delete();
    }
}
