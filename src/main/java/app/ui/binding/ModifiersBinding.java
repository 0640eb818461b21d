/*
 * Gives typed access to the modifiers layout: two BasketButtonView buttons, a RecyclerView and a
 * toolbar under a RelativeLayout root. inflate builds R.layout.fragment_modifiers and passes its
 * root to bind, which checks the four children by id in order and builds the instance only when
 * all exist; getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.menu.view.BasketButtonView;

import kz.FoodSoul.AktauTandirHouse.R;

public final class ModifiersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BasketButtonView modifierButton;

  /**
   * A separate view from modifierButton with its own id; bind requires both, and either one
   * missing alone stops the binding.
   */
  @NonNull
  public final BasketButtonView modifierButtonForBasket;

  @NonNull
  public final RecyclerView modifierRecycler;

  @NonNull
  public final FSToolbar modifiersToolbar;

  private ModifiersBinding(@NonNull RelativeLayout rootView,
      @NonNull BasketButtonView modifierButton,
      @NonNull BasketButtonView modifierButtonForBasket, @NonNull RecyclerView modifierRecycler,
      @NonNull FSToolbar modifiersToolbar) {
    this.rootView = rootView;
    this.modifierButton = modifierButton;
    this.modifierButtonForBasket = modifierButtonForBasket;
    this.modifierRecycler = modifierRecycler;
    this.modifiersToolbar = modifiersToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; with attachToParent true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifiersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.modifierButton;
      BasketButtonView modifierButton = rootView.findViewById(id);
      if (modifierButton == null) {
        break missingId;
      }

      id = R.id.modifierButtonForBasket;
      // Typed as BasketButtonView on assignment, so a view of another class under this id throws
      // ClassCastException before the null check.
      BasketButtonView modifierButtonForBasket = rootView.findViewById(id);
      if (modifierButtonForBasket == null) {
        break missingId;
      }

      id = R.id.modifierRecycler;
      RecyclerView modifierRecycler = rootView.findViewById(id);
      if (modifierRecycler == null) {
        break missingId;
      }

      id = R.id.modifiersToolbar;
      FSToolbar modifiersToolbar = rootView.findViewById(id);
      if (modifiersToolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups passed and throws if the root
      // has another type.
      return new ModifiersBinding((RelativeLayout) rootView, modifierButton, modifierButtonForBasket,
          modifierRecycler, modifiersToolbar);
    }
    // For example, if modifierRecycler is missing, id is R.id.modifierRecycler here and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
