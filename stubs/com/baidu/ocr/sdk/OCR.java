// Stand-in for the Baidu OCR SDK's OCR client: no recognition service here, so tokens are issued locally and every image reads as no text.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null)
            instance = new OCR();
        return instance;
    }

    /**
     * Never contacts a server or fails; the listener always gets a token.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        post(listener, new AccessToken(""));
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        post(listener, new AccessToken(""));
    }

    /**
     * Ignores the image; the result always lists no words.
     */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        post(listener, new GeneralResult("{\"words_result_num\":0,\"words_result\":[]}"));
    }

    private <T> void post(final OnResultListener<T> listener, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
