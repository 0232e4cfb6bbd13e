/*
 * Gives typed access to the ten views of the item_daily_trends_detail layout under a root
 * LinearLayoutCompat. The two-argument inflate builds the tree and looks up every child itself, in
 * a fixed order, throwing NullPointerException with the resource name of the first one missing.
 * The three-argument inflate wraps it and only attaches the root to the parent once all lookups
 * have passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyTrendsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final AppCompatTextView hot;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView title;

  @NonNull
  public final View itemLayout;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  public DailyTrendsDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView text1, @NonNull AppCompatTextView hot,
      @NonNull AppCompatTextView num, @NonNull TextView title,
      @NonNull View itemLayout,
      @NonNull TextView tvHot1,
      @NonNull TextView tvKeyword,
      @NonNull TextView tvRank,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.text1 = text1;
    this.hot = hot;
    this.num = num;
    this.title = title;
    this.itemLayout = itemLayout;
    this.tvHot1 = tvHot1;
    this.tvKeyword = tvKeyword;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Always inflates without attaching; attaching is done only by the three-argument overload.
    View root = inflater.inflate(R.layout.item_daily_trends_detail, parent, false);
    // id is set before the block because the first lookup uses it too; a missing item_1 is then
    // reported by that name.
    int id = R.id.item_1;
    // Leaving this block early reports the first missing view by its resource name.
    missingId: {
      ConstraintLayout layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      TextView text1 = ViewBindings.findChildViewById(root, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_1;
      AppCompatTextView hot = ViewBindings.findChildViewById(root, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView num = ViewBindings.findChildViewById(root, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Typed as a plain View, so any view type with this id satisfies the check.
      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(root, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_hot1;
      TextView tvHot1 = ViewBindings.findChildViewById(root, id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(root, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(root, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new DailyTrendsDetailBinding((LinearLayoutCompat) root, layout, text1, hot, num, title,
          itemLayout, tvHot1, tvKeyword, tvRank, tvTitle);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static DailyTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // All lookups run before attaching, so a layout with a missing view throws without ever being
    // added to parent.
    DailyTrendsDetailBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
