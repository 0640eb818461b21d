/*
 * Gives typed access to the views of the geolocation layout: a map view, an address text, two
 * buttons, a toolbar and an included progress view. inflate builds R.layout.fragment_geolocation
 * and passes its root to bind. bind looks up six children in a fixed order, wraps the progress
 * view in a ProgressBinding, and then builds the instance around the FrameLayout root that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.PrimaryButtonView;
import com.foodsoul.presentation.base.view.base.BaseTextView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.maps.GeoLocationView;

import kz.FoodSoul.AktauTandirHouse.R;

public final class GeolocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButtonView changeMap;

  @NonNull
  public final PrimaryButtonView confirmeLocation;

  @NonNull
  public final GeoLocationView geolocationMainView;

  /**
   * Nested binding made by ProgressBinding.bind from the view with id geolocationProgress; that
   * layout's own children are reached through it.
   */
  @NonNull
  public final ProgressBinding geolocationProgress;

  @NonNull
  public final BaseTextView geolocationTextAddress;

  @NonNull
  public final FSToolbar geolocationToolbar;

  private GeolocationBinding(@NonNull FrameLayout rootView, @NonNull PrimaryButtonView changeMap,
      @NonNull PrimaryButtonView confirmeLocation, @NonNull GeoLocationView geolocationMainView,
      @NonNull ProgressBinding geolocationProgress, @NonNull BaseTextView geolocationTextAddress,
      @NonNull FSToolbar geolocationToolbar) {
    this.rootView = rootView;
    this.changeMap = changeMap;
    this.confirmeLocation = confirmeLocation;
    this.geolocationMainView = geolocationMainView;
    this.geolocationProgress = geolocationProgress;
    this.geolocationTextAddress = geolocationTextAddress;
    this.geolocationToolbar = geolocationToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind expects;
    // when attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_geolocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeolocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.changeMap;
      // findViewById's result is cast to the declared type on assignment, so a view that exists
      // under this id but has another class throws ClassCastException here instead of being
      // reported as missing.
      PrimaryButtonView changeMap = rootView.findViewById(id);
      if (changeMap == null) {
        break missingId;
      }

      id = R.id.confirmeLocation;
      PrimaryButtonView confirmeLocation = rootView.findViewById(id);
      if (confirmeLocation == null) {
        break missingId;
      }

      id = R.id.geolocationMainView;
      GeoLocationView geolocationMainView = rootView.findViewById(id);
      if (geolocationMainView == null) {
        break missingId;
      }

      id = R.id.geolocationProgress;
      View geolocationProgress = rootView.findViewById(id);
      if (geolocationProgress == null) {
        break missingId;
      }
      ProgressBinding binding_geolocationProgress = ProgressBinding.bind(geolocationProgress);

      id = R.id.geolocationTextAddress;
      BaseTextView geolocationTextAddress = rootView.findViewById(id);
      if (geolocationTextAddress == null) {
        break missingId;
      }

      id = R.id.geolocationToolbar;
      FSToolbar geolocationToolbar = rootView.findViewById(id);
      if (geolocationToolbar == null) {
        break missingId;
      }

      // The FrameLayout cast is done last, after every lookup has passed, so a missing child is
      // reported even when the root also has the wrong type.
      return new GeolocationBinding((FrameLayout) rootView, changeMap, confirmeLocation,
          geolocationMainView, binding_geolocationProgress, geolocationTextAddress,
          geolocationToolbar);
    }
    // Because id is reassigned before each lookup, it names the view that failed; if
    // confirmeLocation is absent, the message carries its resource name and the later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
