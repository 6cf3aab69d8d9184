package com.beltavan.hooray.base_module.mg_dataProcess.frame_atomic;

/**
 * 这是一串需要在出发Activity的同时执行的数据处理流程 <br>
 * 执行  方法中的内容 将被同步执行 (建议不要放耗时操作，需要耗时操作 请使用 DataProcess_processing;  CG)<br>
 * 放到主线程中并非是不好，而是会卡主线程，那么全局刷新就不会产生 隐式效果<br>
 *
 */
public interface IDataProcessInMainThread {

    /**
     * 在主线程中被调用<br>
     */
    void executeInMainThread();
}
