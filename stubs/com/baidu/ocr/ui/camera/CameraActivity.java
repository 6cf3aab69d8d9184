// Stand-in for the Baidu OCR SDK's CameraActivity: no camera here, so it writes a small one-colour JPEG to the output path and returns at once.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = RESULT_OK;
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8FA3B8);
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            result = RESULT_CANCELED;
        }
        bitmap.recycle();
        // The caller reads the outcome and its own tags (customTag_*) from the returned extras.
        Intent data = new Intent();
        data.putExtras(getIntent());
        data.putExtra("resultCode", result);
        setResult(result, data);
        finish();
    }
}
