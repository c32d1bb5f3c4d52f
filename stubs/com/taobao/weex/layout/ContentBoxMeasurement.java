// Stand-in for the Weex component API (not served by any registry): the layout calls measure
// with the size it offers (NaN where unsized) and reads the measured size back.
package com.taobao.weex.layout;

public abstract class ContentBoxMeasurement {
    public float mMeasureWidth;
    public float mMeasureHeight;

    public void measure(float width, float height, int widthMeasureMode, int heightMeasureMode) {
        layoutBefore();
        mMeasureWidth = width;
        mMeasureHeight = height;
        measureInternal(width, height, widthMeasureMode, heightMeasureMode);
        layoutAfter(mMeasureWidth, mMeasureHeight);
    }

    public abstract void measureInternal(float width, float height, int widthMeasureMode, int heightMeasureMode);

    public abstract void layoutBefore();

    public abstract void layoutAfter(float width, float height);
}
