// Stand-in for EasyDivider (com.wordplat.easydivider.RecyclerViewLinearDivider), which no registry
// serves. Visual only: a coloured gap between the rows (or columns) of a linear list.
package com.wordplat.easydivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewLinearDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerSize = 1;
    private boolean showHeaderDivider = true;
    private boolean showFooterDivider = true;

    public RecyclerViewLinearDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFDDDDDD);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
    }

    public void setShowHeaderDivider(boolean showHeaderDivider) {
        this.showHeaderDivider = showHeaderDivider;
    }

    public void setShowFooterDivider(boolean showFooterDivider) {
        this.showFooterDivider = showFooterDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int before = position == 0 && showHeaderDivider ? dividerSize : 0;
        int after = position < state.getItemCount() - 1 || showFooterDivider ? dividerSize : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), lm.getDecoratedTop(child), child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), lm.getDecoratedBottom(child), paint);
            } else {
                c.drawRect(lm.getDecoratedLeft(child), child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), lm.getDecoratedRight(child), child.getBottom(), paint);
            }
        }
    }
}
