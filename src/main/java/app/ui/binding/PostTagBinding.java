/*
 * Inflates the item_post_tag layout and binds a LinearLayout root with a card, a close icon, two
 * text views and a tag_layout child. Unlike most bindings here, the two-argument inflate does both
 * the inflating and the lookups. The three-argument inflate adds the attach step on top of it. ll
 * and rootLayout are not looked up; both are the inflated root itself, so three fields share one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTagTip;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final View tagLayout;

  public PostTagBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvTagTip,
      @NonNull View rootLayout,
      @NonNull View tagLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvTag = tvTag;
    this.tvTagTip = tvTagTip;
    this.rootLayout = rootLayout;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Always inflates with attachToRoot false, so rootView is the item root and never the parent,
    // which the casts below depend on.
    View rootView = inflater.inflate(R.layout.item_post_tag, parent, false);
    int id;
    // A failed lookup breaks out with id holding the id that failed; id is not changed for the two
    // root aliases, because they cannot be missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reuses the root as ll, so ll == rootView, and this cast throws if the layout's root is not
      // a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tip;
      AppCompatTextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTip == null) {
        break missingId;
      }

      // rootLayout is the root again rather than a child found by id, so changing its visibility
      // or padding changes the whole item.
      View rootLayout = rootView;

      id = R.id.tag_layout;
      View tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // Reached only after all four id lookups succeed; the result has rootView, ll and rootLayout
      // all pointing to one view.
      return new PostTagBinding((LinearLayout) rootView, cardView, ivClose, ll, tvTag, tvTagTip,
          rootLayout, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds and binds first, then attaches, so a missing view throws before anything is added to
    // parent.
    PostTagBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
