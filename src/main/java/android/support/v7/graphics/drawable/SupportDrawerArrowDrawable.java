/*
 * Adapts the drawer arrow drawable to a position-based interface: position maps straight onto the
 * parent's progress, and setting it also changes vertical mirroring.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class SupportDrawerArrowDrawable extends DrawerArrowDrawable {
    public SupportDrawerArrowDrawable(Context context) {
        super(context);
    }

    public float getPosition() {
        return super.getProgress();
    }

    public void setPosition(float proportion) {
        // Mirror the arrow only at the ends of the animation
        if (proportion == 1.0f) {
            setVerticalMirror(true);
        } else if (proportion == 0.0f) {
            setVerticalMirror(false);
        }
        // Values strictly between 0 and 1 keep the mirroring that the last end value set.
        super.setProgress(proportion);
    }
}
