/*
 * Exposes the news detail screen's children, including the comment input, the like/share bar and
 * the loading bar, as final fields resolved once from the inflated activity_news_detail tree.
 * inflate creates the tree and calls bind, which checks eight required IDs in a fixed order. The
 * binding is built only when all eight are present; otherwise bind throws, naming the first one
 * missing. getInputView and getInputField return the same editInput instance as the field, so text
 * or listeners set through any of the three apply to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.LikeShareView;

/**
 * Binding for the activity_news_detail layout.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, like element, getGlobalVisibleRect, setClickListener and updateNews, so
     * callers need a cast to use anything beyond the View API.
     */
    @NonNull
    public final View detailBinding;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final View element;

    @NonNull
    public final View getGlobalVisibleRect;

    @NonNull
    public final LikeShareView likeShareView;

    @NonNull
    public final ProgressBar loadBar;

    @NonNull
    public final View setClickListener;

    @NonNull
    public final View updateNews;

    /**
     * Assigns all nine views as given; nothing here checks them, so only bind enforces that each
     * was found.
     */
    public ActivityNewsDetailBinding(@NonNull LinearLayout rootView,
            @NonNull View detailBinding,
            @NonNull EditText editInput,
            @NonNull View element,
            @NonNull View getGlobalVisibleRect,
            @NonNull LikeShareView likeShareView,
            @NonNull ProgressBar loadBar,
            @NonNull View setClickListener,
            @NonNull View updateNews) {
        this.rootView = rootView;
        this.detailBinding = detailBinding;
        this.editInput = editInput;
        this.element = element;
        this.getGlobalVisibleRect = getGlobalVisibleRect;
        this.likeShareView = likeShareView;
        this.loadBar = loadBar;
        this.setClickListener = setClickListener;
        this.updateNews = updateNews;
    }

    /** The comment input, also read as inputView and inputField. */
    @NonNull
    public EditText getInputView() {
        return editInput;
    }

    @NonNull
    public EditText getInputField() {
        return editInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; with attachToParent
        // true the parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so when a break leaves the block it holds the ID
        // of the first view not found; e.g. with like_share_view absent, the first four lookups
        // succeed, id is R.id.like_share_view, and load_bar, set_click_listener and update_news
        // are never searched.
        missingId: {
            id = R.id.detail_binding;
            View detailBinding = ViewBindings.findChildViewById(rootView, id);
            if (detailBinding == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.element;
            View element = ViewBindings.findChildViewById(rootView, id);
            if (element == null) {
                break missingId;
            }

            id = R.id.get_global_visible_rect;
            View getGlobalVisibleRect = ViewBindings.findChildViewById(rootView, id);
            if (getGlobalVisibleRect == null) {
                break missingId;
            }

            id = R.id.like_share_view;
            // The result is cast to LikeShareView on assignment, so a view with this ID of another
            // class fails with ClassCastException rather than with the missing-view error.
            LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) {
                break missingId;
            }

            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.set_click_listener;
            View setClickListener = ViewBindings.findChildViewById(rootView, id);
            if (setClickListener == null) {
                break missingId;
            }

            id = R.id.update_news;
            View updateNews = ViewBindings.findChildViewById(rootView, id);
            if (updateNews == null) {
                break missingId;
            }

            return new ActivityNewsDetailBinding((LinearLayout) rootView, detailBinding,
                    editInput, element, getGlobalVisibleRect, likeShareView, loadBar,
                    setClickListener, updateNews);
        }
        // Only reachable through a break, so id always holds one of the R.id values assigned
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
