package com.beltavan.hooray.base_module.mg_dataProcess;

import com.beltavan.hooray.base_module.mg_dataProcess.frame_atomic.IDataProcessInMainThread;

/**
 * 数据初始化基类
 * 数据加载完成后，需要直接主线程绘制的，用这个
 * 如果后续数据操作，都需要在子线程中处理，那么建议使用 MGDataProcess_processing，然后在加载完成后，好后回到主线程绘制
 */

public abstract class MGDataProcess_mainThread implements IDataProcessInMainThread {

}
