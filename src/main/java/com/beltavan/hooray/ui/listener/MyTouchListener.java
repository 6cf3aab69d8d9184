/*
 * Callback that receives each MotionEvent passed to its onTouch method.
 */
package com.beltavan.hooray.ui.listener;

import android.view.MotionEvent;

public interface MyTouchListener {
	public void onTouch(MotionEvent ev);
}
