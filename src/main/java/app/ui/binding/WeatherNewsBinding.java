/*
 * Binds a weather and news card under a RelativeLayout root: two flag images, two news covers and
 * titles, a weather icon, a location and a temperature value with its unit. bind requires
 * seventeen ids, including the no-data views, the two news rows, rl_content and tv_app_name. It
 * passes only ten of those children, plus the root, to the constructor. The first missing id stops
 * the lookup and is reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherNewsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlg1;

  @NonNull
  public final ImageView ivFlg2;

  @NonNull
  public final ImageView ivNewsCover1;

  @NonNull
  public final ImageView ivNewsCover2;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNewsTitle1;

  @NonNull
  public final TextView tvNewsTitle2;

  @NonNull
  public final TextView tvTemUnit;

  @NonNull
  public final TextView tvTemValue;

  /**
   * Stores the eleven views as given. Every field is final, so the binding always refers to the
   * tree that was bound.
   */
  public WeatherNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFlg1,
      @NonNull ImageView ivFlg2, @NonNull ImageView ivNewsCover1, @NonNull ImageView ivNewsCover2,
      @NonNull ImageView ivWeather, @NonNull TextView tvLocation,
      @NonNull TextView tvNewsTitle1, @NonNull TextView tvNewsTitle2,
      @NonNull TextView tvTemUnit, @NonNull TextView tvTemValue) {
    this.rootView = rootView;
    this.ivFlg1 = ivFlg1;
    this.ivFlg2 = ivFlg2;
    this.ivNewsCover1 = ivNewsCover1;
    this.ivNewsCover2 = ivNewsCover2;
    this.ivWeather = ivWeather;
    this.tvLocation = tvLocation;
    this.tvNewsTitle1 = tvNewsTitle1;
    this.tvNewsTitle2 = tvNewsTitle2;
    this.tvTemUnit = tvTemUnit;
    this.tvTemValue = tvTemValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The caller must supply an already inflated tree whose root is a RelativeLayout and which
   * contains every id checked below.
   */
  @NonNull
  public static WeatherNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the id that was being checked, for use in the
    // message after the block.
    missingId: {
      id = R.id.iv_flg_1;
      ImageView ivFlg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlg1 == null) {
        break missingId;
      }

      id = R.id.iv_flg_2;
      ImageView ivFlg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlg2 == null) {
        break missingId;
      }

      id = R.id.iv_news_cover_1;
      ImageView ivNewsCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover1 == null) {
        break missingId;
      }

      id = R.id.iv_news_cover_2;
      ImageView ivNewsCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover2 == null) {
        break missingId;
      }

      // The no-data image, row and text are required like the others; a layout without iv_no_data
      // makes bind throw even though the result holds no reference to it.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_news_1;
      LinearLayout llNews1 = ViewBindings.findChildViewById(rootView, id);
      if (llNews1 == null) {
        break missingId;
      }

      id = R.id.ll_news_2;
      LinearLayout llNews2 = ViewBindings.findChildViewById(rootView, id);
      if (llNews2 == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is cast without a lookup, midway through the sequence. A root that is not a
      // RelativeLayout therefore throws a ClassCastException after ten lookups have already
      // succeeded, and id still holds R.id.rl_content.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_news_title_1;
      TextView tvNewsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_news_title_2;
      TextView tvNewsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_tem_unit;
      TextView tvTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemUnit == null) {
        break missingId;
      }

      id = R.id.tv_tem_value;
      TextView tvTemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemValue == null) {
        break missingId;
      }

      // Passes the cast root and ten of the seventeen children found, in the constructor's
      // parameter order.
      return new WeatherNewsBinding(rootLayout, ivFlg1, ivFlg2, ivNewsCover1,
          ivNewsCover2, ivWeather, tvLocation, tvNewsTitle1, tvNewsTitle2, tvTemUnit, tvTemValue);
    }
    // Turns the numeric id that failed into its resource name, so the exception text names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
