/*
 * Link movement method that, on platform versions before V, checks whether a touch lands inside a
 * laid-out line of text. If it does not, it clears the selection and falls back to plain touch
 * handling instead of link handling. A single shared instance is created lazily on first request.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.annotation.Nullable;
import androidx.core.os.BuildCompat;

/** Link movement method that ignores touches outside the laid-out text lines. */
public class LinkTouchMovement extends LinkMovementMethod {

  private static LinkTouchMovement instance;

  private LinkTouchMovement() {}

  @NonNull
  public static LinkTouchMovement getInstance() {
    if (instance == null) instance = new LinkTouchMovement();
    return instance;
  }

  @OptIn(markerClass = BuildCompat.PrereleaseSdkCheck.class)
  @Override
  public boolean onTouchEvent(
      @Nullable TextView textView, @Nullable Spannable spannable, @Nullable MotionEvent motionEvent) {
    // On V and later the bounds check is skipped, and every event goes straight to
    // LinkMovementMethod.
    if (!BuildCompat.isAtLeastV()) {
      int action = motionEvent.getAction();

      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Converts view coordinates to layout coordinates: a tap at y=120 with 20 px top padding
        // and 50 px scroll maps to y=150.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        if (y < 0 || y > layout.getHeight()) {
          // touch outside the text: clear selection and fall back to plain touch handling
          Selection.removeSelection(spannable);
          return Touch.onTouchEvent(textView, spannable, motionEvent);
        }
        int line = layout.getLineForVertical(y);

        // Checks against the line's own left and right edges, so a tap past the end of a short
        // line is not treated as a link tap.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
          // touch outside the line: clear selection and fall back to plain touch handling
          Selection.removeSelection(spannable);
          return Touch.onTouchEvent(textView, spannable, motionEvent);
        }
      }
    }
    return super.onTouchEvent(textView, spannable, motionEvent);
  }
}
