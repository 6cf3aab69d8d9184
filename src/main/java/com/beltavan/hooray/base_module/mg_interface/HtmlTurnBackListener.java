/*
 * Lets a page intercept back navigation before the activity handles it.
 */
package com.beltavan.hooray.base_module.mg_interface;

public interface HtmlTurnBackListener extends Base_listener{

    /**
     * @return 是否消耗点击事件，若消耗则activity不执行后退操作
     */
    boolean htmlTurnBack();
}
