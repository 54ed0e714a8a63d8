package ms.window.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the player bindings (PlayerBinding, PlayerControlsBinding); their callers only
 * inflate it from a layout and read it as a text view.
 */
public class TextViewOutline extends AppCompatTextView
{
    public TextViewOutline(@NonNull Context context)
    {
        super(context);
    }

    public TextViewOutline(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TextViewOutline(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
