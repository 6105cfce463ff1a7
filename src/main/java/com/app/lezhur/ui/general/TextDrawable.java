/*
 * Fills the canvas with a background color, then draws one line of text placed inside the bounds
 * according to a Gravity value. Text wider than the bounds is cut short and ended with "...". It
 * is dropped entirely when not even one character plus the dots fits.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

public class TextDrawable extends Drawable {

    private final Paint mPaint = new Paint();
    private final Context mContext;
    private String mText = "";
    private int mBgColor = Color.WHITE;
    private int mGravity = Gravity.LEFT | Gravity.TOP;

    public TextDrawable(Context context) {
        mContext = context;
        mPaint.setAntiAlias(true);
    }

    public void setText(String text) {
        mText = text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
    }

    public void setTextSize(float size) {
        mPaint.setTextSize(size);
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the whole current clip, not only this drawable's bounds. Null or empty
        // text draws just the background.
        canvas.drawColor(mBgColor);
        if (!TextUtils.isEmpty(mText))
            drawTextLine(canvas, mText, new RectF(getBounds()), mGravity, mPaint);
    }

    private void drawTextLine(Canvas canvas, String text, RectF bound, int gravity, Paint paint) {

        Paint.Align align = paint.getTextAlign();
        // Alignment is forced to LEFT so that dx is the text's left edge. The caller's alignment
        // is restored at the end.
        paint.setTextAlign(Paint.Align.LEFT);
        // breakText counts how many leading characters fit. While the text overflows, one more
        // character is removed and "..." appended until the result fits. For example, if 10 of 15
        // characters fit, 9 characters plus the dots are tried first.
        int count = paint.breakText(text, true, bound.width(), null);
        while (count < text.length()) {
            --count;
            if (count <= 0) {
                text = "";
                break;
            }
            String str = text.substring(0, count);
            str += "...";
            if (Float.compare(paint.measureText(str), bound.width()) <= 0) {
                text = str;
                break;
            }
        }

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // getTextBounds gives rect.top as a negative offset above the baseline, so the baseline is
        // dy2 - rect.top. With bounds top 0, height 40, text size 20 and rect.top -15, vertical
        // centering gives dy2 = 10 and a baseline of 25.
        float dy = rect.top;
        float dx = bound.left;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            dx = bound.left + (bound.width() - rect.width()) / 2;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            dx = bound.right - rect.width();
        }
        float dy2 = bound.top;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            dy2 = bound.top + (bound.height() - paint.getTextSize()) / 2;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            dy2 = bound.bottom - paint.getTextSize();
        }
        dy = dy2 - dy;

        canvas.drawText(text, dx, dy, paint);
        paint.setTextAlign(align);
    }
}
