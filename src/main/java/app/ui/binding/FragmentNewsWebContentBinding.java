/*
 * Wraps the fragment_news_web_content layout so that its root LinearLayout and eleven required
 * child views are reachable as typed fields instead of repeated findViewById calls. Callers either
 * use inflate, which builds the view tree and passes it to bind, or call bind directly on a tree
 * that already exists. bind looks up every required child in a fixed order, throws on the first
 * one absent, and otherwise hands all of them to the constructor. The fields are final and set
 * once, so an instance refers to the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;

/**
 * Binding for the fragment_news_web_content layout.
 */
public final class FragmentNewsWebContentBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it was given to LinearLayout, so this is that
     * same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView actionTop;

    @NonNull
    public final RecyclerView listContent;

    @NonNull
    public final ProgressBar loadBar;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View loadLayout;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ReadSourceView readSourceView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final StandaloneScrollBar scrollbar;

    @NonNull
    public final NewsCommonFirstParagraphView webContainer;

    @NonNull
    public final NestedScrollingNewsWebView webView;

    public FragmentNewsWebContentBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView actionTop,
            @NonNull RecyclerView listContent,
            @NonNull ProgressBar loadBar,
            @NonNull View loadLayout,
            @NonNull ProgressBar loading,
            @NonNull ReadSourceView readSourceView,
            @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView,
            @NonNull StandaloneScrollBar scrollbar,
            @NonNull NewsCommonFirstParagraphView webContainer,
            @NonNull NestedScrollingNewsWebView webView) {
        this.rootView = rootView;
        this.actionTop = actionTop;
        this.listContent = listContent;
        this.loadBar = loadBar;
        this.loadLayout = loadLayout;
        this.loading = loading;
        this.readSourceView = readSourceView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.scrollbar = scrollbar;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    /**
     * Satisfies ViewBinding by returning the stored root; no lookup happens here.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so LayoutInflater has nothing to build LayoutParams from and
     * ignores the root element's layout_ attributes; the result is not attached anywhere.
     */
    @NonNull
    public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    @NonNull
    public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards still lets a non-null parent supply
        // LayoutParams, while keeping bind's argument this layout's own root; inflating with true
        // would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_news_web_content, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException when any required child is absent and ClassCastException when
     * the root is not a LinearLayout.
     */
    @NonNull
    public static FragmentNewsWebContentBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step assigns id before searching, so when a break leaves the block, id still holds
        // the ID that failed; for example, if action_top is found but list_content is not, the
        // message names list_content and no later IDs are tried.
        missingId: {
            id = R.id.action_top;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root view itself.
            MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
            if (actionTop == null) {
                break missingId;
            }

            id = R.id.list_content;
            RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }

            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.load_layout;
            View loadLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.read_source_view;
            ReadSourceView readSourceView = ViewBindings.findChildViewById(rootView, id);
            if (readSourceView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scrollbar;
            StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }

            id = R.id.web_container;
            NewsCommonFirstParagraphView webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.web_view;
            NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded.
            return new FragmentNewsWebContentBinding((LinearLayout) rootView, actionTop,
                    listContent, loadBar, loadLayout, loading, readSourceView,
                    recyclerView, scrollView, scrollbar, webContainer, webView);
        }
        // getResourceName returns the full package:id/entry form, so the message reads "Missing
        // required view with ID: <package>:id/list_content" in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
