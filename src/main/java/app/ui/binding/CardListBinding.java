package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final LinearLayoutCompat showMoreLayout;

  @NonNull
  public final TextView tvArrow;

  public CardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView firstRecycler,
      @NonNull TextView firstTitle, @NonNull RecyclerView secondRecycler,
      @NonNull TextView secondTitle, @NonNull LinearLayoutCompat showMoreLayout,
      @NonNull TextView tvArrow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstRecycler = firstRecycler;
    this.firstTitle = firstTitle;
    this.secondRecycler = secondRecycler;
    this.secondTitle = secondTitle;
    this.showMoreLayout = showMoreLayout;
    this.tvArrow = tvArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
