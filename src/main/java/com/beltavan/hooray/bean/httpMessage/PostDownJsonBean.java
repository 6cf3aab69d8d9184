/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.beltavan.hooray.bean.httpMessage;

public class PostDownJsonBean {
}
