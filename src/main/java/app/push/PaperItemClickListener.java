/*
 * Click handler that binds one News item to the MorningNightPaperActivity showing it, and opens
 * that item when the view is clicked.
 */
package app.push;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity;

public final class PaperItemClickListener implements View.OnClickListener {

    public final MorningNightPaperActivity activity;
    public final News news;

    @Override
    public final void onClick(View view) {
        MorningNightPaperActivity activity = this.activity;
        News news = this.news;

        MorningNightPaperActivity.Companion companion = MorningNightPaperActivity.Companion;
        // The second argument is always false for clicks handled here.
        activity.openNews(news, false);
    }

    public PaperItemClickListener(MorningNightPaperActivity activity, News news) {
        this.activity = activity;
        this.news = news;
    }
}
