/*
 * Draws list and grid dividers with the theme's listDivider drawable. getItemOffsets reserves
 * space below every item for a horizontal line and, in grids, to the right of items outside the
 * last column, and onDraw paints into that space for each attached child. getSpanCount treats any
 * layout manager other than GridLayoutManager or StaggeredGridLayoutManager as a single column, so
 * such lists get only horizontal lines.
 */
package com.beltavan.hooray.ui.m_recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * RecyclerView 分隔线（列表与网格通用），使用系统 listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled right after the drawable is read, and the drawable stays
        // usable after that.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //横线
            int left = child.getLeft() - params.leftMargin;
            // The line is extended right by one divider width so that it covers the corner where a
            // grid's vertical gap meets it.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            //竖线（仅网格）
            if (getSpanCount(parent) > 1) {
                int vTop = child.getTop() - params.topMargin;
                int vBottom = child.getBottom() + params.bottomMargin;
                int vLeft = child.getRight() + params.rightMargin;
                // The vertical line sits in the right gap reserved by getItemOffsets and spans the
                // child's full height, including its margins.
                mDivider.setBounds(vLeft, vTop, vLeft + mDivider.getIntrinsicWidth(), vBottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int pos = parent.getChildAdapterPosition(view);
        //每行最后一列不留右边距
        int right = (spanCount > 1 && (pos + 1) % spanCount != 0) ? mDivider.getIntrinsicWidth() : 0;
        // The bottom offset equals the divider height, so every item gets space for the horizontal
        // line.
        outRect.set(0, 0, right, mDivider.getIntrinsicHeight());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
