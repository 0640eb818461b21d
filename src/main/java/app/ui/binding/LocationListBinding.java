/*
 * Gives typed access to the location-list layout, whose root is itself a LocationListView. inflate
 * builds R.layout.fragment_location_list and hands its root to bind. bind casts the root first,
 * then checks the progress, recycler, search, toolbar and toolbar-container children by id,
 * wrapping the progress view in a ProgressBinding. The constructor keeps the root, the same root
 * again as listView, the progress binding and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.SearchView;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.locations.view.LocationListView;

import kz.FoodSoul.AktauTandirHouse.R;

public final class LocationListBinding implements ViewBinding {
  @NonNull
  private final LocationListView rootView;

  /**
   * Refers to the same object as the root, since bind passes the one cast LocationListView for
   * both constructor arguments.
   */
  @NonNull
  public final LocationListView listView;

  @NonNull
  public final ProgressBinding locationListProgress;

  @NonNull
  public final FSToolbar locationListToolbar;

  private LocationListBinding(@NonNull LocationListView rootView, @NonNull LocationListView listView,
      @NonNull ProgressBinding locationListProgress, @NonNull RecyclerView locationListRecycler,
      @NonNull SearchView locationListSearch, @NonNull FSToolbar locationListToolbar,
      @NonNull FrameLayout locationListToolbarContainer) {
    this.rootView = rootView;
    this.listView = listView;
    this.locationListProgress = locationListProgress;
    this.locationListToolbar = locationListToolbar;
  }

  @Override
  @NonNull
  public LocationListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LocationListView fails with
    // ClassCastException even when every child is present.
    LocationListView listView = (LocationListView) rootView;
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.locationListProgress;
      View locationListProgress = rootView.findViewById(id);
      if (locationListProgress == null) {
        break missingId;
      }
      ProgressBinding binding_locationListProgress = ProgressBinding.bind(locationListProgress);

      id = R.id.locationListRecycler;
      RecyclerView locationListRecycler = rootView.findViewById(id);
      if (locationListRecycler == null) {
        break missingId;
      }

      id = R.id.locationListSearch;
      SearchView locationListSearch = rootView.findViewById(id);
      if (locationListSearch == null) {
        break missingId;
      }

      id = R.id.locationListToolbar;
      FSToolbar locationListToolbar = rootView.findViewById(id);
      if (locationListToolbar == null) {
        break missingId;
      }

      id = R.id.locationListToolbarContainer;
      FrameLayout locationListToolbarContainer = rootView.findViewById(id);
      if (locationListToolbarContainer == null) {
        break missingId;
      }

      // A second cast of the same root; it cannot fail here because the cast at the top of the
      // method already succeeded.
      return new LocationListBinding((LocationListView) rootView, listView,
          binding_locationListProgress, locationListRecycler, locationListSearch,
          locationListToolbar, locationListToolbarContainer);
    }
    // id names the first of the five required children that was not found, such as
    // locationListSearch when the search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
