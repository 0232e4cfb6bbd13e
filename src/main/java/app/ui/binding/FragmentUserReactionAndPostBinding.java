/*
 * Binds fragment_user_reaction_and_post: a LinearLayout root with a RecyclerView, a
 * NestedScrollView and a SwipeRefreshLayout. inflate creates the tree and passes it to bind, which
 * finds the three children in order, throws on the first one missing, and otherwise builds the
 * binding. All fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the fragment_user_reaction_and_post layout.
 */
public final class FragmentUserReactionAndPostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentUserReactionAndPostBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list,
            @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.list = list;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserReactionAndPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserReactionAndPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind always receives this layout's root
        // view.
        View root = inflater.inflate(R.layout.fragment_user_reaction_and_post, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserReactionAndPostBinding bind(@NonNull View rootView) {
        // Holds the ID being searched; it is set before each lookup so that, after a break out of
        // the block, the throw can name the child that was missing.
        int id;
        // Lookups go list, scroll_view, swipe_refresh; for example, with list present and
        // scroll_view missing, the exception names scroll_view and swipe_refresh is never
        // searched.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentUserReactionAndPostBinding((LinearLayout) rootView, list, scrollView, swipeRefresh);
        }
        // getResourceName turns the numeric ID into package:id/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
