package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the list, its swipe-to-refresh container and two cards.
 */
public final class CityListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView feedList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final MaterialCardView bottomCard;

  /**
   * cardTop and cardBottom share a type and are stored in topCard and bottomCard. Swapping them
   * compiles but exchanges the cards.
   */
  public CityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardTop, @NonNull MaterialCardView cardBottom,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.topCard = cardTop;
    this.bottomCard = cardBottom;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
  }

  @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
