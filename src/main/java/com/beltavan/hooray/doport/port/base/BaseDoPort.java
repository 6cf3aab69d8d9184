/*
 * Shows or hides the network wait dialog around a request. Both calls are posted to the main
 * thread through MGDataProcess_Util, so callers on worker threads can use them. The request
 * classes call doPort first; closing with doPortFinish is left to the caller.
 */
package com.beltavan.hooray.doport.port.base;

import android.content.Context;

import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.util.PromptTools;

/**
 * 接口基类: 有 context 时请求期间显示等待框, doPortFinish 关闭它; context 为 null 时不显示
 */
public class BaseDoPort {

    public void doPort(final Context context) {
        if (context != null) {
            // The dialog is a UI call, so it is handed to the main thread instead of running on
            // the caller's thread.
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    PromptTools.showWaitNetDialog(context);
                }
            });
        }
    }

    /**
     * The context is only tested for null and is not passed to closeWaitNetDialog. A caller must
     * still pass a non-null context here, or the dialog stays open.
     */
    public void doPortFinish(Context context) {
        if (context != null) {
            MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                @Override
                public void executeInMainThread() {
                    PromptTools.closeWaitNetDialog();
                }
            });
        }
    }
}
