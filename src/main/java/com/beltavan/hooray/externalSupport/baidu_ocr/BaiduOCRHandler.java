/*
 * Lazily created singleton that obtains an access token for the Baidu OCR SDK and shows an error
 * dialog when that fails. Callers choose one of two init methods, licence based or API key and
 * secret; each sets hasGotToken to true once the SDK reports success. Failures are printed and
 * then shown through alertText. alertText builds the dialog on the caller's thread and posts the
 * show step to the main thread.
 */
package com.beltavan.hooray.externalSupport.baidu_ocr;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;

public class BaiduOCRHandler {

    private static BaiduOCRHandler instance;

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public synchronized static BaiduOCRHandler getInstance() {
        if (instance == null)
            instance = new BaiduOCRHandler();
        return instance;
    }

    /**
     * Only ever set to true, from the SDK success callbacks.
     */
    private boolean hasGotToken = false;

    /**
     * 属性初始化
     **/
    public void initAccessToken(final Context context) {
        // The SDK gets the application context, while a failure dialog uses the context passed
        // here, which therefore has to be able to host a dialog.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("licence方式获取token失败", error.getMessage(), context);
            }
        }, context.getApplicationContext());
    }

    /**
     * 属性初始化二
     **/
    public void initAccessTokenWithAkSk(final Context context, final Activity activity) {
        // Same flow as initAccessToken, except that the key pair is passed explicitly and the
        // failure dialog is attached to activity.
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("AK，SK方式获取token失败", error.getMessage(), activity);
            }
        }, context.getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
    }

    private void infoPopText(String result, Activity activity) {
        alertText("", result, activity);
    }

    private void alertText(final String title, final String message, final Context context) {
        // The builder is created on the calling thread; only setting its text and calling show()
        // run in the main-thread task.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }
}
