/*
 * Adapts IDataProcess so that execute just returns what doInBackground produces; subclasses supply
 * that work and both result callbacks.
 */
package com.beltavan.hooray.base_module.mg_dataProcess;

import com.beltavan.hooray.base_module.mg_dataProcess.frame_atomic.IDataProcess;

/**
 * 数据初始化流程管理类（主要设置在子线程中，一次加载避免卡机）<br>
 * execute() 直接返回 doInBackground() 的结果
 */
public abstract class MGDataProcess_processing implements IDataProcess {

    @Override
    public Object execute() {
        return doInBackground();
    }

    public abstract Object doInBackground();
}
