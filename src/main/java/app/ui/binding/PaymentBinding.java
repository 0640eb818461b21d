/*
 * Binds the payment layout to typed fields. inflate inflates fragment_payment without attaching
 * it, adds the root to parent itself when asked, then calls bind. bind looks up each required
 * child by id in a fixed order and fails with the resource name of the first one missing. The root
 * must be a LinearLayout; any other type fails with ClassCastException in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.foodsoul.presentation.base.view.toolbar.FSToolbar;
import com.foodsoul.presentation.feature.webpayment.view.FoodSoulWebView;

import kz.FoodSoul.AktauTandirHouse.R;

/**
 * Holds the views of fragment_payment: the toolbar, the progress bar and the web view. All of them are
 * required.
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar webPaymentProgressBar;

  @NonNull
  public final FSToolbar webPaymentToolbar;

  @NonNull
  public final FoodSoulWebView webPaymentWebView;

  private PaymentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar webPaymentProgressBar,
      @NonNull FSToolbar webPaymentToolbar, @NonNull FoodSoulWebView webPaymentWebView) {
    this.rootView = rootView;
    this.webPaymentProgressBar = webPaymentProgressBar;
    this.webPaymentToolbar = webPaymentToolbar;
    this.webPaymentWebView = webPaymentWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block, and its id is reported below.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds that child's id and the
      // report needs no branch per child.
      id = R.id.webPaymentProgressBar;
      ProgressBar webPaymentProgressBar = rootView.findViewById(id);
      if (webPaymentProgressBar == null) {
        break missingId;
      }

      id = R.id.webPaymentToolbar;
      FSToolbar webPaymentToolbar = rootView.findViewById(id);
      if (webPaymentToolbar == null) {
        break missingId;
      }

      id = R.id.webPaymentWebView;
      FoodSoulWebView webPaymentWebView = rootView.findViewById(id);
      if (webPaymentWebView == null) {
        break missingId;
      }

      return new PaymentBinding((LinearLayout) rootView, webPaymentProgressBar, webPaymentToolbar,
          webPaymentWebView);
    }
    // The message gives the resource name, such as its id/webPaymentToolbar part, which is easier
    // to trace than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
