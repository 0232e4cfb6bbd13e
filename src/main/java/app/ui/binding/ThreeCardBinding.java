/*
 * Holds a LinearLayout root with two MaterialCardViews, each paired with its own LinearLayout
 * container, plus a line view. The class only stores what the constructor receives; it has no
 * inflate or bind factory.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ThreeCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView1;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final View line;

  /**
   * Stores all five child views and the root; the pairing of cardView1 with container1 and
   * cardView2 with container2 depends only on argument order.
   */
  public ThreeCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView1, @NonNull LinearLayout container1,
      @NonNull MaterialCardView cardView2, @NonNull LinearLayout container2,
      @NonNull View line) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.container1 = container1;
    this.cardView2 = cardView2;
    this.container2 = container2;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
