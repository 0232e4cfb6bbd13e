/*
 * Binds a news comment row whose root is a constraint layout, from a view the caller has already
 * inflated, since no inflate method is present. bind looks up the required children by id in a
 * fixed order. On the first miss it leaves the labeled block and throws with that id's resource
 * name. The root fills three fields: rootView, layoutContent and rootLayout all hold the same
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView textAvatarInitial;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final AppCompatTextView textComment;

  @NonNull
  public final AppCompatTextView textMe;

  /**
   * rootLayout is typed as plain View and refers to the row root itself, not to a child found by
   * id.
   */
  @NonNull
  public final View rootLayout;

  /**
   * timeText comes from the time_text id, a separate view from textTime, which is read from the
   * time id.
   */
  @NonNull
  public final TextView timeText;

  public NewsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageAvatar, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView textUserName, @NonNull Space spaceBottom,
      @NonNull TextView textAvatarInitial, @NonNull TextView textTime,
      @NonNull AppCompatTextView textComment, @NonNull AppCompatTextView textMe,
      @NonNull View rootLayout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.layoutContent = layoutContent;
    this.textUserName = textUserName;
    this.spaceBottom = spaceBottom;
    this.textAvatarInitial = textAvatarInitial;
    this.textTime = textTime;
    this.textComment = textComment;
    this.textMe = textMe;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommentBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing
    int id;
    missingId: {
      // The avatar is looked up before the root is cast, so a row missing its avatar reports that
      // id even when the root type is also wrong.
      id = R.id.avatar;
      ShapeableImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // layoutContent is the root itself rather than a child found by id. This cast throws
      // ClassCastException if the row root is not a constraint layout, before any later lookup
      // runs.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (textAvatarInitial == null) {
        break missingId;
      }

      id = R.id.time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView textMe = ViewBindings.findChildViewById(rootView, id);
      if (textMe == null) {
        break missingId;
      }

      // the row itself (the replies list's holder view)
      View rootLayout = rootView;

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast again for rootView; the earlier cast has already proved its type by this
      // point.
      return new NewsCommentBinding((ConstraintLayout) rootView, imageAvatar, layoutContent,
          textUserName, spaceBottom, textAvatarInitial, textTime, textComment, textMe,
          rootLayout, timeText);
    }
    // This line is reached only through a break, and id then holds the lookup that failed. For
    // example, it holds R.id.tv_comment when the comment text is missing but every earlier child
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
