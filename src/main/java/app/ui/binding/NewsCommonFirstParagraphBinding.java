/*
 * Wraps the tree inflated from news_common_first_paragraph: a LinearLayout root with twelve
 * required children, mostly TextViews plus a card, an ad container, a custom avatar view and two
 * plain views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the children one by one in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first child whose id is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;

/**
 * Binding for the news_common_first_paragraph layout.
 */
public final class NewsCommonFirstParagraphBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionFollow;

    /**
     * Held as a plain View, so a child of any view type with id ai_feedback satisfies the lookup;
     * callers cast it themselves if they need more.
     */
    @NonNull
    public final View aiFeedback;

    /**
     * Also held as a plain View; bind accepts any view type under id ai_summary.
     */
    @NonNull
    public final View aiSummary;

    @NonNull
    public final MaterialCardView cvHistoryTodayTime;

    @NonNull
    public final LinearLayout layoutAd;

    @NonNull
    public final TextView newTime;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final AvatarView sourceIcon;

    @NonNull
    public final TextView sourceName;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView tvHistoryTodayTime;

    /**
     * Nine of the twelve children are TextView or View, so passing them in the wrong order still
     * compiles; bind passes them in the same order as its lookups.
     */
    public NewsCommonFirstParagraphBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionFollow,
            @NonNull View aiFeedback,
            @NonNull View aiSummary,
            @NonNull MaterialCardView cvHistoryTodayTime,
            @NonNull LinearLayout layoutAd,
            @NonNull TextView newTime,
            @NonNull TextView newsTitle,
            @NonNull TextView privacy,
            @NonNull AvatarView sourceIcon,
            @NonNull TextView sourceName,
            @NonNull TextView summary,
            @NonNull TextView tvHistoryTodayTime) {
        this.rootView = rootView;
        this.actionFollow = actionFollow;
        this.aiFeedback = aiFeedback;
        this.aiSummary = aiSummary;
        this.cvHistoryTodayTime = cvHistoryTodayTime;
        this.layoutAd = layoutAd;
        this.newTime = newTime;
        this.newsTitle = newsTitle;
        this.privacy = privacy;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.summary = summary;
        this.tvHistoryTodayTime = tvHistoryTodayTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation; addView attaches the view
        // afterwards when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.news_common_first_paragraph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsCommonFirstParagraphBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the missing child,
        // and the lookups after it are skipped. If cv_history_today_time is missing, the three
        // lookups before it have succeeded, the eight after it never run, and the message ends in
        // ":id/cv_history_today_time".
        missingId: {
            id = R.id.action_follow;
            TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
            if (actionFollow == null) {
                break missingId;
            }

            id = R.id.ai_feedback;
            View aiFeedback = ViewBindings.findChildViewById(rootView, id);
            if (aiFeedback == null) {
                break missingId;
            }

            id = R.id.ai_summary;
            View aiSummary = ViewBindings.findChildViewById(rootView, id);
            if (aiSummary == null) {
                break missingId;
            }

            id = R.id.cv_history_today_time;
            MaterialCardView cvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
            if (cvHistoryTodayTime == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }

            id = R.id.new_time;
            TextView newTime = ViewBindings.findChildViewById(rootView, id);
            if (newTime == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.source_icon;
            AvatarView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.tv_history_today_time;
            TextView tvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTodayTime == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new NewsCommonFirstParagraphBinding((LinearLayout) rootView, actionFollow,
                    aiFeedback, aiSummary, cvHistoryTodayTime, layoutAd, newTime,
                    newsTitle, privacy, sourceIcon, sourceName, summary,
                    tvHistoryTodayTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
