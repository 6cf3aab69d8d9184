package com.beltavan.hooray.ui.listener;

import android.view.View;

/**
 * Fragment counterpart of ActivityUIListener, where initView receives the fragment's View.
 */
public interface FragmentUIListener extends UIListener {
    /**
     * 初始化控件
     */
    void initView(View view) ;
}
