/*
 * Binds the item_operable_tag layout, whose root is a MaterialCardView holding a follow action
 * with its icon, a line, a tag name, a search input and a tip text. Unlike the other bindings with
 * lookups, the two-argument inflate both inflates and looks up the views itself, and there is no
 * separate bind method. The three-argument form calls it and then attaches the root when asked.
 * cardView is the root itself, so rootView and cardView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.EditText;

public final class TagItemBinding implements ViewBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootView;

    @NonNull
    public final LinearLayout actionFollow;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFollow;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tagName;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView tagTipText;

    public TagItemBinding(@NonNull com.google.android.material.card.MaterialCardView rootView,
            @NonNull LinearLayout actionFollow,
            @NonNull com.google.android.material.card.MaterialCardView cardView,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconFollow, @NonNull View line,
            @NonNull TextView tagName,
            @NonNull EditText searchInput,
            @NonNull TextView tagTipText) {
        this.rootView = rootView;
        this.actionFollow = actionFollow;
        this.cardView = cardView;
        this.iconFollow = iconFollow;
        this.line = line;
        this.tagName = tagName;
        this.searchInput = searchInput;
        this.tagTipText = tagTipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The inflater is never asked to attach, so parent only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.item_operable_tag, parent, false);
        int id;
        // id holds the view being looked up, so a failed lookup can name it.
        missingId: {
            id = R.id.action_follow;
            LinearLayout actionFollow = ViewBindings.findChildViewById(rootView, id);
            if (actionFollow == null) {
                break missingId;
            }

            // cardView is not looked up by ID but taken from the root by a cast. The cast runs
            // only after action_follow is found, so a missing action_follow is still reported as
            // such, while a root of another type throws ClassCastException here.
            com.google.android.material.card.MaterialCardView cardView = (com.google.android.material.card.MaterialCardView) rootView;

            id = R.id.icon_follow;
            AppCompatImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
            if (iconFollow == null) {
                break missingId;
            }

            // If both line and tag_tip_text are missing, line is named, because it is checked
            // first.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tag_name;
            TextView tagName = ViewBindings.findChildViewById(rootView, id);
            if (tagName == null) {
                break missingId;
            }

            id = R.id.search_input;
            // search_input is fetched as an EditText and is required like the rest.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.tag_tip_text;
            TextView tagTipText = ViewBindings.findChildViewById(rootView, id);
            if (tagTipText == null) {
                break missingId;
            }

            // rootView is cast again here, so cardView and rootView receive the same reference.
            return new TagItemBinding((com.google.android.material.card.MaterialCardView) rootView, actionFollow,
                    cardView, iconFollow, line, tagName,
                    searchInput, tagTipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The two-argument inflate does all the lookups, so any missing-view exception comes from
        // there before attaching is considered.
        TagItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // Attaching happens after binding and needs a non-null parent when attachToParent is
            // true.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
