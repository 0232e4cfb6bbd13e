/*
 * Binds the offline news screen from the inflated activity_offline_news tree: a download row with
 * its icon, progress bar and title, a refreshable list, and a delete button. The root field and
 * the constructor are private, so instances come only from bind and the root is reached only
 * through getRoot. inflate creates the tree and calls bind. bind resolves seven children in order
 * and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for activity_offline_news: the download bar, the list of downloaded news and the delete-all button.
 */
public final class ActivityOfflineNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.download_layout, so a missing-view error for this field names
     * download_layout.
     */
    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ProgressBar viewDownload;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView listOfflineNews;

    @NonNull
    public final TextView btnDel;

    /**
     * Private, so bind is the only way to build an instance, and every instance has passed all
     * seven lookups.
     */
    private ActivityOfflineNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarLayout, @NonNull ImageView ivDownload, @NonNull ProgressBar viewDownload, @NonNull TextView titleText, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView listOfflineNews, @NonNull TextView btnDel) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.ivDownload = ivDownload;
        this.viewDownload = viewDownload;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefresh;
        this.listOfflineNews = listOfflineNews;
        this.btnDel = btnDel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_offline_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // With view_download missing, download_layout and iv_download are found, id is
        // R.id.view_download when the block is left, and the remaining four lookups never run.
        missingId: {
            id = R.id.download_layout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.iv_download;
            // findChildViewById searches all descendants of rootView, so the icon and progress bar
            // are found even when nested inside the download row.
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.view_download;
            ProgressBar viewDownload = ViewBindings.findChildViewById(rootView, id);
            if (viewDownload == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.list_offline_news;
            RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
            if (listOfflineNews == null) {
                break missingId;
            }

            id = R.id.btn_del;
            TextView btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            // The LinearLayout cast requires the layout root to be a LinearLayout; any other type
            // throws ClassCastException here.
            return new ActivityOfflineNewsBinding((LinearLayout) rootView, toolbarLayout, ivDownload, viewDownload, titleText, swipeRefresh, listOfflineNews, btnDel);
        }
        // Reached only through a break, so id holds the ID of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
