/*
 * Gives typed access to the base toolbar layout's views. inflate() builds the view tree and then
 * hands it to bind(). bind() finds each of thirteen child views by id, in a fixed order, and stops
 * with an exception at the first one it cannot find. If all are found, they go to the constructor.
 * The constructor stores them in final fields that callers read directly, so after a successful
 * bind no field is null.
 */
package app.ui.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_base_toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * The layout's root view; bind() casts the view it is given to LinearLayout only after every
     * child has been found.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.action_back; like every child field, it is set once and never reassigned.
     */
    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final AppCompatImageView actionLeftMainMenu;

    @NonNull
    public final AppCompatImageView actionRightMainMenu;

    @NonNull
    public final TextView actionRightText;

    @NonNull
    public final TextView actionRightTextMenu;

    @NonNull
    public final AppCompatImageView actionRightViceMenu;

    /**
     * The second and third vice menus use the ids action_right_vice_menu_2 and
     * action_right_vice_menu_3.
     */
    @NonNull
    public final AppCompatImageView actionRightViceMenu2;

    @NonNull
    public final AppCompatImageView actionRightViceMenu3;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as a plain View, so any view type under bg_title satisfies bind().
     */
    @NonNull
    public final View bgTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A LinearLayout found among the root's descendants, separate from rootView itself.
     */
    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * Stores the views without checking them; only bind() guarantees that none is null.
     */
    public ToolbarBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView actionBack,
            @NonNull AppCompatImageView actionLeftMainMenu,
            @NonNull AppCompatImageView actionRightMainMenu,
            @NonNull TextView actionRightText,
            @NonNull TextView actionRightTextMenu,
            @NonNull AppCompatImageView actionRightViceMenu,
            @NonNull AppCompatImageView actionRightViceMenu2,
            @NonNull AppCompatImageView actionRightViceMenu3,
            @NonNull AppBarLayout appBar,
            @NonNull View bgTitle,
            @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout toolbarLayout) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionLeftMainMenu = actionLeftMainMenu;
        this.actionRightMainMenu = actionRightMainMenu;
        this.actionRightText = actionRightText;
        this.actionRightTextMenu = actionRightTextMenu;
        this.actionRightViceMenu = actionRightViceMenu;
        this.actionRightViceMenu2 = actionRightViceMenu2;
        this.actionRightViceMenu3 = actionRightViceMenu3;
        this.appBar = appBar;
        this.bgTitle = bgTitle;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Returns the same LinearLayout that bind() cast, so callers can add or show the whole toolbar
     * through it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the LayoutInflater ignores the XML root's layout_* attributes.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and then adds the root itself when asked. This
        // way the returned root is the layout's own view, never the parent.
        View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
        // attachToParent true with a null parent throws when addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same checks as an externally supplied view.
        return bind(root);
    }

    /**
     * findChildViewById searches the children's subtrees, not rootView itself, so every id must
     * sit below the root.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each lookup, so when a null result breaks out of the labelled block, id
        // still names the failed lookup. For example, if action_right_text is absent, the first
        // five lookups pass and id holds R.id.action_right_text at the throw.
        missingId: {
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) {
                break missingId;
            }

            id = R.id.action_left_main_menu;
            AppCompatImageView actionLeftMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionLeftMainMenu == null) {
                break missingId;
            }

            id = R.id.action_right_main_menu;
            AppCompatImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu == null) {
                break missingId;
            }

            id = R.id.action_right_text;
            TextView actionRightText = ViewBindings.findChildViewById(rootView, id);
            if (actionRightText == null) {
                break missingId;
            }

            id = R.id.action_right_text_menu;
            TextView actionRightTextMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightTextMenu == null) {
                break missingId;
            }

            id = R.id.action_right_vice_menu;
            AppCompatImageView actionRightViceMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightViceMenu == null) {
                break missingId;
            }

            id = R.id.action_right_vice_menu_2;
            AppCompatImageView actionRightViceMenu2 = ViewBindings.findChildViewById(rootView, id);
            if (actionRightViceMenu2 == null) {
                break missingId;
            }

            id = R.id.action_right_vice_menu_3;
            AppCompatImageView actionRightViceMenu3 = ViewBindings.findChildViewById(rootView, id);
            if (actionRightViceMenu3 == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bg_title;
            View bgTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the return skips the throw below.
            return new ToolbarBinding((LinearLayout) rootView, actionBack, actionLeftMainMenu,
                    actionRightMainMenu, actionRightText, actionRightTextMenu,
                    actionRightViceMenu, actionRightViceMenu2, actionRightViceMenu3,
                    appBar, bgTitle, title, toolbar, toolbarLayout);
        }
        // getResourceName gives the full package:type/entry form, ending for example in
        // id/app_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view stops binding outright rather than leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
