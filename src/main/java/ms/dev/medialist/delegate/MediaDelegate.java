package ms.dev.medialist.delegate;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import E3.ComposeFactory;

import java.util.List;

import kotlin.a1_2;

import org.jetbrains.annotations.NotNull;

/**
 * attachTo takes both the dismiss callback and the after-action callback. setOnDismiss and
 * setResultCallback set callbacks individually.
 */
public interface MediaDelegate {
  void start();
  void setResultCallback(@NotNull final ComposeFactory<a1_2> resultCallback);
  void destroy();
  void setPosition(int position);
  void refresh();
  void attachTo(@NotNull final Fragment fragment, @NotNull final ComposeFactory<a1_2> onDismiss,@NotNull final ComposeFactory<a1_2> afterAction);
  void addUris(@NotNull final List<? extends Uri> uris);
  void setOnDismiss(@NotNull final ComposeFactory<a1_2> dismiss);
  void setMode(int mode);
}
