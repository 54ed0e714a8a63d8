/*
 * Declares how a delegate is attached to a Fragment with a result callback, then detached and
 * destroyed.
 */
package ms.dev.medialist.delegate;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ViewDelegate {
  void attachTo(@NotNull final Fragment fragment, @NotNull final Function0<Unit> resultCallback);
  void detach();
  void destroy();
}
