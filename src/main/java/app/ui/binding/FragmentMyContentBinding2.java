/*
 * Inflates fragment_my_content_comment without a parent and binds a FrameLayout and a
 * MaterialButtonToggleGroup under a LinearLayout root. inflate requires four children, btn_news,
 * btn_video, fly and toggle_group, checked in that order, and throws a NullPointerException naming
 * the first one missing. The two buttons are checked but not kept in the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyContentBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    public FragmentMyContentBinding2(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull MaterialButtonToggleGroup toggleGroup) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toggleGroup = toggleGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyContentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is detached and gets no layout params from a parent. It must
        // be attached by the caller to be shown.
        View root = inflater.inflate(R.layout.fragment_my_content_comment, null, false);
        // id holds the last looked-up view so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.btn_news;
            MaterialButton btnNews = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnNews == null) {
                break missingId;
            }

            id = R.id.btn_video;
            MaterialButton btnVideo = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.fly;
            FrameLayout flyInfo = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (flyInfo == null) {
                break missingId;
            }

            id = R.id.toggle_group;
            MaterialButtonToggleGroup toggAi = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, id);
            if (toggAi == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. The fly frame is stored as
            // frameLayout and the toggle group as toggleGroup.
            return new FragmentMyContentBinding2((LinearLayout) root, flyInfo, toggAi);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
