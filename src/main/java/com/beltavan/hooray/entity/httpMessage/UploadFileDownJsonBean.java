/*
 * Read-only upload reply: a success flag, false by default, and the URL of the stored file.
 */
package com.beltavan.hooray.entity.httpMessage;

/**
 * 上传文件的返回: {"success":true,"url":"..."}
 */
public class UploadFileDownJsonBean {
    private boolean success;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
