/*
 * Gives every RecyclerView item the same inset on all four sides, sized from a dimension resource
 * read once when the decoration is built.
 */
package app.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(Context context, int spacingDpated) {
        // getDimensionPixelSize converts the dimension resource to whole device pixels, so the
        // value already accounts for screen density.
        spacing=context.getResources().getDimensionPixelSize(spacingDpated);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        //applying spacing to all edge

        outRect.set(0,0,0,0);
        // Each side of each item gets the same inset, so two neighbouring items end up 2 × spacing
        // apart, while the list edges get only one spacing.
        outRect.set(spacing,spacing,spacing,spacing);
    }
}
