/*
 * Holds the views of a ConstraintLayout-rooted row with an ExpandableTextView, an icon, a label
 * and several action areas. bind is the only factory. It checks each required child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Instances that come from bind are guaranteed a view in every field; the public constructor makes
 * no such check.
 */
public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout buttonActionLayout;

  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * actionComment and actionLike are ConstraintLayouts rather than buttons, so click handling is
   * attached to the whole area.
   */
  @NonNull
  public final ConstraintLayout actionComment;

  @NonNull
  public final ConstraintLayout actionLike;

  @NonNull
  public final TextView actionMenu;

  /**
   * Three LinearLayout and two ConstraintLayout parameters sit next to each other, so swapped
   * arguments compile silently; the order must follow the declaration.
   */
  public ExpandableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout actions,
      @NonNull LinearLayout buttonActionLayout, @NonNull ExpandableTextView expandableTextView,
      @NonNull AppCompatImageView iconView, @NonNull TextView labelText,
      @NonNull ConstraintLayout actionComment,
      @NonNull ConstraintLayout actionLike,
      @NonNull TextView actionMenu) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actions = actions;
    this.buttonActionLayout = buttonActionLayout;
    this.expandableTextView = expandableTextView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.actionComment = actionComment;
    this.actionLike = actionLike;
    this.actionMenu = actionMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing every listed id among its descendants; the root
   * itself is not searched for ids.
   */
  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw with id still holding the child that failed.
    // For example, if icon_view is missing, the first four lookups succeed and the message names
    // icon_view.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.button_action_layout;
      LinearLayout buttonActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionLayout == null) {
        break missingId;
      }

      id = R.id.expandable_text_view;
      // The generic lookup returns the declared type; a view with this id that is not an
      // ExpandableTextView fails with ClassCastException here rather than with the missing-view
      // message.
      ExpandableTextView expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_comment;
      ConstraintLayout actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_like;
      ConstraintLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_menu;
      TextView actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a wrong root type is reported
      // after the lookups.
      return new ExpandableTextBinding((ConstraintLayout) rootView, actionLayout, actions,
          buttonActionLayout, expandableTextView, iconView, labelText,
          actionComment, actionLike, actionMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the full resource name of the missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
