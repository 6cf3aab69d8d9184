/*
 * HTTP client shared by the request classes. They pass a PostUpJsonBean, which jsonRequest turns
 * into a logged POST with a JSON body. The request is then either enqueued or executed on the
 * calling thread. Both paths end in deliver, which reads the status object and maps it to listener
 * callbacks; the async path first hops to the main thread through mainHandler. A single
 * OkHttpClient is used, built by initHttp or lazily on first use. File uploads take the same
 * enqueue path with a multipart body.
 */
package com.beltavan.hooray.frame.okhttppackaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.constant.HttpConstant;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.constant.DoPort_resultCode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理(单例). 回调规则: 传输失败或非2xx -> onError(HTTP码或-1); status.code 为 208 -> onError(208);
 * 其他 status.code 非 200 时先 onNoticeMsg(status) 再 onSuccess(body); 最后总是 onFinally().
 * 异步请求的回调在主线程, 阻塞请求的回调在调用线程.
 */
public class OkHttpManger {

    /**
     * UTF-8 is named so non-ASCII text in the body is decoded correctly by the server.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpManger instance = new OkHttpManger();

    /**
     * Shared by every call so OkHttp can pool connections. Calling initHttp again replaces it.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper; async results are posted through it before the listener is called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpManger getInstance() {
        return instance;
    }

    /**
     * context is not used, which lets client() call this with null. Timeouts come from
     * HttpConstant, in seconds.
     */
    public void initHttp(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(HttpConstant.CONECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .readTimeout(HttpConstant.READ_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .writeTimeout(HttpConstant.WRITE_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazy fallback so requests still work when initHttp was never called.
     */
    private OkHttpClient client() {
        if (client == null) {
            initHttp(null);
        }
        return client;
    }

    /**
     * Returns at once. context is ignored here, and the callbacks run later on the main thread.
     */
    public void doPostJson(Context context, PostUpJsonBean bean, OkHttpListener listener) {
        enqueue(jsonRequest(bean), listener);
    }

    /**
     * Blocks until the reply or failure is in. It must not run on the main thread, where Android
     * forbids network access.
     */
    public void doPostJsonInCurrentThread(Context context, PostUpJsonBean bean, OkHttpListener listener) {
        Request request = jsonRequest(bean);
        // These defaults stay when execute throws, so code -1 with a null body makes deliver
        // report onError(-1).
        int code = -1;
        String body = null;
        try {
            Response response = client().newCall(request).execute();
            code = response.code();
            // For a non-2xx reply readBody returns null, so for example a 500 response reaches
            // onError(500).
            body = readBody(response);
        } catch (IOException e) {
            Logger.log_unsync(Logger.Type.DO_PORT, "fail " + request.url() + " " + e);
        }
        deliver(listener, code, body);
    }

    /**
     * 上传文件: multipart 的 file 部分, 地址为 UPLOAD_FILE + fileName=文件名
     */
    public void uploadImageAsynHttp(String localPath, OkHttpListener listener) {
        // The file is not checked here. OkHttp reads it only when writing the body, so a missing
        // file fails in onFailure as code -1.
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // The name is appended directly to the UPLOAD_FILE URL. For photo.jpg the URL therefore
        // ends in fileName=photo.jpg, which needs the base URL to end ready for a query parameter.
        String url = PortUrl.getUrl(HttpPortType.UPLOAD_FILE) + "fileName=" + file.getName();
        Logger.log_unsync(Logger.Type.DO_PORT, "upload " + url + " " + localPath);
        enqueue(new Request.Builder().url(url).post(body).build(), listener);
    }

    private Request jsonRequest(PostUpJsonBean bean) {
        // Every JSON request is logged with its full body before it is built.
        Logger.log_unsync(Logger.Type.DO_PORT, "post " + bean.getUrl() + " " + bean.getMsg());
        return new Request.Builder()
                .url(bean.getUrl())
                .post(RequestBody.create(JSON, bean.getMsg()))
                .build();
    }

    private void enqueue(final Request request, final OkHttpListener listener) {
        // OkHttp runs these callbacks on its own threads, so both paths go through postDeliver to
        // reach the main thread.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log_unsync(Logger.Type.DO_PORT, "fail " + request.url() + " " + e);
                // Transport failures such as a timeout or no network reach the listener as
                // onError(-1).
                postDeliver(listener, -1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String body = null;
                try {
                    body = readBody(response);
                } catch (IOException e) {
                    // A body that cannot be read counts as a transport failure: code -1 with a
                    // null body.
                    code = -1;
                }
                postDeliver(listener, code, body);
            }
        });
    }

    /**
     * @return 2xx 时的响应体, 否则 null
     */
    private String readBody(Response response) throws IOException {
        try {
            // Only 2xx replies have their body read; any other code gives null, so deliver reports
            // that HTTP code.
            String body = response.isSuccessful() ? response.body().string() : null;
            Logger.log_unsync(Logger.Type.DO_PORT, "answer " + response.request().url() + " " + response.code() + " " + body);
            return body;
        } finally {
            // Closing in finally releases the connection whether or not the body was read and even
            // if reading threw.
            response.close();
        }
    }

    private void postDeliver(final OkHttpListener listener, final int code, final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(listener, code, body);
            }
        });
    }

    private void deliver(OkHttpListener listener, int code, String body) {
        try {
            // A null body means a transport failure or a non-2xx reply. onError gets the HTTP code
            // or -1, and onSuccess is skipped.
            if (body == null) {
                listener.onError(code);
                return;
            }
            Status_jsonBean status = readStatus(body);
            // Checked before any other status code, so a login failure gets only onError and
            // onFinally, with no onNoticeMsg or onSuccess.
            if (status != null && status.getCode() == DoPort_resultCode.LOGIN_FAIL) {
                listener.onError(DoPort_resultCode.LOGIN_FAIL);
                return;
            }
            // For example, a status code of 500 with a msg calls onNoticeMsg and then still
            // onSuccess with the whole body. onSuccess handlers must check the status themselves.
            // A body without a status object gets only onSuccess.
            if (status != null && status.getCode() != 200) {
                listener.onNoticeMsg(status);
            }
            listener.onSuccess(body);
        } finally {
            // finally makes onFinally run on every path, including the early returns and a
            // callback that throws. The exception still propagates afterwards.
            listener.onFinally();
        }
    }

    private Status_jsonBean readStatus(String body) {
        try {
            // parseString throws for malformed text; the catch below turns that into null.
            JsonElement root = JsonParser.parseString(body);
            // Status is read only from an object-valued "status" on an object root.
            // {"status":{"code":200}} gives code 200, while {"status":"ok"} or an array root gives
            // null.
            if (root.isJsonObject() && root.getAsJsonObject().has("status")
                    && root.getAsJsonObject().get("status").isJsonObject()) {
                // A new Gson is created on each call; the status object is mapped onto
                // Status_jsonBean's code and msg fields.
                return new Gson().fromJson(root.getAsJsonObject().get("status"), Status_jsonBean.class);
            }
        } catch (Exception e) {
            // 非json的响应体: 原样交给 onSuccess
        }
        return null;
    }
}
