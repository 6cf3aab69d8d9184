package com.beltavan.hooray.base_module.mg_dataProcess.frame_atomic;

/**
 * 这是一串跑在子线程中的数据处理流程 <br>
 */
public interface IDataProcess {

    /**
     * 在子线程中被调用，非主线程<br>
     */
     Object execute();

    /**
     * 子线程中执行<br>
     */
    void onSuccess(Object backEntity);

    /**
     * 子线程中执行<br>
     */
    void onFailure();
}
