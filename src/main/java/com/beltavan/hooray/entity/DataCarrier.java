/*
 * Pairs a SyncDataType with a BaseCallbackListener; both fields are public, so they can be set
 * directly or through the setters.
 */
package com.beltavan.hooray.entity;

import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.constant.SyncDataType;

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
