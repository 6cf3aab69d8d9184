/*
 * A TextView that always draws its text struck through, with anti-aliasing, whichever constructor
 * the layout or code uses.
 */
package com.dalnezo.stidio.gm.mg_pay.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的文字（用于显示原价）
 */
public class CustomTextViewDiscard extends TextView {

    public CustomTextViewDiscard(Context context) {
        super(context);
        init();
    }

    public CustomTextViewDiscard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewDiscard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The flags are OR-ed into the current ones, so paint flags already set stay in place.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
