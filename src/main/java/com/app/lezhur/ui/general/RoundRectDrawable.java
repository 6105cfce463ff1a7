/*
 * Fills its bounds with one paint color as a rectangle whose four corners can each be rounded or
 * square. The corner choice is a bit mask. draw() paints a plain rectangle when the mask is zero
 * and a single drawRoundRect when all four low bits are set. Otherwise it builds the shape from
 * pieces that do not overlap, rounding only the flagged corners. Radius and color come from the
 * constructor, while setDrawCorners, setDrawAlpha and setColor change state that the next draw
 * reads.
 */
package com.app.lezhur.ui.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {

    /**
     * Corner flags are single bits meant to be OR-ed together. For example, CORNER_LEFT_TOP |
     * CORNER_RIGHT_TOP (3) rounds the top pair and leaves the bottom corners square.
     */
    public final static int CORNER_DRAW_NONE     =  0;
    public final static int CORNER_LEFT_TOP      =  1;
    public final static int CORNER_RIGHT_TOP     =  2;
    public final static int CORNER_LEFT_BOTTOM   =  4;
    public final static int CORNER_RIGHT_BOTTOM  =  8; //1000
    public final static int CORNER_DRAW_ALL      = 15; //1111

    private Paint mPaint = new Paint();
    private float mRx;
    private float mRy;

    /**
     * Corner bit mask read by draw(). It starts as CORNER_DRAW_ALL.
     */
    private int mCorners;

    public RoundRectDrawable() {
        this(5, 5, Color.BLACK);//the corner radius is 5 
    }

    public RoundRectDrawable(float rx, float ry, int color) {
        mRx = rx;
        mRy = ry;
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mCorners = CORNER_DRAW_ALL;
    }

    public void setDrawAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    public void setDrawCorners(int corners) {
        mCorners = corners;
    }

    @Override
    public void draw(Canvas c) {
        RectF rect = new RectF(getBounds());

        if (mCorners == CORNER_DRAW_NONE) {//none is round
            c.drawRect(rect, mPaint);
        } else if ((mCorners & CORNER_DRAW_ALL) == CORNER_DRAW_ALL ) {// is draw all corner
            c.drawRoundRect(rect, mRx, mRy, mPaint);
        } else {
            // draw center rect which doesn't contain corners zone
            float left, top, right, bottom;
            // Mixed case: the center, four edge strips and four corner boxes cover the bounds
            // without overlap, so a translucent alpha is applied once per pixel. With bounds
            // 0,0,100,40 and radii 5, the center is 5,5,95,35, the left strip is 0,5,5,35 and the
            // top-left box is 0,0,5,5.
            left = rect.left  + mRx;
            top  = rect.top   + mRy;
            right = rect.right - mRx;
            bottom = rect.bottom - mRy;
            c.drawRect(left, top, right, bottom, mPaint);

            // draw edge rects which don't contain corners zone
            right = rect.left + mRx;
            c.drawRect(rect.left, rect.top + mRy, right, rect.bottom - mRy, mPaint);

            // The top strip spans between the two top corner boxes, and the bottom strip below
            // reuses the same left and right.
            left = rect.left + mRx;
            top = rect.top;
            right = rect.right - mRx;
            bottom = rect.top + mRy;
            c.drawRect(left, top, right, bottom, mPaint);

            top = rect.bottom - mRy;
            bottom = rect.bottom;
            c.drawRect(left, top, right, bottom, mPaint);

            left = rect.right - mRx;
            right = rect.right;
            top = rect.top + mRy;
            bottom = rect.bottom - mRy;
            c.drawRect(left, top, right, bottom, mPaint);

            // draw left-top corner
            if ((mCorners & CORNER_LEFT_TOP) == CORNER_LEFT_TOP) {
                // A flagged corner clips the canvas to its rx by ry box and draws the full round
                // rect, so only that corner's arc lands. save/restore drops the clip before the
                // next corner. An unflagged corner fills its box square.
                c.save();
                c.clipRect(rect.left, rect.top, rect.left + mRx, rect.top + mRy);
                c.drawRoundRect(rect, mRx, mRy, mPaint);
                c.restore();
            } else {
                c.drawRect(rect.left, rect.top, rect.left + mRx, rect.top + mRy, mPaint);
            }

            // draw right-top corner
            if ((mCorners & CORNER_RIGHT_TOP) == CORNER_RIGHT_TOP) {
                c.save();
                c.clipRect(rect.right - mRx, rect.top, rect.right, rect.top + mRy);
                c.drawRoundRect(rect, mRx, mRy, mPaint);
                c.restore();
            } else {
                c.drawRect(rect.right - mRx, rect.top, rect.right, rect.top + mRy, mPaint);
            }



            // draw left-bottom corner
            if ((mCorners & CORNER_LEFT_BOTTOM) == CORNER_LEFT_BOTTOM) {
                c.save();
                c.clipRect(rect.left, rect.bottom - mRy, rect.left + mRx, rect.bottom);
                c.drawRoundRect(rect, mRx, mRy, mPaint);
                c.restore();
            } else {
                c.drawRect(rect.left, rect.bottom - mRy, rect.left + mRx, rect.bottom, mPaint);
            }

            // draw right-bottom corner
            if ((mCorners & CORNER_RIGHT_BOTTOM) == CORNER_RIGHT_BOTTOM) {
                c.save();
                c.clipRect(rect.right - mRx, rect.bottom - mRy, rect.right, rect.bottom);
                c.drawRoundRect(rect, mRx, mRy, mPaint);
                c.restore();
            } else {
                c.drawRect(rect.right - mRx, rect.bottom - mRy, rect.right, rect.bottom, mPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        //do nothing
    }

    /**
     * Paint.setColor also takes the alpha from the color's own alpha byte, so calling this after
     * setDrawAlpha replaces that alpha.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public Drawable mutate() {
        // Nothing is shared with other instances, so this drawable is already its own to change.
        return this;
    }
}
