package com.beltavan.hooray.entity.httpMessage;

/**
* (标签类) MainJsonBean里result对应的层
*/
public class PostDownJsonBean {
}
