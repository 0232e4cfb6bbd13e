/*
 * Binds the item_local_top_news layout: one big news view and four small ones under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the five
 * children by ID in order and stops at the first missing one; otherwise it hands them to the
 * constructor. bigNewsView and topViewBig are filled from the same argument, so code using either
 * name reaches one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.ItemLocalTopNewsSmallView;
import com.telrenia.android.localnews.widget.ItemLocalTopNewsViewBig;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLocalTopNewsBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Found under big_news_view; topViewBig below refers to this same object.
     */
    @NonNull
    public final ItemLocalTopNewsViewBig bigNewsView;

    /** The big news view, under the name the feed adapter clears its image by. */
    @NonNull
    public final ItemLocalTopNewsViewBig topViewBig;

    /**
     * smallNewsFirst and smallNewsSecond come from small_news_first and small_news_second, while
     * the other two small views come from top_view_small2 and top_view_small3. The field names
     * follow those IDs, not a single numbering.
     */
    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsFirst;

    @NonNull
    public final ItemLocalTopNewsSmallView smallNewsSecond;

    @NonNull
    public final ItemLocalTopNewsSmallView topViewSmall2;

    @NonNull
    public final ItemLocalTopNewsSmallView topViewSmall3;

    /**
     * One big view fills two fields, so there are five view parameters for six view fields.
     */
    public ItemLocalTopNewsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull ItemLocalTopNewsViewBig bigNewsView, @NonNull ItemLocalTopNewsSmallView smallNewsFirst,
            @NonNull ItemLocalTopNewsSmallView smallNewsSecond,
            @NonNull ItemLocalTopNewsSmallView topViewSmall2,
            @NonNull ItemLocalTopNewsSmallView topViewSmall3) {
        this.rootView = rootView;
        this.bigNewsView = bigNewsView;
        // Assigned the same reference as bigNewsView; there is no separate lookup for it.
        this.topViewBig = bigNewsView;
        this.smallNewsFirst = smallNewsFirst;
        this.smallNewsSecond = smallNewsSecond;
        this.topViewSmall2 = topViewSmall2;
        this.topViewSmall3 = topViewSmall3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only provides layout parameters. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_local_top_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalTopNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // The order of checks decides the reported ID: with both small_news_second and
            // top_view_small3 absent, the message names small_news_second.
            id = R.id.big_news_view;
            ItemLocalTopNewsViewBig bigNewsView = ViewBindings.findChildViewById(rootView, id);
            if (bigNewsView == null) {
                break missingId;
            }

            id = R.id.small_news_first;
            ItemLocalTopNewsSmallView smallNewsFirst = ViewBindings.findChildViewById(rootView, id);
            if (smallNewsFirst == null) {
                break missingId;
            }

            id = R.id.small_news_second;
            ItemLocalTopNewsSmallView smallNewsSecond = ViewBindings.findChildViewById(rootView, id);
            if (smallNewsSecond == null) {
                break missingId;
            }

            id = R.id.top_view_small2;
            ItemLocalTopNewsSmallView topViewSmall2 = ViewBindings.findChildViewById(rootView, id);
            if (topViewSmall2 == null) {
                break missingId;
            }

            id = R.id.top_view_small3;
            ItemLocalTopNewsSmallView topViewSmall3 = ViewBindings.findChildViewById(rootView, id);
            if (topViewSmall3 == null) {
                break missingId;
            }

            // All five children were found. The ConstraintLayout cast throws ClassCastException if
            // the root is another type.
            return new ItemLocalTopNewsBinding((ConstraintLayout) rootView, bigNewsView,
                    smallNewsFirst, smallNewsSecond,
                    topViewSmall2, topViewSmall3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
