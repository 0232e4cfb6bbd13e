/*
 * Inflates the ad_video_item layout and wraps its FrameLayout root, which serves as both root and
 * content frame, so no child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.jp.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class AdVideoItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    public AdVideoItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AdVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is inflated unattached, and this method has no attach option, so the caller
        // adds getRoot() to a parent itself.
        View root = inflater.inflate(R.layout.ad_video_item, parent, false);
        Objects.requireNonNull(root, "rootView");
        FrameLayout contentFrame = (FrameLayout) root;
        // Both fields point at the same FrameLayout, so views added to contentFrame become direct
        // children of root.
        return new AdVideoItemBinding(contentFrame, contentFrame);
    }
}
