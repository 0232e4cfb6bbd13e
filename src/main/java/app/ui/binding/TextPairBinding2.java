/*
 * Inflates text_pair_2 and binds its LinearLayout root to a subtitle and a title text. inflate
 * builds the view without attaching, adds it to the parent only on request, and then calls bind.
 * bind searches subtitle_text first and title_text second and throws on the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    /**
     * Both children are TextView, so swapping subtitleText and titleText compiles. bind passes the
     * subtitle first.
     */
    public TextPairBinding2(@NonNull LinearLayout root, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, and the view joins it before bind
        // runs.
        View root = inflater.inflate(R.layout.text_pair_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout. This cast runs only once both texts are found.
            return new TextPairBinding2((LinearLayout) rootView, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
