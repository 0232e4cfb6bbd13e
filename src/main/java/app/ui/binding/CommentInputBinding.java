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

  public CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull EditText mRealNameEt,
      @NonNull AppCompatImageView mSendBtn, @NonNull LinearLayout mSendLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mRealNameEt = mRealNameEt;
    this.mSendBtn = mSendBtn;
    this.mSendLayout = mSendLayout;
    this.recyclerView = recyclerView;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
