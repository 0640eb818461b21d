/*
 * Wraps an included progress layout's root so it can be used as a ViewBinding; bind only casts,
 * never inflates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of layout_progress, which other layouts include. It has no children to look up.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so bind with its cast is the only way to create one.
   */
  private ProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout; other root types fail here with ClassCastException.
    return new ProgressBinding((FrameLayout) rootView);
  }
}
