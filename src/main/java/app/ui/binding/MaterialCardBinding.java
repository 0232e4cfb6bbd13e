/*
 * Pairs a LinearLayout root with a MaterialCardView child. There is no factory, so the constructor
 * is the only way to build an instance, and any lookup belongs to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The card is stored as given; nothing checks that it sits inside rootView.
   */
  public MaterialCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
