/*
 * Empty class; it declares no fields or methods.
 */
package com.beltavan.hooray.base_module.mg_native;

public class NativeIFManager {
}
