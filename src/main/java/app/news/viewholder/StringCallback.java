package app.news.viewholder;

import android.webkit.ValueCallback;

/**
 * Stateless, so this one shared instance can serve every caller.
 */
public final class StringCallback implements ValueCallback<String> {
    public static final StringCallback INSTANCE = new StringCallback();

    @Override
    public final void onReceiveValue(String str) {
        // The received value is not used; only the companion is touched.
        HtmlParagraphViewHolder.Companion companion = HtmlParagraphViewHolder.Companion;
    }
}
