/*
 * Callback for item clicks that passes the item's position and its object.
 */
package com.handmark.pulltorefresh.androidkun.callback;

public interface OnItemClickListener {
    void onItemClick(int pos, Object obj);
}
