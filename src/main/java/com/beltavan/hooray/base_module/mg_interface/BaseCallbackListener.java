/*
 * Callback contract with three notifications: one carrying an Intent, one carrying an int, and a
 * bare success signal.
 */
package com.beltavan.hooray.base_module.mg_interface;

import android.content.Intent;

/**
 * 请注意 请注意 请注意  为了避免意外错都，回调接口，请继承这个
 */

public interface BaseCallbackListener extends Base_listener{

    void callBack(Intent intent);

    void callBack(int i);//可传递少量数值

    void callBackSuccess();
}
