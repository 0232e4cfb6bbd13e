/*
 * Binds the dual_list layout, whose root is a LinearLayoutCompat, exposing header and footer
 * layouts, four RecyclerViews, image views, a location row and several text views. inflate creates
 * the tree, optionally adds it to parent, and calls bind. bind makes fourteen lookups over
 * thirteen distinct ids and constructs the binding when all succeed. tv_cur_city_name is looked up
 * twice, so titleText and tvCurCityName refer to the same TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.LinearLayout;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  /**
   * bind sets this from R.id.tv_cur_city_name, the same view as tvCurCityName. Changing text
   * through either field changes that one view.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionSearch;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final RecyclerView eventTagList;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCurCityName;

  @NonNull
  public final TextView tvEventCount;

  /**
   * Stores the root and fourteen child references exactly as passed, in parameter order.
   */
  public DualListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull AppCompatImageView arrowImage,
      @NonNull LinearLayoutCompat footerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView actionSearch,
      @NonNull RecyclerView eventList,
      @NonNull RecyclerView eventTagList,
      @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llLocation,
      @NonNull TextView tvCurCityName,
      @NonNull TextView tvEventCount) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.secondListView = secondListView;
    this.arrowImage = arrowImage;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionSearch = actionSearch;
    this.eventList = eventList;
    this.eventTagList = eventTagList;
    this.ivBack = ivBack;
    this.llLocation = llLocation;
    this.tvCurCityName = tvCurCityName;
    this.tvEventCount = tvEventCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it. With
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each lookup sets id before testing for null, so a break leaves id naming the failed child.
    // For example, if only event_list is absent, the first eight lookups pass and the message
    // names event_list.
    missingId: {
      id = R.id.header_layout;
      LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.second_list_view;
      RecyclerView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This lookup and the later one for tvCurCityName use the same id and return the same view,
      // and both reach the constructor.
      id = R.id.tv_cur_city_name;   // the area's name, which the region picker sets as the title
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_search;
      TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.event_tag_list;
      RecyclerView eventTagList = ViewBindings.findChildViewById(rootView, id);
      if (eventTagList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      // This repeats the earlier lookup of the same id and returns the same view. If the id were
      // absent, the earlier check would already have broken out, so this check never reports it.
      id = R.id.tv_cur_city_name;
      TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }

      id = R.id.tv_event_count;
      TextView tvEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEventCount == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; any other root type throws ClassCastException.
      return new DualListBinding((LinearLayoutCompat) rootView, headerLayout, listView,
          secondListView, arrowImage, footerLayout, titleText, subtitleText,
          actionSearch, eventList, eventTagList, ivBack, llLocation, tvCurCityName, tvEventCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
