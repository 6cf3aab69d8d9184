package com.beltavan.hooray.base_module.mg_interface;

/**
 * 所有 Listener 接口 都必须继承的根接口，这样方便 再统一设置一些 属性
 */

public interface Base_listener {
}
