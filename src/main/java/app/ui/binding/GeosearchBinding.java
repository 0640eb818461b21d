/*
 * Gives typed access to the views of the fragment_geosearch layout: an address title and the
 * rounded shadow form around it, a map view, a toolbar and a save button. inflate builds that
 * layout and passes its root to bind. bind checks the five children in order and builds the
 * instance only when all are present, with the LinearLayout root that getRoot returns. No nested
 * progress binding is kept here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.PrimaryButtonView;
import com.foodsoul.presentation.base.view.base.BaseTextView;
import com.foodsoul.presentation.base.view.shadowRoundedView.ShadowRoundedView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.maps.GeoLocationView;

import kz.FoodSoul.AktauTandirHouse.R;

public final class GeosearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView addressTitle;

  @NonNull
  public final ShadowRoundedView addressTitleForm;

  @NonNull
  public final GeoLocationView geolocationMainView;

  @NonNull
  public final FSToolbar geolocationToolbar;

  @NonNull
  public final PrimaryButtonView saveButton;

  private GeosearchBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView addressTitle,
      @NonNull ShadowRoundedView addressTitleForm, @NonNull GeoLocationView geolocationMainView,
      @NonNull FSToolbar geolocationToolbar, @NonNull PrimaryButtonView saveButton) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.addressTitleForm = addressTitleForm;
    this.geolocationMainView = geolocationMainView;
    this.geolocationToolbar = geolocationToolbar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeosearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself, not parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_geosearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeosearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.addressTitle;
      // A view found under this id but of another class fails with ClassCastException on this
      // assignment, before the null check is reached.
      BaseTextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.addressTitleForm;
      ShadowRoundedView addressTitleForm = rootView.findViewById(id);
      if (addressTitleForm == null) {
        break missingId;
      }

      id = R.id.geolocationMainView;
      GeoLocationView geolocationMainView = rootView.findViewById(id);
      if (geolocationMainView == null) {
        break missingId;
      }

      id = R.id.geolocationToolbar;
      FSToolbar geolocationToolbar = rootView.findViewById(id);
      if (geolocationToolbar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      PrimaryButtonView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast to LinearLayout throws if the
      // layout root has another type.
      return new GeosearchBinding((LinearLayout) rootView, addressTitle, addressTitleForm,
          geolocationMainView, geolocationToolbar, saveButton);
    }
    // For example, a layout lacking saveButton reaches here with id equal to R.id.saveButton, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
