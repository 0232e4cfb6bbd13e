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
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCameraTip;

    @NonNull
    public final AppCompatImageView ivOriginal;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final AppCompatImageView ivSelect;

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
    public final TextView tvIndex;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvPathName;

    @NonNull
    public final TextView tvPathSum;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvTitlePath;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vLine;

    public ActivitySelectPicBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCameraTip,
            @NonNull AppCompatImageView ivOriginal,
            @NonNull AppCompatImageView ivPic,
            @NonNull AppCompatImageView ivSelect,
            @NonNull RecyclerView listAlbum,
            @NonNull RecyclerView listPic,
            @NonNull LinearLayout llDirectory,
            @NonNull LinearLayout llOriginal,
            @NonNull RelativeLayout rlBottom,
            @NonNull TextView tvIndex,
            @NonNull TextView tvOriginal,
            @NonNull TextView tvPathName,
            @NonNull TextView tvPathSum,
            @NonNull TextView tvPost,
            @NonNull TextView tvTitlePath,
            @NonNull View vBg,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ivCameraTip = ivCameraTip;
        this.ivOriginal = ivOriginal;
        this.ivPic = ivPic;
        this.ivSelect = ivSelect;
        this.listAlbum = listAlbum;
        this.listPic = listPic;
        this.llDirectory = llDirectory;
        this.llOriginal = llOriginal;
        this.rlBottom = rlBottom;
        this.tvIndex = tvIndex;
        this.tvOriginal = tvOriginal;
        this.tvPathName = tvPathName;
        this.tvPathSum = tvPathSum;
        this.tvPost = tvPost;
        this.tvTitlePath = tvTitlePath;
        this.vBg = vBg;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPicBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_camera_tip;
            AppCompatImageView ivCameraTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraTip == null) {
                break missingId;
            }

            id = R.id.iv_original;
            AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginal == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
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

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_original;
            TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tv_path_name;
            TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
            if (tvPathName == null) {
                break missingId;
            }

            id = R.id.tv_path_sum;
            TextView tvPathSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPathSum == null) {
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

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new ActivitySelectPicBinding((LinearLayout) rootView, ivCameraTip,
                    ivOriginal, ivPic, ivSelect, listAlbum, listPic, llDirectory,
                    llOriginal, rlBottom, tvIndex, tvOriginal, tvPathName, tvPathSum,
                    tvPost, tvTitlePath, vBg, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
