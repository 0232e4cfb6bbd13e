package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageClear;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerSuggest;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final AppCompatTextView textAction;

  public SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull AppCompatImageView imageBack, @NonNull AppCompatImageView imageClear,
      @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerSuggest,
      @NonNull LinearLayout linearEmpty, @NonNull TextView textHint,
      @NonNull AppCompatTextView textAction) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageBack = imageBack;
    this.imageClear = imageClear;
    this.recyclerHistory = recyclerHistory;
    this.recyclerSuggest = recyclerSuggest;
    this.linearEmpty = linearEmpty;
    this.textHint = textHint;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
