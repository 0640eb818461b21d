/*
 * Gives typed access to the views of the history layout: an order list, its swipe-to-refresh
 * wrapper, an empty-state image container and notify button, a toolbar and an included progress
 * view. inflate builds R.layout.fragment_history and passes its root to bind. bind finds the six
 * children in order, wraps the progress view last in a ProgressBinding, and then builds the
 * instance around the RelativeLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.ShadowNotifyButton;
import com.foodsoul.presentation.base.view.toolbar.FSToolbar;

import kz.FoodSoul.AktauTandirHouse.R;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyImageHistoryContainer;

  @NonNull
  public final ShadowNotifyButton historyEmptyNotify;

  @NonNull
  public final RecyclerView historyOrderList;

  @NonNull
  public final SwipeRefreshLayout historySwipeRefreshLayout;

  @NonNull
  public final FSToolbar historyToolbar;

  /**
   * Not the progress view itself but the ProgressBinding made from it, so the included layout's
   * own children are reached through this field.
   */
  @NonNull
  public final ProgressBinding progressView;

  private HistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyImageHistoryContainer,
      @NonNull ShadowNotifyButton historyEmptyNotify, @NonNull RecyclerView historyOrderList,
      @NonNull SwipeRefreshLayout historySwipeRefreshLayout, @NonNull FSToolbar historyToolbar,
      @NonNull ProgressBinding progressView) {
    this.rootView = rootView;
    this.emptyImageHistoryContainer = emptyImageHistoryContainer;
    this.historyEmptyNotify = historyEmptyNotify;
    this.historyOrderList = historyOrderList;
    this.historySwipeRefreshLayout = historySwipeRefreshLayout;
    this.historyToolbar = historyToolbar;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; when attachToParent is
    // true parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.emptyImageHistoryContainer;
      FrameLayout emptyImageHistoryContainer = rootView.findViewById(id);
      if (emptyImageHistoryContainer == null) {
        break missingId;
      }

      id = R.id.historyEmptyNotify;
      ShadowNotifyButton historyEmptyNotify = rootView.findViewById(id);
      if (historyEmptyNotify == null) {
        break missingId;
      }

      id = R.id.historyOrderList;
      RecyclerView historyOrderList = rootView.findViewById(id);
      if (historyOrderList == null) {
        break missingId;
      }

      id = R.id.historySwipeRefreshLayout;
      SwipeRefreshLayout historySwipeRefreshLayout = rootView.findViewById(id);
      if (historySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.historyToolbar;
      FSToolbar historyToolbar = rootView.findViewById(id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      // The progress lookup comes last here, so ProgressBinding.bind runs only after the five
      // other children are known to exist.
      ProgressBinding binding_progressView = ProgressBinding.bind(progressView);

      // The root is cast to RelativeLayout only after every lookup passed; a root of another type
      // throws ClassCastException here.
      return new HistoryBinding((RelativeLayout) rootView, emptyImageHistoryContainer,
          historyEmptyNotify, historyOrderList, historySwipeRefreshLayout, historyToolbar,
          binding_progressView);
    }
    // id holds the last id tried, so the message names the first absent view, for example
    // historyOrderList if both it and historyToolbar are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
