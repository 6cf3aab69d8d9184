/*
 * Request listener extended with an integer progress callback for downloads.
 */
package com.beltavan.hooray.frame.okhttppackaging.listener;

/**
 * 下载监听
 */
public interface OKHttpDownloadListener extends OkHttpListener {
    void onProgress(int progress);
}
