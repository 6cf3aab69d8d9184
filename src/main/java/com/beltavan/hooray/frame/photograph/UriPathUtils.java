package com.beltavan.hooray.frame.photograph;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件路径转 Uri。7.0 起用 FileProvider(authority 为 包名 + ".fileprovider")，以便交给其他应用读写
 */
public class UriPathUtils {

    public static Uri getUri(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This authority must match the FileProvider declared in the manifest, and path must
            // lie under one of its configured roots.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
