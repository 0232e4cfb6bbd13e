/*
 * Inflates the popup_localization_tag layout without a parent and binds its header container, tag
 * button and description text in one call. The FrameLayout root is returned detached, and the
 * caller decides where to show it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocalizationTagPopupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final MaterialButton tagButton;

    @NonNull
    public final TextView descriptionText;

    public LocalizationTagPopupBinding(@NonNull FrameLayout root,
            @NonNull LinearLayout headerContainer, @NonNull MaterialButton tagButton,
            @NonNull TextView descriptionText) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.tagButton = tagButton;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LocalizationTagPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout parameters for the root. The root's
        // layout_ attributes from the XML are ignored, and its size comes from whatever container
        // later hosts it.
        View rootView = inflater.inflate(R.layout.popup_localization_tag, null, false);
        // Leaves the block with the id of the first view that is missing.
        int id;
        // header is searched first, then mb_tag, then tv_des; a layout missing both mb_tag and
        // tv_des reports only mb_tag.
        missingId: {
            id = R.id.header;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.mb_tag;
            MaterialButton tagButton = ViewBindings.findChildViewById(rootView, id);
            if (tagButton == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException here.
            return new LocalizationTagPopupBinding((FrameLayout) rootView, headerContainer, tagButton, descriptionText);
        }
        // Reached only via a break, so id holds the missing view's id when getResourceName builds
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
