/*
 * Draws a horizontal line under every RecyclerView child using the drawable the activity's theme
 * gives for listDivider, and reserves the same height below each item so the line falls in that
 * gap rather than over the next item. The drawable is read once in the constructor and reused for
 * every draw.
 */
package com.dalnezo.stidio.gm.mg_pay.helper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 优惠券列表分割线，使用主题的 listDivider
 */
public class MgPayCouponDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic height sets both the bottom gap in getItemOffsets and the thickness of the
     * line drawn in onDraw.
     */
    private Drawable mDivider;

    public MgPayCouponDividerGridItemDecoration(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // The TypedArray has to be recycled after reading; the drawable taken from it is kept in
        // mDivider.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin and spans its side margins, so
            // it fills the space that getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft() - params.leftMargin, top,
                    child.getRight() + params.rightMargin, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
