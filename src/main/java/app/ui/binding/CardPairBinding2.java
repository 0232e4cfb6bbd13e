/*
 * Holds direct references to a card-based layout: an outer card, a nested card and a label, all
 * handed in by the caller, so no lookup or checking happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardPairBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final TextView label;

  public CardPairBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardFirst,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The outer card is returned, not cardFirst, so this is the view a caller attaches or
    // measures.
    return rootView;
  }
}
