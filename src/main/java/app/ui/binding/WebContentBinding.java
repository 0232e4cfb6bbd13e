/*
 * Binds the web_content layout, a ConstraintLayout with a title text, a WebView and an agree text.
 * inflate creates the tree and delegates to bind, which checks the three children in order before
 * building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

public final class WebContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView tvAgree;

    public WebContentBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText, @NonNull WebView webView,
            @NonNull TextView tvAgree) {
        this.root = root;
        this.titleText = titleText;
        this.webView = webView;
        this.tvAgree = tvAgree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the result handed to bind. Attaching
        // happens below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.web_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // If web_view is missing, tv_agree is not searched and the message names web_view.
        missingId: {
            id = R.id.title_text;
            // title_text must resolve to an AppCompatTextView, a stricter type than tvAgree's
            // TextView; a plain TextView there throws ClassCastException.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException after all three children were found.
            return new WebContentBinding((ConstraintLayout) rootView, titleText, webView,
                    tvAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
