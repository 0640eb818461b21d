/*
 * Gives typed access to the locations layout, whose root is itself a LocationsView. inflate builds
 * R.layout.fragment_locations and passes its root to bind. bind checks seven children by id in
 * order, wraps the progress view in a ProgressBinding, and casts the root partway through. The
 * constructor keeps the root, the same object again as locationsView, and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.SearchView;
import com.foodsoul.presentation.base.view.base.BaseTextView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.locations.view.LocationsView;

import kz.FoodSoul.AktauTandirHouse.R;

public final class LocationsBinding implements ViewBinding {
  @NonNull
  private final LocationsView rootView;

  @NonNull
  public final FSToolbar locationsToolbar;

  /**
   * Same object as the root: bind casts rootView once for this argument and again for the rootView
   * argument.
   */
  @NonNull
  public final LocationsView locationsView;

  private LocationsBinding(@NonNull LocationsView rootView, @NonNull BaseTextView locationsError,
      @NonNull ProgressBinding locationsProgress, @NonNull RecyclerView locationsRecycler,
      @NonNull SwipeRefreshLayout locationsRefresh, @NonNull SearchView locationsSearch,
      @NonNull FSToolbar locationsToolbar, @NonNull LocationsView locationsView,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.locationsToolbar = locationsToolbar;
    this.locationsView = locationsView;
  }

  @Override
  @NonNull
  public LocationsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root rather than parent because attachToRoot is false; with
    // attachToParent true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.locationsError;
      BaseTextView locationsError = rootView.findViewById(id);
      if (locationsError == null) {
        break missingId;
      }

      id = R.id.locationsProgress;
      View locationsProgress = rootView.findViewById(id);
      if (locationsProgress == null) {
        break missingId;
      }
      // Built as soon as its view is found, so ProgressBinding.bind has already run if a later
      // lookup fails and this method throws.
      ProgressBinding binding_locationsProgress = ProgressBinding.bind(locationsProgress);

      id = R.id.locationsRecycler;
      RecyclerView locationsRecycler = rootView.findViewById(id);
      if (locationsRecycler == null) {
        break missingId;
      }

      id = R.id.locationsRefresh;
      SwipeRefreshLayout locationsRefresh = rootView.findViewById(id);
      if (locationsRefresh == null) {
        break missingId;
      }

      id = R.id.locationsSearch;
      SearchView locationsSearch = rootView.findViewById(id);
      if (locationsSearch == null) {
        break missingId;
      }

      id = R.id.locationsToolbar;
      FSToolbar locationsToolbar = rootView.findViewById(id);
      if (locationsToolbar == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a LocationsView throws
      // ClassCastException here only if the error, progress, recycler, refresh, search and toolbar
      // views were all found first.
      LocationsView locationsView = (LocationsView) rootView;

      // This id uses the toolbar_container resource name, so a missing container is reported under
      // that name in the exception text.
      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new LocationsBinding((LocationsView) rootView, locationsError,
          binding_locationsProgress, locationsRecycler, locationsRefresh, locationsSearch,
          locationsToolbar, locationsView, toolbarContainer);
    }
    // For example, a layout missing locationsRecycler leaves id at R.id.locationsRecycler, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
