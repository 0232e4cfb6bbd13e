/*
 * Binds the item_news_detail_style_small layout, whose ConstraintLayout root holds a history-today
 * view, a media text and many other children. The two-argument inflate creates the tree and checks
 * thirteen child ids in a nested chain, yet keeps only two of them in fields. The three-argument
 * overload reuses it and then optionally adds the root to the parent. Every checked id must be
 * present even though most are discarded, so removing any of them from the layout breaks
 * inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsDetailSmallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewsDetailHistoryTodayItemTop historyTodayView;

    @NonNull
    public final TextView tvSmallMedia;

    public ItemNewsDetailSmallBinding(@NonNull ConstraintLayout rootView,
            @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
            @NonNull TextView tvSmallMedia) {
        this.rootView = rootView;
        this.historyTodayView = historyTodayView;
        this.tvSmallMedia = tvSmallMedia;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsDetailSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent only supplies layout params here. This overload never attaches the root, whatever
        // parent is passed.
        View root = inflater.inflate(R.layout.item_news_detail_style_small, parent, false);
        int id = R.id.history_today_view;
        NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(root, id);
        if (historyTodayView != null) {
            id = R.id.iv_small_comment;
            
            // Each cast only fixes the expected type of the lookup. A view of another type under
            // this id throws ClassCastException rather than reaching the shared throw.
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.iv_small_like;
                
                if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.iv_type;
                    
                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                        id = R.id.ll_small_content;
                        
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, id) != null) {
                            id = R.id.news_image_small;
                            
                            if ((ShapeableImageView) ViewBindings.findChildViewById(root, id) != null) {
                                id = R.id.news_image_small_top;
                                
                                if ((ShapeableImageView) ViewBindings.findChildViewById(root, id) != null) {
                                    id = R.id.news_title_small;
                                    
                                    if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                        id = R.id.tv_small_comment;
                                        
                                        if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                            id = R.id.tv_small_content;
                                            
                                            if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.tv_small_like;
                                                
                                                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.tv_small_media;
                                                    // tv_small_media is the only TextView kept. The four
                                                    // TextView lookups before it are checked for
                                                    // presence and then dropped.
                                                    TextView tvSmallMedia = ViewBindings.findChildViewById(root, id);
                                                    if (tvSmallMedia == null) {
                                                        
                                                    } else {
                                                        id = R.id.view_small;
                                                        
                                                        // view_small is checked last, after tvSmallMedia is
                                                        // found. A layout missing only view_small still
                                                        // fails, with id equal to R.id.view_small.
                                                        if 
                                                        ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
                                                            
                                                        } else {
                                                            return new ItemNewsDetailSmallBinding((ConstraintLayout) root, historyTodayView, tvSmallMedia);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch is empty and falls through here, so id holds the last id assigned.
        // For example, if iv_type is missing, id was set to R.id.iv_type just before its check,
        // and the message names iv_type.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemNewsDetailSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and all checks run before any attaching, so a missing id throws while the root
        // is still detached.
        ItemNewsDetailSmallBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The root is added with the
            // layout params it received from that same parent during inflation.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
