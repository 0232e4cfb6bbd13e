/*
 * Inflates the dialog_report_user layout and binds a ConstraintLayout root with four text views.
 * inflate builds the tree and passes it to bind. bind looks up tv_content, tv_title,
 * tv_report_header and tv_report_name in that order and throws, naming the first missing id,
 * before any binding is created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReportHeader;

  @NonNull
  public final TextView tvReportName;

  public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle,
      @NonNull TextView tvReportHeader,
      @NonNull TextView tvReportName) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvReportHeader = tvReportHeader;
    this.tvReportName = tvReportName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which suits content handed to a dialog, since
    // the dialog supplies its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the dialog content itself and bind gets the
    // ConstraintLayout it casts to.
    View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Breaking out leaves id equal to the failed lookup; for example, a layout lacking only
    // tv_report_name ends with id set to R.id.tv_report_name.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_header;
      TextView tvReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReportHeader == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root throws a
      // ClassCastException instead of the missing-view message.
      return new TwoTextBinding((ConstraintLayout) rootView, tvContent, tvTitle,
          tvReportHeader, tvReportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
