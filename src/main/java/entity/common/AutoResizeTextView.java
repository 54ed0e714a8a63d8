package entity.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that shrinks its text size by 2sp on each draw while
 * its lines do not fit within the view's height.
 */
public class AutoResizeTextView extends TextView {
    private boolean autoResize = false;

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context) {
        super(context);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale; e.g. 42px at scaledDensity 3 gives
     * 14sp. A null px throws on unboxing.
     */
    public static float pixelsToSp(final Context context, final Float px) {
        final float scaleFactor = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaleFactor;
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    public boolean getAutoResize() {
        return this.autoResize;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.d("ListText", "line height : "  + this.getLineHeight());
        Log.d("ListText", "get height  : " + this.getHeight());
        Log.d("ListText", "line count  : " + this.getLineCount());
        Log.d("ListText", "text size : " + this.getTextSize());
        // Only exceeding the height counts as overflowing. Each pass shrinks by only 2sp; setTextSize
        // triggers a new layout and redraw, so shrinking repeats until the lines fit or the size would reach zero.
        if (this.getLineHeight() * this.getLineCount() > this.getHeight()) {
            // getTextSize is in pixels, so it is converted to sp before subtracting.
            float newSize = pixelsToSp(this.getContext(), this.getTextSize()) - 2.f;
            if (newSize > 0) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
