package com.beltavan.hooray.base_module.util;

/**
 * Json处理
 *
 */

public class JsonTools {
}
