package ms.dev.medialist.delegate;

import androidx.fragment.app.Fragment;

import E3.ComposeFactory;

import kotlin.a1_2;

import org.jetbrains.annotations.NotNull;

/**
 * detach and destroy are separate calls, so detaching does not imply disposal.
 */
public interface ViewDelegate {
  void attachTo(@NotNull final Fragment fragment, @NotNull final ComposeFactory<a1_2> resultCallback);
  void detach();
  void destroy();
}
