/*
 * Collects the views of a comment-input screen, with a ConstraintLayout root, from a tree that is
 * already inflated: an avatar, two text fields, a send button and its layout, a list, a count
 * label and a root_layout child. The only factory is bind, so the caller inflates the layout and
 * passes in the root. bind requires all eight ids to be present and fails on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Each field points at a view inside the tree passed to bind, so the binding is valid only while
 * that tree is alive.
 */
public final class CommentInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final EditText mRealNameEt;

  @NonNull
  public final AppCompatImageView mSendBtn;

  @NonNull
  public final LinearLayout mSendLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final View rootLayout;

  public CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull EditText mRealNameEt,
      @NonNull AppCompatImageView mSendBtn, @NonNull LinearLayout mSendLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCommentCount,
      @NonNull EditText commentInput,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mRealNameEt = mRealNameEt;
    this.mSendBtn = mSendBtn;
    this.mSendLayout = mSendLayout;
    this.recyclerView = recyclerView;
    this.tvCommentCount = tvCommentCount;
    this.commentInput = commentInput;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the ids in the order iv_avatar, m_real_name_et, m_send_btn, m_send_layout,
   * recycler_view, tv_comment_count, comment_input, root_layout. A layout missing more than one of
   * them reports only the earliest missing id in that order.
   */
  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // A break leaves the block with id still holding the failed lookup's id; the statements after
    // the block read it to build the message.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.m_real_name_et;
      EditText mRealNameEt = ViewBindings.findChildViewById(rootView, id);
      if (mRealNameEt == null) {
        break missingId;
      }

      id = R.id.m_send_btn;
      AppCompatImageView mSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSendBtn == null) {
        break missingId;
      }

      id = R.id.m_send_layout;
      LinearLayout mSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSendLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. root_layout is stored separately as a
      // child found by id, not taken from rootView.
      return new CommentInputBinding((ConstraintLayout) rootView, ivAvatar, mRealNameEt,
          mSendBtn, mSendLayout, recyclerView, tvCommentCount,
          commentInput, rootLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
