/*
 * A toggle switch drawn entirely in onDraw. It has a rounded track, green when on and grey when
 * off, and a white circular knob at the right or left end. Each click flips isOpen in
 * performClick, requests a redraw and reports the new state to the optional change listener.
 */
package com.beltavan.hooray.ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开/关，并通知 OnSlideButtonChangeListener
 */
public class SlideButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts off. Only performClick changes it; the class has no setter for it.
     */
    private boolean isOpen = false;
    private OnSlideButtonChangeListener listener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, touches would not reach performClick and the switch would never toggle.
        setClickable(true);
    }

    public void setOnSlideButtonChangeListener(OnSlideButtonChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50dp by 28dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        //底部轨道
        paint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        // A corner radius of h/2 makes both ends of the track fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        //滑块
        float r = h / 2 - h / 14;
        paint.setColor(Color.WHITE);
        // The knob centre sits h/2 from one end, and its radius is h/2 - h/14, leaving an h/14
        // gap. At h = 28dp that is a 12dp radius with a 2dp gap.
        canvas.drawCircle(isOpen ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    @Override
    public boolean performClick() {
        // The state flips before the change listener and super.performClick run, so both the
        // listener and any OnClickListener see the new value.
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            listener.onButtonChange(this, isOpen);
        }
        return super.performClick();
    }

    public interface OnSlideButtonChangeListener {
        void onButtonChange(SlideButton view, boolean isOpen);
    }
}
