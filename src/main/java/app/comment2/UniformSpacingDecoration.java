/*
 * Spaces RecyclerView items along their left and right sides. The outer edges of the row get the
 * full spacing, and each inner edge gets spacing / 4, so neighbouring items share a combined gap.
 */
package app.comment2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
   public int spacing;

   public UniformSpacingDecoration(int spacing) {
      this.spacing = spacing;
   }

   @Override
   public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int pos = parent.getChildAdapterPosition(view);
      int maxPos = parent.getAdapter().getItemCount() - 1;
      // With a single item, the pos == 0 branch wins, so that item's right side gets only spacing
      // / 4. An empty adapter sets no offsets.
      if (maxPos >= 0) {
         // The outer side of the first and last item gets the full spacing, every other side a quarter of it
         if (pos == 0) {
            outRect.left = spacing;
            // Integer division: a spacing of 10 gives 2 here, so two neighbours leave a gap of 4
            // between them.
            outRect.right = spacing / 4;
         } else if (pos == maxPos) {
            outRect.left = spacing / 4;
            outRect.right = spacing;
         } else {
            outRect.left = spacing / 4;
            outRect.right = spacing / 4;
         }
      }
   }
}
