/*
 * Base of ActivityUIListener and FragmentUIListener, each of which adds its own initView.
 */
package com.beltavan.hooray.ui.listener;

public interface UIListener {

    /**
     * 设置监听器
     */
    void setListener();

    /**
     * 初始化功能组件
     */
    void setFunction();

}
