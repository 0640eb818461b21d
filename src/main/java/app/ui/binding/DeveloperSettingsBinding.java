/*
 * Gives typed access to the views of the developer-settings layout. inflate builds
 * R.layout.fragment_developer_settings and hands its root to bind. bind finds each required child
 * by id, wraps the included progress view in a ProgressBinding, and only then calls the private
 * constructor. getRoot returns the RelativeLayout at the top of the tree, and every field is final
 * and set once, so a binding stays tied to the one view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.PrimaryButtonView;
import com.foodsoul.presentation.base.view.titlelist.TitleListView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;

import kz.FoodSoul.AktauTandirHouse.R;

public final class DeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButtonView developerChangeSettings;

  @NonNull
  public final TitleListView developerContainer;

  /**
   * Holds the result of ProgressBinding.bind on the view found under developerProgress, so that
   * included layout's own children are reached through this nested binding.
   */
  @NonNull
  public final ProgressBinding developerProgress;

  @NonNull
  public final PrimaryButtonView developerResetSettings;

  @NonNull
  public final FSToolbar developerToolbar;

  private DeveloperSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButtonView developerChangeSettings,
      @NonNull TitleListView developerContainer, @NonNull ProgressBinding developerProgress,
      @NonNull PrimaryButtonView developerResetSettings, @NonNull FSToolbar developerToolbar) {
    this.rootView = rootView;
    this.developerChangeSettings = developerChangeSettings;
    this.developerContainer = developerContainer;
    this.developerProgress = developerProgress;
    this.developerResetSettings = developerResetSettings;
    this.developerToolbar = developerToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still shapes its layout params; attaching is then done by hand, and with attachToParent true
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.developerChangeSettings;
      PrimaryButtonView developerChangeSettings = rootView.findViewById(id);
      if (developerChangeSettings == null) {
        break missingId;
      }

      id = R.id.developerContainer;
      TitleListView developerContainer = rootView.findViewById(id);
      if (developerContainer == null) {
        break missingId;
      }

      id = R.id.developerProgress;
      View developerProgress = rootView.findViewById(id);
      if (developerProgress == null) {
        break missingId;
      }
      ProgressBinding binding_developerProgress = ProgressBinding.bind(developerProgress);

      id = R.id.developerResetSettings;
      PrimaryButtonView developerResetSettings = rootView.findViewById(id);
      if (developerResetSettings == null) {
        break missingId;
      }

      id = R.id.developerToolbar;
      FSToolbar developerToolbar = rootView.findViewById(id);
      if (developerToolbar == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a RelativeLayout
      // fails with ClassCastException, not with a missing-id message.
      return new DeveloperSettingsBinding((RelativeLayout) rootView, developerChangeSettings,
          developerContainer, binding_developerProgress, developerResetSettings, developerToolbar);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // absent view, such as developerContainer when both it and developerToolbar are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
