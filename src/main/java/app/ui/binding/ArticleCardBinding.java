/*
 * Holds typed references to the views of the article_card layout, whose root is a
 * ConstraintLayout. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order. It either builds the binding from all of them or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * bind creates an instance only after every child lookup has succeeded, so a binding obtained
 * through bind or inflate carries a view for each field.
 */
public final class ArticleCardBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; if the layout's root is any
   * other type, bind fails with a ClassCastException before any lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView lottieOne;

  @NonNull
  public final LottieAnimationView lottieThree;

  @NonNull
  public final LottieAnimationView lottieTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionNo;

  @NonNull
  public final TextView actionOk;

  @NonNull
  public final AppCompatImageView countryFlg;

  @NonNull
  public final View icDrop;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LottieAnimationView lottieGeo;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final TextView privacyService;

  @NonNull
  public final View selectLanguage;

  @NonNull
  public final TextView tvCityConfirm;

  @NonNull
  public final TextView tvCityName;

  /**
   * Arguments are stored exactly as given. Many parameters share a type (TextView,
   * LottieAnimationView, AppCompatImageView), so two swapped arguments still compile and silently
   * bind the wrong views; callers must follow the declared order.
   */
  public ArticleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countText, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull TextView textOne, @NonNull LinearLayout contentLayout,
      @NonNull LottieAnimationView lottieOne, @NonNull LottieAnimationView lottieThree,
      @NonNull LottieAnimationView lottieTwo, @NonNull TextView textThree,
      @NonNull MaterialCardView cardView, @NonNull TextView textTwo,
      @NonNull TextView titleText,
      @NonNull TextView actionNo,
      @NonNull TextView actionOk,
      @NonNull AppCompatImageView countryFlg,
      @NonNull View icDrop,
      @NonNull TextView language,
      @NonNull LinearLayout llLocation,
      @NonNull LottieAnimationView lottieGeo,
      @NonNull LottieAnimationView lottieLocation,
      @NonNull LottieAnimationView lottieRipple,
      @NonNull TextView privacyService,
      @NonNull View selectLanguage,
      @NonNull TextView tvCityConfirm,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.contentLayout = contentLayout;
    this.lottieOne = lottieOne;
    this.lottieThree = lottieThree;
    this.lottieTwo = lottieTwo;
    this.textThree = textThree;
    this.cardView = cardView;
    this.textTwo = textTwo;
    this.titleText = titleText;
    this.actionNo = actionNo;
    this.actionOk = actionOk;
    this.countryFlg = countryFlg;
    this.icDrop = icDrop;
    this.language = language;
    this.llLocation = llLocation;
    this.lottieGeo = lottieGeo;
    this.lottieLocation = lottieLocation;
    this.lottieRipple = lottieRipple;
    this.privacyService = privacyService;
    this.selectLanguage = selectLanguage;
    this.tvCityConfirm = tvCityConfirm;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This root is what a caller adds to a parent or sets as content; the child fields are only
    // valid while they stay inside it.
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step calls
   * addView on it directly.
   */
  @NonNull
  public static ArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still lets
    // it create layout params for the root; attaching is done separately so the decision stays
    // explicit.
    View root = inflater.inflate(R.layout.article_card, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child, with the layout params the inflater created
      // from that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated article_card layout; lookups search only its
   * descendants, and the root itself is taken as the binding's root.
   */
  @NonNull
  public static ArticleCardBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below. id always
    // holds the last id tried, so it names the missing view. For example, if text_one is absent,
    // the first five lookups succeed and id is still R.id.text_one when the break happens.
    missingId: {
      id = R.id.count_text;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id. Each null check therefore stops the chain at the first gap.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lottie_one;
      LottieAnimationView lottieOne = ViewBindings.findChildViewById(rootView, id);
      if (lottieOne == null) {
        break missingId;
      }

      id = R.id.lottie_three;
      LottieAnimationView lottieThree = ViewBindings.findChildViewById(rootView, id);
      if (lottieThree == null) {
        break missingId;
      }

      id = R.id.lottie_two;
      LottieAnimationView lottieTwo = ViewBindings.findChildViewById(rootView, id);
      if (lottieTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_no;
      TextView actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }

      id = R.id.action_ok;
      TextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.country_flg;
      AppCompatImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
      if (countryFlg == null) {
        break missingId;
      }

      id = R.id.ic_drop;
      View icDrop = ViewBindings.findChildViewById(rootView, id);
      if (icDrop == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.select_language;
      View selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_city_confirm;
      TextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCityConfirm == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments follow the constructor's
      // parameter order, not the field declaration order, which happen to match here.
      return new ArticleCardBinding((ConstraintLayout) rootView, countText, subtitleText,
          iconOne, iconTwo, textOne, contentLayout, lottieOne, lottieThree,
          lottieTwo, textThree, cardView, textTwo, titleText,
          actionNo, actionOk, countryFlg, icDrop, language, llLocation, lottieGeo,
          lottieLocation, lottieRipple, privacyService, selectLanguage, tvCityConfirm,
          tvCityName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads like "...id/text_one" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
