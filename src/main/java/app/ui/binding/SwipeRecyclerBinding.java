package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardTop;

  @NonNull
  public final MaterialCardView cardBottom;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public SwipeRecyclerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialCardView cardTop,
                              @NonNull MaterialCardView cardBottom, @NonNull ViewStub emptyStub,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cardTop = cardTop;
    this.cardBottom = cardBottom;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
