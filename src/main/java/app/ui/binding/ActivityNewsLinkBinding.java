/*
 * Binds the activity_news_link layout's ConstraintLayout root together with its button, linear
 * layout and progress bar. Both inflate overloads end in bind; the one-argument form inflates
 * without a parent. bind returns a binding only when all three children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActivityNewsLinkBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ConstraintLayout root;

    public ActivityNewsLinkBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull LinearLayout linearLayout, @NonNull ProgressBar progress) {
        this.root = root;
        this.button = button;
        this.linearLayout = linearLayout;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ActivityNewsLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent's type, while
        // attachment is left to the addView step below.
        View root = inflater.inflate(R.layout.activity_news_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsLinkBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Search order is button, linear_layout, progress; id is updated before each search, so a
        // break reports the right view.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Needs rootView to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException before a binding exists.
            return new ActivityNewsLinkBinding((ConstraintLayout) rootView, button, linearLayout, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
