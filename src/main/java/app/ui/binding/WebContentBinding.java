package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final WebView webView;

    public WebContentBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText, @NonNull WebView webView) {
        this.root = root;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
