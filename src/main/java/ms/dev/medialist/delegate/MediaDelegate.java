/*
 * Declares methods for attaching a delegate to a Fragment with callbacks, feeding it URIs, a
 * position and a mode, and starting, refreshing and destroying it. Kotlin Function0 values serve
 * as the callbacks.
 */
package ms.dev.medialist.delegate;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public interface MediaDelegate {
  void start();
  void setResultCallback(@NotNull final Function0<Unit> resultCallback);
  void destroy();
  void setPosition(int position);
  void refresh();
  void attachTo(@NotNull final Fragment fragment, @NotNull final Function0<Unit> onDismiss,@NotNull final Function0<Unit> afterAction);
  void addUris(@NotNull final List<? extends Uri> uris);
  void setOnDismiss(@NotNull final Function0<Unit> dismiss);
  void setMode(int mode);
}
