/*
 * Inflates the pair_panel layout and binds a linear panel and a generic root_layout child under a
 * linear root. inflate builds the tree without attaching, so it gets the new root back. It adds
 * that root to the parent when asked, then calls bind, which finds both children in order and
 * throws naming the first missing id.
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

public final class PairPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelSecondary;

  @NonNull
  public final View rootLayout;

  public PairPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelSecondary,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.panelSecondary = panelSecondary;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PairPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pair_panel, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairPanelBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.panel_secondary;
      LinearLayout panelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (panelSecondary == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // root_layout is fetched as plain View, so a view of any type with that id satisfies the
      // lookup. Only children are searched, so this can never be the root itself.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new PairPanelBinding((LinearLayout) rootView, panelSecondary, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
