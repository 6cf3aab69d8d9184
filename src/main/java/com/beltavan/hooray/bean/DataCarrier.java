/*
 * Pairs a SyncDataType with a BaseCallbackListener in public fields; each setter only assigns, so
 * a field stays null until set.
 */
package com.beltavan.hooray.bean;

import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.ui.listener.BaseCallbackListener;

/**
 * 承载数据类型与回调
 */
public class DataCarrier {

    public SyncDataType dataType;

    public BaseCallbackListener listener;

    public void setDataType(SyncDataType dataType) {
        this.dataType = dataType;
    }

    public void setListener(BaseCallbackListener listener) {
        this.listener = listener;
    }
}
