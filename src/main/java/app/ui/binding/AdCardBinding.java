/*
 * Binds the item_election_discuss layout to an AdCardBinding by looking up each required child id
 * beneath a ConstraintLayout root. Lookup and construction both happen in the two-argument
 * inflate; the three-argument inflate calls it and then attaches the root if asked. Several fields
 * share one view: commentBar is the same object as hotCommentView, and locationIcon and icLocation
 * both come from the ic_location id, so changes made through either name affect the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewListItemTopView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdCardBinding implements ViewBinding {
    @NonNull
    public final TextView cityName;

    @NonNull
    public final ExpandableTextView content;

    @NonNull
    public final TextView dot;

    @NonNull
    public final MaterialCardView faction;

    @NonNull
    public final TextView factionName;

    @NonNull
    public final NewsHotCommentView hotCommentView;

    @NonNull
    public final AppCompatImageView locationIcon;

    @NonNull
    public final TextView time;

    @NonNull
    public final NewListItemTopView topView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NewListItemTopView actionMenu;

    @NonNull
    public final NewsHotCommentView commentBar;

    @NonNull
    public final AppCompatImageView icLocation;

    @NonNull
    public final TextView publishTime;

    /**
     * Takes fourteen views; inflate passes the same object for hotCommentView and commentBar, and
     * results of the same ic_location search for locationIcon and icLocation.
     */
    public AdCardBinding(@NonNull ConstraintLayout root, @NonNull TextView cityName,
            @NonNull ExpandableTextView content, @NonNull TextView dot,
            @NonNull MaterialCardView faction, @NonNull TextView factionName,
            @NonNull NewsHotCommentView hotCommentView, @NonNull AppCompatImageView locationIcon,
            @NonNull TextView time, @NonNull NewListItemTopView topView,
            @NonNull NewListItemTopView actionMenu,
            @NonNull NewsHotCommentView commentBar,
            @NonNull AppCompatImageView icLocation,
            @NonNull TextView publishTime) {
        this.root = root;
        this.cityName = cityName;
        this.content = content;
        this.dot = dot;
        this.faction = faction;
        this.factionName = factionName;
        this.hotCommentView = hotCommentView;
        this.locationIcon = locationIcon;
        this.time = time;
        this.topView = topView;
        this.actionMenu = actionMenu;
        this.commentBar = commentBar;
        this.icLocation = icLocation;
        this.publishTime = publishTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflates against parent without attaching; the three-argument overload attaches only
        // after all lookups succeed.
        View root = inflater.inflate(R.layout.item_election_discuss, parent, false);
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId: {
            // city_name is checked before the root is cast, so a missing city_name is reported
            // even when the root is not a ConstraintLayout.
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(root, id);
            if (cityName == null) {
                break missingId;
            }

            // Cast once and reused for the constructor; throws ClassCastException if the item
            // layout's root is another type.
            ConstraintLayout rootView = (ConstraintLayout) root;
            id = R.id.content;
            ExpandableTextView content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = ViewBindings.findChildViewById(root, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.faction;
            MaterialCardView faction = ViewBindings.findChildViewById(root, id);
            if (faction == null) {
                break missingId;
            }

            id = R.id.faction_name;
            TextView factionName = ViewBindings.findChildViewById(root, id);
            if (factionName == null) {
                break missingId;
            }

            id = R.id.hot_comment_view;
            NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(root, id);
            if (hotCommentView == null) {
                break missingId;
            }

            id = R.id.ic_location;
            AppCompatImageView locationIcon = ViewBindings.findChildViewById(root, id);
            if (locationIcon == null) {
                break missingId;
            }

            // layout_location must be present in the layout; removing it makes every inflate throw
            // with its name.
            id = R.id.layout_location;
            ConstraintLayout layoutLocation = ViewBindings.findChildViewById(root, id);
            if (layoutLocation == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.top_view;
            NewListItemTopView topView = ViewBindings.findChildViewById(root, id);
            if (topView == null) {
                break missingId;
            }

            // action_menu is a separate view from top_view, even though both are
            // NewListItemTopView.
            id = R.id.action_menu;
            NewListItemTopView actionMenu = ViewBindings.findChildViewById(root, id);
            if (actionMenu == null) {
                break missingId;
            }

            // the row's comment/like/share bar is its hot comment view
            NewsHotCommentView commentBar = hotCommentView;


            // Searches ic_location again, as for locationIcon; over the same tree it finds the
            // same view, so icLocation and locationIcon refer to one object.
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(root, id);
            if (icLocation == null) {
                break missingId;
            }

            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(root, id);
            if (publishTime == null) {
                break missingId;
            }

            return new AdCardBinding(rootView, cityName, content, dot, faction,
                    factionName, hotCommentView, locationIcon, time, topView,
                    actionMenu, commentBar, icLocation, publishTime);
        }
        // Uses root, the inflated view, for resources, since rootView exists only inside the
        // block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // All lookups run before attaching, so when a view is missing the method throws before
        // parent receives the item.
        AdCardBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
