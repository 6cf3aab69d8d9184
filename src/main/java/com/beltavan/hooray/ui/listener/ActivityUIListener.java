/*
 * Activity-screen contract: UIListener's setup methods plus an argument-free initView.
 */
package com.beltavan.hooray.ui.listener;

public interface ActivityUIListener extends UIListener {
    /**
     * 初始化控件
     */
    void initView() ;
}
