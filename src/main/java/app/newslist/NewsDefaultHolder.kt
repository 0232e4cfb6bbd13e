/*
 * Binds one news item into a list row. bind is the entry point. It shows or hides the related-news
 * link and the location row. It then chooses between a single main image and a row of two or three
 * cover thumbnails, and finally fills the title, the footer and the click handlers. Thumbnail
 * views are built anew on every bind, while their placeholder drawable is cached per layout in
 * PlaceholderCache. Comment clicks reach onClickLister, and failed main-image loads are handed to
 * onFailLoadImage.
 */
package app.newslist

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsItemBinding
import app.util.Analytics
import app.util.dpToPx
import app.util.getScreenSize
import app.util.loadNewsImage
import app.util.setThrottledClickListener
import app.newslist.PlaceholderCache
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.relate.PridaNexActivity
import androidx.core.content.ContextCompat
import java.util.Objects
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

open class NewsDefaultHolder(
  @JvmField val context: Context,
  @JvmField val rootBinding: NewsItemBinding,
  @JvmField val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
  @JvmField val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(rootBinding.root) {
  /**
   * Bound in init from the same root view as rootBinding, so both name the same view tree.
   */
  @JvmField var binding: NewsItemBinding;
  @JvmField var news: News? = null;

  init {
    this.binding = NewsItemBinding.bind(this.rootBinding.root);
  }

  /**
   * An empty or null city id hides the whole location row; a null city name is passed on as "".
   */
  open fun bind(news: News, cityId: String? = "",  cityName: String? = "") {
    this.news = news;
    // With similarity news the link is shown, and its click logs an event and calls
    // PridaNexActivity with the context and this item's news id.
    if (news.hasSimilarityNews()) {
      val relateView = this.binding.tvRelate;
      relateView.setVisibility(View.VISIBLE);
      relateView.setText(
          relateView.getContext().getString(R.string.App_Related_news) + relateView.getContext().getString(R.string.App_More_Symbolic)
      );
      relateView.setThrottledClickListener {
        Analytics.logEvent("NewsList_RelatedNews_Click");
        PridaNexActivity(relateView.context, news.newsId);
      };
    } else {
      // Hidden explicitly because a recycled holder may still show the link from an earlier item.
      val relateView = this.binding.tvRelate;
      relateView.setVisibility(View.GONE);
    };
    this.binding.time.setText(news.getPublish(this.context));
    // Example: cityId "13" with cityName null calls getDisplayArea("13", ""), while cityId ""
    // skips the lookup and yields an empty area.
    val displayArea = if (
        cityId.isNullOrEmpty()
    ) { "" } else { news.getDisplayArea(cityId,cityName ?: ""); };
    // TextUtils.isEmpty also treats a null area as empty, so the name, icon and dot are hidden or
    // shown together.
    if (TextUtils.isEmpty(displayArea)) {
      this.binding.cityName.setVisibility(View.GONE);
      this.binding.icLocation.setVisibility(View.GONE);
      this.binding.dot.setVisibility(View.GONE);
    } else {
      this.binding.cityName.setVisibility(View.VISIBLE);
      this.binding.icLocation.setVisibility(View.VISIBLE);
      this.binding.dot.setVisibility(View.VISIBLE);
      this.binding.cityName.setText(displayArea);
    };
    var mainImage: ShapeableImageView? = this.binding.newsImage;
    val topImage = this.binding.newsImageTop;
    val titleView = this.binding.newsTitle;
    // A null list from JSON is replaced by an empty one and stored back, so coverList is non-null
    // after bind.
    val coverListFromJson = news.getCoverListFromJson();
    news.coverList = if ((coverListFromJson == null)) { ArrayList() } else { coverListFromJson; };
    val size = news.coverList.size;
    var imageToLoad: ShapeableImageView? = mainImage;
    // A recycled holder drops the last item's cover row and shows the main image again.
    this.binding.coverContent.removeAllViews();
    this.binding.newsImage.setVisibility(View.VISIBLE);
    // Example: a non-media item with 3 or more covers gets three thumbnails and one with exactly 2
    // gets two. 0 or 1 covers, or any media item, keep the single main image.
    if (size > 1 && !news.isMediaNews()) {
      this.binding.newsImage.setVisibility(View.GONE);
      bindCoverImages(size != 2,news);
      // A null imageToLoad skips loadNewsImage below, so the hidden main image is not loaded.
      imageToLoad = null;
    };
    mainImage = imageToLoad;
    if (mainImage != null) {
      loadNewsImage(mainImage,topImage,null,news,this.onFailLoadImage);
    };
    titleView.setText(news.title);
    titleView.setTag(news.id);
    bindFooter(news);
    // Both listeners are replaced on every bind, so they act on the current item rather than a
    // recycled one.
    this.binding.root.setOnTouchListener(ClearHighlightTouchListener2(this));
    this.binding.root.setOnClickListener(MediaClickListener(news,this,0));
  }

  /**
   * Cancels Glide requests on the main and top images through the application context. Any
   * exception is printed, not rethrown.
   */
  fun reloadCoverImages() {
    try {
      val appState = NewsApplication.Companion;
      Glide.with(appState.getApplication()).clear(this.binding.newsImage);
      Glide.with(appState.getApplication()).clear(this.binding.newsImageTop);
    } catch (exception: Exception) {
      exception.printStackTrace();
    };
  }

  /**
   * The video check comes first, so an item with both flags shows the video icon. Items with
   * neither flag hide the type icon.
   */
  fun bindFooter(news: News) {
    if (news.isVideoNews()) {
      val typeIcon = this.binding.ivType;
      typeIcon.setVisibility(View.VISIBLE);
      this.binding.ivType.setImageResource(R.drawable.icon_video);
    } else if (news.isVoiceNews()) {
      val typeIcon = this.binding.ivType;
      typeIcon.setVisibility(View.VISIBLE);
      this.binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list);
    } else {
      val typeIcon = this.binding.ivType;
      typeIcon.setVisibility(View.GONE);
    };
    val likeShareView = this.binding.likeShareView;
    likeShareView.bindNews(news);
    val titleView = this.binding.newsTitle;
    // Only exactly 1 counts as read and gets color t3. Any other value gets t1.
    if (news.isRead == 1) {
      titleView.setTextColor(ContextCompat.getColor(this.context,R.color.t3));
    } else {
      titleView.setTextColor(ContextCompat.getColor(this.context,R.color.t1));
    };
    // A click in the hot comment view reaches onClickLister with this news and
    // CLICK_NEW_LIST_COMMENT.
    this.rootBinding.hotCommentView.bind(news) { view ->
      this.onClickLister(view,news,NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT);
    };
  }

  fun bindCoverImages(threeImages: Boolean, news: News) {
    // The content width is the screen width minus 16dp on each side, and the height is that full
    // width divided by 1.7826. Example: a 1080px screen with dpToPx(16) = 48 gives 984px wide and
    // about 552px high.
    var contentWidth = this.context.getScreenSize().x - (dpToPx(16) * 2f);
    var imageHeight = contentWidth / 1.7826f;
    // The 4dp and 2dp subtracted equal the total 1dp margins set below: four gaps for three
    // thumbnails, two for two. Example: (984 - 12) / 3 = 324px, or (984 - 6) / 2 = 489px.
    var imageWidth = if (threeImages) (contentWidth - dpToPx(4)) / 3f else (contentWidth - dpToPx(2)) / 2f;
    var topImageHolder = if (threeImages) PlaceholderCache.threeImagePlaceholder else PlaceholderCache.twoImagePlaceholder;
    // Placeholders are built once per layout and shared between items.
    val placeholder: LayerDrawable? = topImageHolder ?: buildPlaceholder(this.context,imageWidth.toInt(),imageHeight.toInt()).also {
      if (threeImages) {
        PlaceholderCache.threeImagePlaceholder = it;
      } else {
        PlaceholderCache.twoImagePlaceholder = it;
      };
    };
    var lastIndex = 2;
    val widthPx = imageWidth.toInt();
    // The covers are laid out side by side in the item's cover row.
    val coverContent = this.binding.coverContent;
    var imageView = ShapeableImageView(this.context);
    imageView.setLayoutParams(LinearLayout.LayoutParams(widthPx,imageHeight.toInt()));
    var layoutParams = imageView.getLayoutParams();
    if (layoutParams is LinearLayout.LayoutParams) {
      var marginLayoutParams = layoutParams;
      // First thumbnail: 1dp right margin and rounded left corners only.
      marginLayoutParams.setMargins(0,0,dpToPx(1).toInt(),0);
    };
    val shapeappearancemodel = imageView.getShapeAppearanceModel();
    Objects.requireNonNull(shapeappearancemodel);
    val builder = ShapeAppearanceModel.Builder(shapeappearancemodel);
    builder.setTopLeftCornerSize(dpToPx(4));
    builder.setBottomLeftCornerSize(dpToPx(4));
    imageView.setShapeAppearanceModel(builder.build());
    val appState = NewsApplication.Companion;
    val application = appState.getApplication();
    // Requests use the application context, so they are not bound to this view's activity
    // lifecycle.
    Glide.with(application).load(news.getCoverByIndex(0)).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(imageView);
    coverContent.addView(imageView);
    // The middle thumbnail exists only for three images. It has 1dp margins on both sides, square
    // corners and cover index 1.
    if (threeImages) {
      val middleImageView = ShapeableImageView(this.context);
      middleImageView.setLayoutParams(LinearLayout.LayoutParams(widthPx,imageHeight.toInt()));
      val middleParams = middleImageView.getLayoutParams();
      if (middleParams is LinearLayout.LayoutParams) {
        val middleMarginParams = middleParams;
        middleMarginParams.setMargins(dpToPx(1).toInt(),0,dpToPx(1).toInt(),0);
      };
      val middleApplication = appState.getApplication();
      Glide.with(middleApplication).load(news.getCoverByIndex(1)).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(middleImageView);
      coverContent.addView(middleImageView);
    };
    val lastImageView = ShapeableImageView(this.context);
    lastImageView.setLayoutParams(LinearLayout.LayoutParams(widthPx,imageHeight.toInt()));
    val lastParams = lastImageView.getLayoutParams();
    if (lastParams is LinearLayout.LayoutParams) {
      val lastMarginParams = lastParams;
      lastMarginParams.setMargins(dpToPx(1).toInt(),0,0,0);
    };
    val lastShapeModel = lastImageView.getShapeAppearanceModel();
    Objects.requireNonNull(lastShapeModel);
    val lastShapeBuilder = ShapeAppearanceModel.Builder(lastShapeModel);
    // The last thumbnail rounds only its right corners, and it loads index 2 for three images or 1
    // for two.
    lastShapeBuilder.setTopRightCornerSize(dpToPx(4));
    lastShapeBuilder.setBottomRightCornerSize(dpToPx(4));
    lastImageView.setShapeAppearanceModel(lastShapeBuilder.build());
    if (!threeImages) {
      lastIndex = 1;
    };
    val lastApplication = appState.getApplication();
    Glide.with(lastApplication).load(news.getCoverByIndex(lastIndex)).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(lastImageView);
    coverContent.addView(lastImageView);
  }

  /**
   * Puts a solid c1_1 background under the small loading icon and insets the icon so that it sits
   * centred. Returns null when the context or the icon drawable is missing.
   */
  private fun buildPlaceholder(context: Context?, width: Int, height: Int): LayerDrawable? {
    if (context == null) {
      return null;
    };
    val loadingDrawable = ContextCompat.getDrawable(context,R.drawable.icon_picture_loading_small);
    var gradientdrawable = GradientDrawable();
    gradientdrawable.setColor(ContextCompat.getColor(context,R.color.c1_1));
    if (loadingDrawable == null) {
      return null;
    };
    // Example: height 552px with dpToPx(50) = 150 gives an inset of (552 - 150) / 2 = 201px at the
    // top and bottom, leaving a 150px band for the icon.
    val insetVertical = ((height - dpToPx(50)) / 2f).toInt();
    val insetHorizontal = ((width - dpToPx(50)) / 2f).toInt();
    var layerdrawable = LayerDrawable(arrayOf<Drawable>(gradientdrawable,loadingDrawable));
    layerdrawable.setLayerInset(1,insetHorizontal,insetVertical,insetHorizontal,insetVertical);
    return layerdrawable;
  }
}
