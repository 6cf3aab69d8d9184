/*
 * Supports a pick-then-crop flow for an image. selectPictureFromAlbum opens the gallery picker,
 * and the picked Uri can be handed to startPhotoZoom together with an output Uri, which may point
 * at a path from getPath. convertToBitmap reads a file back at reduced size. Both launches report
 * through onActivityResult under the two Action_Code request codes.
 */
package com.beltavan.hooray.frame.photograph;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.util.DirsTools;

import java.io.File;

/**
 * 相册选图、裁剪、读取图片。结果回到 Activity.onActivityResult：选图 104，裁剪 105
 */
public class PhotoUtil {

    /**
     * 打开相册选择一张图片
     */
    public static void selectPictureFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Action_Code.MINE_SETTING_SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 调用系统裁剪，1:1 裁成 width x height 写入 outputUri
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int width, int height, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false, the cropped bitmap is not packed into the result Intent; the
        // image goes to the EXTRA_OUTPUT Uri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // 输出地址放进 ClipData，写权限才会授予裁剪应用
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        // These flags apply to both the source Uri and the ClipData output Uri. That lets the
        // cropper read a FileProvider source and write the FileProvider target.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, Action_Code.MINE_SETTING_GET_PIC);
    }

    /**
     * 生成一个存放裁剪后图片的新文件路径(图片缓存目录下)，目录未初始化时返回 null
     */
    public static String getPath(Context context) {
        String dir = DirsTools.GetImageCachePath();
        // The millisecond timestamp gives a different file name to calls made in different
        // milliseconds, so earlier crops are not overwritten.
        return dir == null ? null : new File(dir, "head_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 按目标尺寸缩小读取图片，无法读取时返回 null
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // sampleSize doubles while halving the image once more would still cover both targets. For
        // example, a 4000x3000 file with a 500x500 target goes 1→2→4, then stops because
        // 3000/8=375 is less than 500, so it decodes at about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
