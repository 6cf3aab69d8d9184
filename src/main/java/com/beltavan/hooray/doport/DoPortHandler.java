/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.beltavan.hooray.doport;

public class DoPortHandler {

}
