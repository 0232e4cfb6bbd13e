package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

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

  public ExpandableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout actions,
      @NonNull LinearLayout buttonActionLayout, @NonNull ExpandableTextView expandableTextView,
      @NonNull AppCompatImageView iconView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actions = actions;
    this.buttonActionLayout = buttonActionLayout;
    this.expandableTextView = expandableTextView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
