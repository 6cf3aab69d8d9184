/*
 * Picture callbacks: selectPic receives the chosen Uri, and getThumbnail takes no arguments.
 */
package com.beltavan.hooray.ui.listener;

import android.net.Uri;

public interface MyPicProcessListener {
    /**
     * 选择图片完成，返回选择的图片的URI
     */
    void selectPic(Uri uri) ;

    /**
     * 获取缩略图
     */
    void getThumbnail() ;
}
