/*
 * Runs general text recognition on an image file through the Baidu OCR SDK and hands the raw JSON
 * result to a ServiceListener. The call is asynchronous: recGeneralBasic returns at once and the
 * listener fires later from the SDK callback.
 */
package com.beltavan.hooray.externalSupport.baidu_ocr;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * 百度OCR 文字识别
 */
public class RecognizeService {

    public interface ServiceListener {
        /**
         * @param result 识别结果json(识别出错时不回调)
         */
        void onResult(String result);
    }

    /**
     * 通用文字识别
     */
    public static void recGeneralBasic(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        // The path is wrapped as given and is not checked for existence here.
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Only the JSON string is passed on; parsing the words out of it is up to the
                // listener.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Errors are only logged. The listener is not called, so a caller waiting on
                // onResult gets no signal for a failed recognition.
                Log.e("RecognizeService", "recGeneralBasic error", error);
            }
        });
    }
}
