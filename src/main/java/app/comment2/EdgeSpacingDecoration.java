/*
 * Adds horizontal spacing only at the two ends of a RecyclerView row: the first item gets a left
 * offset and the last item a right offset, while every other side stays at zero.
 */
package app.comment2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
   public int startSpacing;
   public int endSpacing;

   public EdgeSpacingDecoration(int start, int end) {
      this.startSpacing = start;
      this.endSpacing = end;
   }

   @Override
   public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int pos = parent.getChildAdapterPosition(view);
      int maxPos = parent.getAdapter().getItemCount() - 1;
      // An empty adapter gives maxPos -1, so nothing is set. With one item, position 0 is also
      // maxPos, so that item gets both sides.
      if (maxPos >= 0) {
         if (pos == 0) {
            outRect.left = startSpacing;
         }
         if (pos == maxPos) {
            outRect.right = endSpacing;
         }
      }
   }
}
