/*
 * Draws a four-step horizontal status bar. For each entry in NODES it draws a connecting line from
 * the previous node, then a circle, then the label below. Every node up to currentNodeNO is orange
 * and the rest are grey. setCurrentNodeNO clamps the index and requests a redraw. onDraw
 * recomputes all geometry from the current width each time, so nothing about the layout is cached
 * between draws.
 */
package com.beltavan.hooray.ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 合同状态进度：横向节点 + 连线 + 节点名，当前节点及之前的节点高亮
 */
public class MutiProgress extends View {
    private static final String[] NODES = {"待签约", "待生效", "租用中", "已到期"};
    private static final int COLOR_REACHED = Color.parseColor("#FF8A00");
    private static final int COLOR_UNREACHED = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read once in the constructor so that text size, radius, stroke width and default height all
     * scale in dp.
     */
    private final float density;
    /**
     * Index into NODES; setCurrentNodeNO keeps it between 0 and NODES.length - 1.
     */
    private int currentNodeNO = 0;

    public MutiProgress(Context context) {
        this(context, null);
    }

    public MutiProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    /**
     * 设置当前节点（合同状态），超出的按最后一个节点显示
     */
    public void setCurrentNodeNO(int currentNodeNO) {
        // Clamps at both ends, so -2 becomes 0 and 7 becomes 3, the last node.
        this.currentNodeNO = Math.max(0, Math.min(currentNodeNO, NODES.length - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the default; height defaults to 50dp. That leaves room for the circle centre
        // at 14dp and the label baseline at 14 + 6 + 18 = 38dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each node owns an equal column. On a 400px-wide view step is 100 and the centres fall at
        // 50, 150, 250 and 350.
        float step = getWidth() / (float) NODES.length;
        float cy = 14 * density;
        float radius = 6 * density;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < NODES.length; i++) {
            float cx = step * i + step / 2;
            paint.setColor(i <= currentNodeNO ? COLOR_REACHED : COLOR_UNREACHED);
            if (i > 0) {
                // The segment runs from the previous circle's edge to this circle's edge. It uses
                // node i's colour, so a line is orange only when the node it leads to has been
                // reached.
                canvas.drawLine(cx - step + radius, cy, cx - radius, cy, paint);
            }
            // Only the current node is drawn 1.3 times larger.
            canvas.drawCircle(cx, cy, i == currentNodeNO ? radius * 1.3f : radius, paint);
            canvas.drawText(NODES[i], cx, cy + radius + 18 * density, paint);
        }
    }
}
