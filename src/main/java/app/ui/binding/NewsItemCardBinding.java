/*
 * Binds a news item card, a card root holding a cover image and a headline, from a view the caller
 * has already inflated. bind finds the cover image first, then the headline, and throws naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class NewsItemCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final TextView textHeadline;

  public NewsItemCardBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imageCover, @NonNull TextView textHeadline) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textHeadline = textHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCardBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // If both children were missing, the message would name image_cover, since lookup stops at
      // the first miss.
      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_headline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      // The root cast assumes the card layout's top view is a CardView; any other type throws
      // ClassCastException after both children were found.
      return new NewsItemCardBinding((CardView) rootView, imageCover, textHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
