/*
 * Binds the news_last_compliance layout by passing findViewById results on a ConstraintLayout root
 * straight into the constructor, one call per argument, rather than using the labeled missing-view
 * check of the other binders. Two ids are used twice, so likeShareLayout and likeShareView refer
 * to one view, as do readSourceLayout and readSourceView.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;

import androidx.viewbinding.ViewBinding;

public final class NewsLastComplianceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LikeShareView likeShareLayout;

    @NonNull
    public final ReadSourceView readSourceLayout;

    @NonNull
    public final RecyclerView relatedNewsList;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView title;

    @NonNull
    public final LikeShareView likeShareView;

    @NonNull
    public final TextView moreContent;

    @NonNull
    public final ReadSourceView readSourceView;

    /**
     * Parameter order is sourceText, likeShareLayout, title, readSourceLayout, then the list and
     * the three remaining views, different from the field order; the bind call below depends on
     * exactly this order.
     */
    public NewsLastComplianceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView sourceText, @NonNull LikeShareView likeShareLayout,
            @NonNull TextView title, @NonNull ReadSourceView readSourceLayout,
            @NonNull RecyclerView relatedNewsList,
            @NonNull LikeShareView likeShareView,
            @NonNull TextView moreContent,
            @NonNull ReadSourceView readSourceView) {
        this.rootView = rootView;
        this.likeShareLayout = likeShareLayout;
        this.readSourceLayout = readSourceLayout;
        this.relatedNewsList = relatedNewsList;
        this.sourceText = sourceText;
        this.title = title;
        this.likeShareView = likeShareView;
        this.moreContent = moreContent;
        this.readSourceView = readSourceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsLastComplianceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates detached, with parent only supplying layout params, and binds the result;
        // nothing is attached.
        return bind(inflater.inflate(R.layout.news_last_compliance, parent, false));
    }

    /** The views are looked up by the ids of the news_last_compliance layout. */
    @NonNull
    public static NewsLastComplianceBinding bind(@NonNull View view) {
        // Throws ClassCastException before any lookup if the view is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        // Each generic findViewById result is cast to its parameter's type. So action_source feeds
        // sourceText, ai_news_statement feeds title, and like_share_view and read_source_view each
        // fill two parameters. A view of the wrong type throws ClassCastException.
        return new NewsLastComplianceBinding(root,
            root.findViewById(R.id.action_source),
            root.findViewById(R.id.like_share_view),
            root.findViewById(R.id.ai_news_statement),
            root.findViewById(R.id.read_source_view),
            root.findViewById(R.id.related_news_list),
            root.findViewById(R.id.like_share_view),
            root.findViewById(R.id.more_content),
            root.findViewById(R.id.read_source_view));
    }
}
