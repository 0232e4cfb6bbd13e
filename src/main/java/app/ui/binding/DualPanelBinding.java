/*
 * Inflates the dual_panel layout and binds its one required child, a linear panel under a linear
 * root. inflate builds the view tree, adds it to the parent when asked, then passes the root to
 * bind. bind finds the panel by id or throws naming the missing id. getLayoutAd is a second
 * accessor for the same panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelSecondary;

  public DualPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelSecondary) {
    this.rootView = rootView;
    this.panelSecondary = panelSecondary;
  }

  /** The ad card's container (panel_secondary). */
  @NonNull
  public final LinearLayout getLayoutAd() {
    return panelSecondary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root rather than the parent, so bind
    // always receives the layout's own root. The attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dual_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualPanelBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.panel_secondary;
      LinearLayout panelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (panelSecondary == null) {
        break missingId;
      }

      return new DualPanelBinding((LinearLayout) rootView, panelSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
