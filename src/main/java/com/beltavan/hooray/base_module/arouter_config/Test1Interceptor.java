/*
 * Router interceptor at priority 5 that only logs. It records its own init and each routing pass,
 * adds a second line when the postcard has a path, and then always lets navigation go on
 * unchanged.
 */
package com.beltavan.hooray.base_module.arouter_config;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltavan.hooray.base_module.syc_logger.Logger;

@Interceptor(priority = 5)
public class Test1Interceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.log(Logger.Type.AROUTER, Test1Interceptor.class.getName() + " has process.");
        if (postcard.getPath() != null) {
            Logger.log(Logger.Type.AROUTER, Test1Interceptor.class.getName() + " 进行了拦截处理！");
        }
        // Because this continues unconditionally, the interceptor never blocks or reroutes a
        // navigation.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        Logger.log(Logger.Type.AROUTER, Test1Interceptor.class.getName() + " has init.");
    }
}
