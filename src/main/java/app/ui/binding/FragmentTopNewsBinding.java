/*
 * Binds the fragment_top_news layout, the largest here, to a LinearLayout root and twenty-nine
 * required child views. inflate creates the tree and calls bind. bind searches for every child in
 * a fixed order, stops at the first absent one and throws, and otherwise passes all thirty views
 * to the constructor in the order of its parameters. Several IDs come in numbered sets of three
 * (item, icon, media name, title) held as separate fields rather than arrays, so code that handles
 * one set must name each of its fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * Binding for the fragment_top_news layout.
 */
public final class FragmentTopNewsBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView actionMap;

    /**
     * Typed as plain View, like hotKeyLayout, hotMore, hotTitle, showMore and clContentLayout;
     * only View methods are available on these without a cast, and the layout element behind each
     * may be any view type.
     */
    @NonNull
    public final View bottomLayout;

    /**
     * A LottieAnimationView from the Lottie library, so it can play an animation rather than only
     * show a static image.
     */
    @NonNull
    public final LottieAnimationView emptyView;

    @NonNull
    public final FrameLayout flyHotKey;

    @NonNull
    public final View hotKeyLayout;

    @NonNull
    public final View hotMore;

    @NonNull
    public final View hotTitle;

    /**
     * First of three FrameLayout slots; item2 and item3 follow, and bind looks up each one
     * separately.
     */
    @NonNull
    public final FrameLayout item1;

    @NonNull
    public final FrameLayout item2;

    @NonNull
    public final FrameLayout item3;

    /**
     * Numbered like item1, tvMediaName1 and tvTitle1; nothing in this class groups the three sets
     * except the digit in their names.
     */
    @NonNull
    public final AppCompatImageView ivIcon1;

    @NonNull
    public final AppCompatImageView ivIcon2;

    @NonNull
    public final AppCompatImageView ivIcon3;

    @NonNull
    public final RecyclerView localContent;

    /**
     * Same custom view type as topLayout; the two are found by separate IDs.
     */
    @NonNull
    public final NewsCommonFirstParagraphView middleLayout;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final RecyclerView rvHotNews;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View showMore;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NewsCommonFirstParagraphView topLayout;

    @NonNull
    public final TextView tvMediaName1;

    @NonNull
    public final TextView tvMediaName2;

    @NonNull
    public final TextView tvMediaName3;

    @NonNull
    public final TextView tvMore;

    /**
     * The only title slot typed AppCompatTextView; tvTitle2 and tvTitle3 are plain TextView, so
     * AppCompat-specific calls are available on this one alone without a cast.
     */
    @NonNull
    public final AppCompatTextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    /**
     * Declared and looked up last, after tvTitle3, so a missing cl_content_layout is reported only
     * when every other child was found.
     */
    @NonNull
    public final View clContentLayout;

    /**
     * The parameter order must match the argument order in bind; many neighbouring parameters
     * share a type, such as the three FrameLayouts or the TextViews, so swapping two would still
     * compile and bind the wrong view.
     */
    public FragmentTopNewsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView actionMap,
            @NonNull View bottomLayout,
            @NonNull LottieAnimationView emptyView,
            @NonNull FrameLayout flyHotKey,
            @NonNull View hotKeyLayout,
            @NonNull View hotMore,
            @NonNull View hotTitle,
            @NonNull FrameLayout item1,
            @NonNull FrameLayout item2,
            @NonNull FrameLayout item3,
            @NonNull AppCompatImageView ivIcon1,
            @NonNull AppCompatImageView ivIcon2,
            @NonNull AppCompatImageView ivIcon3,
            @NonNull RecyclerView localContent,
            @NonNull NewsCommonFirstParagraphView middleLayout,
            @NonNull RecyclerView newsList,
            @NonNull RecyclerView rvHotNews,
            @NonNull NestedScrollView scrollView,
            @NonNull View showMore,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull NewsCommonFirstParagraphView topLayout,
            @NonNull TextView tvMediaName1,
            @NonNull TextView tvMediaName2,
            @NonNull TextView tvMediaName3,
            @NonNull TextView tvMore,
            @NonNull AppCompatTextView tvTitle1,
            @NonNull TextView tvTitle2,
            @NonNull TextView tvTitle3,
            @NonNull View clContentLayout) {
        this.rootView = rootView;
        this.actionMap = actionMap;
        this.bottomLayout = bottomLayout;
        this.emptyView = emptyView;
        this.flyHotKey = flyHotKey;
        this.hotKeyLayout = hotKeyLayout;
        this.hotMore = hotMore;
        this.hotTitle = hotTitle;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.localContent = localContent;
        this.middleLayout = middleLayout;
        this.newsList = newsList;
        this.rvHotNews = rvHotNews;
        this.scrollView = scrollView;
        this.showMore = showMore;
        this.swipeRefresh = swipeRefresh;
        this.topLayout = topLayout;
        this.tvMediaName1 = tvMediaName1;
        this.tvMediaName2 = tvMediaName2;
        this.tvMediaName3 = tvMediaName3;
        this.tvMore = tvMore;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.clContentLayout = clContentLayout;
    }

    /**
     * Returns the stored root without any lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root's layout_ attributes are not applied and the tree is left unattached.
     */
    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the value passed to bind is this layout's root; inflating
        // attached would return the parent.
        View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs up to twenty-nine lookups, each walking the root's descendants until a match is
     * found, so calling it repeatedly on the same tree repeats all that work.
     */
    @NonNull
    public static FragmentTopNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break skips both the remaining lookups and the return, landing on the throw with id
        // still set to the ID just searched; for example, if everything up to hot_more is present
        // but hot_title is absent, id is R.id.hot_title and item_1 onward is never searched.
        missingId: {
            id = R.id.action_map;
            MaterialCardView actionMap = ViewBindings.findChildViewById(rootView, id);
            if (actionMap == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // findChildViewById is generic, so the declared type here drives an implicit cast; if
            // the element at empty_view is not a LottieAnimationView, this assignment throws
            // ClassCastException rather than the missing-view error.
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fly_hot_key;
            FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
            if (flyHotKey == null) {
                break missingId;
            }

            id = R.id.hot_key_layout;
            View hotKeyLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotKeyLayout == null) {
                break missingId;
            }

            id = R.id.hot_more;
            View hotMore = ViewBindings.findChildViewById(rootView, id);
            if (hotMore == null) {
                break missingId;
            }

            id = R.id.hot_title;
            View hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.item_1;
            FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item_2;
            FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item_3;
            FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.iv_icon_1;
            AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_2;
            AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon_3;
            AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon3 == null) {
                break missingId;
            }

            id = R.id.local_content;
            RecyclerView localContent = ViewBindings.findChildViewById(rootView, id);
            if (localContent == null) {
                break missingId;
            }

            id = R.id.middle_layout;
            NewsCommonFirstParagraphView middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.rv_hot_news;
            RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
            if (rvHotNews == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.show_more;
            View showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.top_layout;
            NewsCommonFirstParagraphView topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_media_name_1;
            TextView tvMediaName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName1 == null) {
                break missingId;
            }

            id = R.id.tv_media_name_2;
            TextView tvMediaName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName2 == null) {
                break missingId;
            }

            id = R.id.tv_media_name_3;
            TextView tvMediaName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName3 == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            // The same implicit cast applies: tv_title_1 must be an AppCompatTextView or a
            // subclass, while tv_title_2 and tv_title_3 may be any TextView.
            AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title_3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.cl_content_layout;
            View clContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (clContentLayout == null) {
                break missingId;
            }

            // Arguments mirror the constructor's parameter order exactly; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentTopNewsBinding((LinearLayout) rootView, actionMap, bottomLayout,
                    emptyView, flyHotKey, hotKeyLayout, hotMore, hotTitle, item1, item2,
                    item3, ivIcon1, ivIcon2, ivIcon3, localContent, middleLayout,
                    newsList, rvHotNews, scrollView, showMore, swipeRefresh, topLayout,
                    tvMediaName1, tvMediaName2, tvMediaName3, tvMore, tvTitle1,
                    tvTitle2, tvTitle3, clContentLayout);
        }
        // The message carries the ID's resource name, for example ending in ":id/hot_title" for
        // the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
