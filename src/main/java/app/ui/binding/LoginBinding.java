/*
 * Gives typed access to the login layout, whose root is itself a LoginViewImpl. inflate builds
 * R.layout.fragment_login and passes its root to bind. bind checks seven children by id, wraps the
 * progress view in a ProgressBinding, and then casts the root. The constructor keeps the root, the
 * same object as loginView, and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.PrimaryButtonView;
import com.foodsoul.presentation.base.view.UnderlineTextView;
import com.foodsoul.presentation.base.view.base.BaseTextView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.auth.view.LoginViewImpl;

import kz.FoodSoul.AktauTandirHouse.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LoginViewImpl rootView;

  @NonNull
  public final FSToolbar loginToolbar;

  /**
   * Same object as the root: bind casts rootView and passes it for both arguments.
   */
  @NonNull
  public final LoginViewImpl loginView;

  private LoginBinding(@NonNull LoginViewImpl rootView, @NonNull BaseTextView loginBonus,
      @NonNull PrimaryButtonView loginButton, @NonNull LinearLayout loginContainer,
      @NonNull FrameLayout loginFields, @NonNull UnderlineTextView loginPrivacy,
      @NonNull ProgressBinding loginProgress, @NonNull FSToolbar loginToolbar,
      @NonNull LoginViewImpl loginView) {
    this.rootView = rootView;
    this.loginToolbar = loginToolbar;
    this.loginView = loginView;
  }

  @Override
  @NonNull
  public LoginViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.loginBonus;
      BaseTextView loginBonus = rootView.findViewById(id);
      if (loginBonus == null) {
        break missingId;
      }

      id = R.id.loginButton;
      PrimaryButtonView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = rootView.findViewById(id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginFields;
      FrameLayout loginFields = rootView.findViewById(id);
      if (loginFields == null) {
        break missingId;
      }

      id = R.id.loginPrivacy;
      UnderlineTextView loginPrivacy = rootView.findViewById(id);
      if (loginPrivacy == null) {
        break missingId;
      }

      // The id here is loginProgressView though the binding calls the view loginProgress, so a
      // missing progress view is reported as loginProgressView.
      id = R.id.loginProgressView;
      View loginProgress = rootView.findViewById(id);
      if (loginProgress == null) {
        break missingId;
      }
      // Built right after its view is found, so ProgressBinding.bind has run even if the toolbar
      // lookup below then fails.
      ProgressBinding binding_loginProgress = ProgressBinding.bind(loginProgress);

      id = R.id.loginToolbar;
      FSToolbar loginToolbar = rootView.findViewById(id);
      if (loginToolbar == null) {
        break missingId;
      }

      // Cast only after all seven lookups pass, so a root of another class throws
      // ClassCastException rather than a missing-id error.
      LoginViewImpl loginView = (LoginViewImpl) rootView;
      return new LoginBinding((LoginViewImpl) rootView, loginBonus, loginButton, loginContainer,
          loginFields, loginPrivacy, binding_loginProgress, loginToolbar, loginView);
    }
    // id names the first missing child; with loginButton and loginToolbar both absent, the message
    // names loginButton because the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
