/*
 * Binds the city_list layout: bind finds six required children below a ConstraintLayout root,
 * using only four distinct ids, because list and swipe_refresh are each looked up twice. The pairs
 * feedList and list, and refreshLayout and swipeRefresh, therefore each point at one view. Both
 * inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class CityListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same RecyclerView as list; both are bound from R.id.list.
     */
    @NonNull
    public final RecyclerView feedList;

    /**
     * Same SwipeRefreshLayout as swipeRefresh; both come from R.id.swipe_refresh.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters cardTop and cardBottom fill topCard and bottomCard; the two RecyclerViews and two
   * refresh layouts are same-typed pairs, so their order matters without the compiler noticing.
   */
  public CityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardTop, @NonNull MaterialCardView cardBottom,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.topCard = cardTop;
    this.bottomCard = cardBottom;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Covariant return: callers get the ConstraintLayout directly without casting.
   */
  @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city_list, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card_top;
            MaterialCardView cardTop = ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            id = R.id.card_bottom;
            MaterialCardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
            if (feedList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Repeats the lookup of R.id.list; since feedList was found, this returns the same
            // view and cannot break here.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
              break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
              break missingId;
            }

            // Argument order follows the constructor: cards, then feedList and refreshLayout, then
            // list and swipeRefresh.
            return new CityListBinding((ConstraintLayout) rootView, cardTop, cardBottom,
                    feedList, refreshLayout,
                list, swipeRefresh);
        }
        // A layout without card_top fails at the first step, and the message ends in the
        // id/card_top part of the name getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
