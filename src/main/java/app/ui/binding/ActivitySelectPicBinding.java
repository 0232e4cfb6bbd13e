/*
 * Gives typed access to the LinearLayout root and the ten required child views of the
 * activity_select_pic layout. Both inflate overloads end in bind, and bind may also be called on a
 * root that was inflated elsewhere. bind searches the root for each child in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws NullPointerException for
 * the first child it could not find. Every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_select_pic layout.
 */
public final class ActivitySelectPicBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
     * class fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivOriginal;

    @NonNull
    public final RecyclerView listAlbum;

    @NonNull
    public final RecyclerView listPic;

    @NonNull
    public final LinearLayout llDirectory;

    @NonNull
    public final LinearLayout llOriginal;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvTitlePath;

    /**
     * Stores the views as given without checking them; only bind ensures each one was actually
     * found under the root.
     */
    public ActivitySelectPicBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivOriginal,
            @NonNull RecyclerView listAlbum,
            @NonNull RecyclerView listPic,
            @NonNull LinearLayout llDirectory,
            @NonNull LinearLayout llOriginal,
            @NonNull RelativeLayout rlBottom,
            @NonNull TextView tvOriginal,
            @NonNull TextView tvPost,
            @NonNull TextView tvTitlePath) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivOriginal = ivOriginal;
        this.listAlbum = listAlbum;
        this.listPic = listPic;
        this.llDirectory = llDirectory;
        this.llOriginal = llOriginal;
        this.rlBottom = rlBottom;
        this.tvOriginal = tvOriginal;
        this.tvPost = tvPost;
        this.tvTitlePath = tvTitlePath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false in every case, so the root view, not the parent, is
        // returned while the parent can still supply layout params. Attaching is done by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPicBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, once a break leaves the labeled block, it still
        // holds the id of the child that was missing.
        int id;
        missingId: {
            // Lookups stop at the first miss. Example: if iv_close and iv_original are found but
            // list_album is not, the third check breaks with id set to list_album, and the message
            // ends with its full name in package:id/list_album form.
            id = R.id.iv_close;
            // Assigning to a typed local inserts a cast, so a view under this id with another
            // class throws ClassCastException rather than the missing-view error.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_original;
            AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginal == null) {
                break missingId;
            }

            id = R.id.list_album;
            RecyclerView listAlbum = ViewBindings.findChildViewById(rootView, id);
            if (listAlbum == null) {
                break missingId;
            }

            id = R.id.list_pic;
            RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
            if (listPic == null) {
                break missingId;
            }

            id = R.id.ll_directory;
            LinearLayout llDirectory = ViewBindings.findChildViewById(rootView, id);
            if (llDirectory == null) {
                break missingId;
            }

            id = R.id.ll_original;
            LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
            if (llOriginal == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tv_original;
            TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.tv_title_path;
            TextView tvTitlePath = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePath == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new ActivitySelectPicBinding((LinearLayout) rootView, ivClose, ivOriginal, listAlbum, listPic, llDirectory, llOriginal, rlBottom, tvOriginal, tvPost, tvTitlePath);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
