/*
 * Holds typed references to the views of the action_bar layout so callers need no repeated
 * lookups. inflate builds the tree from R.layout.action_bar, adds it to parent when asked, and
 * hands it to bind. bind resolves fourteen required children by id and passes them, with the root,
 * to the constructor. The six get methods return three of the image views and three of the text
 * views under other names. Every field is final and points into the one tree whose root is
 * rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconLike;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View bigMode;

  @NonNull
  public final TextView browserDesc;

  @NonNull
  public final View noMode;

  @NonNull
  public final View smallMode;

  /**
   * Stores each view as given without checking it. In this file, bind is the path that guarantees
   * every argument was found under the same root.
   */
  public ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconLike, @NonNull AppCompatImageView iconShare,
      @NonNull AppCompatImageView iconMore, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView countText, @NonNull TextView labelText,
      @NonNull TextView hintText,
      @NonNull View bigMode,
      @NonNull TextView browserDesc,
      @NonNull View noMode,
      @NonNull View smallMode) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.iconLike = iconLike;
    this.iconShare = iconShare;
    this.iconMore = iconMore;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.countText = countText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.bigMode = bigMode;
    this.browserDesc = browserDesc;
    this.noMode = noMode;
    this.smallMode = smallMode;
  }

  // The browser-mode screen's names for the option icons and labels (the fields in alphabetical order).
  @NonNull
  public final AppCompatImageView getIvBig() {
    // getIvBig, getIvNo and getIvSmall return iconLike, iconShare and iconMore; getTvBig, getTvNo
    // and getTvSmall return countText, labelText and hintText. Code using either name works on the
    // same object.
    return iconLike;
  }

  @NonNull
  public final AppCompatImageView getIvNo() {
    return iconShare;
  }

  @NonNull
  public final AppCompatImageView getIvSmall() {
    return iconMore;
  }

  @NonNull
  public final TextView getTvBig() {
    return countText;
  }

  @NonNull
  public final TextView getTvNo() {
    return labelText;
  }

  @NonNull
  public final TextView getTvSmall() {
    return hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. The add happens below only when asked, so parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a missing child still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each step stores its id in id and breaks out of the labelled block on null, which skips the
    // return. For example, if icon_share is absent, the lookups for actions_layout, title_text and
    // icon_like pass, id is R.id.icon_share at the break, and the message names that resource.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_like;
      AppCompatImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_share;
      AppCompatImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.big_mode;
      View bigMode = ViewBindings.findChildViewById(rootView, id);
      if (bigMode == null) {
        break missingId;
      }

      id = R.id.browser_desc;
      TextView browserDesc = ViewBindings.findChildViewById(rootView, id);
      if (browserDesc == null) {
        break missingId;
      }

      id = R.id.no_mode;
      View noMode = ViewBindings.findChildViewById(rootView, id);
      if (noMode == null) {
        break missingId;
      }

      id = R.id.small_mode;
      View smallMode = ViewBindings.findChildViewById(rootView, id);
      if (smallMode == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's root; any other root type throws
      // ClassCastException here, after all fourteen lookups have passed.
      return new ActionBarBinding((ConstraintLayout) rootView, actionsLayout, titleText,
          iconLike, iconShare, iconMore, leftLayout, rightLayout, countText,
          labelText, hintText,
          bigMode, browserDesc, noMode, smallMode);
    }
    // This is reached only through a break, so id is the first id whose lookup returned null, and
    // the exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
