/*
 * Binds the two_card_refresh layout: a ConstraintLayout with two cards, a list, a swipe refresh
 * layout and an action card found under action_top. inflate builds the tree and hands it to bind,
 * which runs seven lookups over five distinct IDs in order and throws with the first one missing.
 * list and swipe_refresh are each looked up twice, so recyclerView and list hold one view, and
 * refreshLayout and swipeRefresh hold another.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoCardRefreshBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardFirst;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSecond;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialCardView actionTop;

    /**
     * Found under the same ID as recyclerView, so both fields reference the same RecyclerView, and
     * settings made through one apply to the other.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Likewise, this is the same SwipeRefreshLayout as refreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public TwoCardRefreshBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.card.MaterialCardView cardFirst,
            @NonNull com.google.android.material.card.MaterialCardView cardSecond,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            @NonNull MaterialCardView actionTop,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.actionTop = actionTop;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Overrides getRoot with the narrower ConstraintLayout return type, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoCardRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout parameters and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoCardRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, never by the inflater. A null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.two_card_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoCardRefreshBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card_first;
            MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = R.id.card_second;
            MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond == null) {
                break missingId;
            }

            // recyclerView is fetched under list, the same ID that is checked again below for
            // list. The second lookup searches the same tree for the same ID, so it finds this
            // view again.
            id = R.id.list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // action_top is the only new ID after the cards, list and swipe_refresh. If
            // card_second and action_top are both missing, card_second is reported.
            id = R.id.action_top;
            MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
            if (actionTop == null) {
                break missingId;
            }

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

            // The ConstraintLayout cast throws ClassCastException for any other root type.
            return new TwoCardRefreshBinding((ConstraintLayout) rootView, cardFirst, cardSecond,
                    recyclerView, refreshLayout, actionTop, list, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
