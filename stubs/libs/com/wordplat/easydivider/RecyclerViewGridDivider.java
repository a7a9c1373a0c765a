// Stand-in for EasyDivider (com.wordplat.easydivider.RecyclerViewGridDivider), which no registry
// serves. Visual only: gaps between the cells of a grid, filled with the background colour, with a
// divider line of the divider colour along each gap, inset by the margins.
package com.wordplat.easydivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int colSpace;
    private final int rowSpace;
    private final Paint dividerPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private int dividerSize = 1;
    private int colMarginStart, colMarginEnd;
    private int rowMarginStart, rowMarginEnd;
    private boolean showLeftDivider = true;
    private boolean showRightDivider = true;
    private boolean clipToPadding = true;

    /**
     * colSpace and rowSpace are the gaps between columns and between rows.
     */
    public RecyclerViewGridDivider(int spanCount, int colSpace, int rowSpace) {
        this.spanCount = spanCount;
        this.colSpace = colSpace;
        this.rowSpace = rowSpace;
        dividerPaint.setColor(0xFFDDDDDD);
        backgroundPaint.setColor(0);
    }

    public void setColDividerMargin(int start, int end) {
        colMarginStart = start;
        colMarginEnd = end;
    }

    public void setRowDividerMargin(int start, int end) {
        rowMarginStart = start;
        rowMarginEnd = end;
    }

    public void setShowLeftDivider(boolean show) {
        showLeftDivider = show;
    }

    public void setShowRightDivider(boolean show) {
        showRightDivider = show;
    }

    public void setDividerClipToPadding(boolean clipToPadding) {
        this.clipToPadding = clipToPadding;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int col = position % spanCount;
        int left = col * colSpace / spanCount;
        int right = colSpace - (col + 1) * colSpace / spanCount;
        if (col == 0 && showLeftDivider) {
            left += colSpace;
        }
        if (col == spanCount - 1 && showRightDivider) {
            right += colSpace;
        }
        outRect.set(left, position >= spanCount ? rowSpace : 0, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        if (clipToPadding) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = lm.getDecoratedLeft(child);
            int top = lm.getDecoratedTop(child);
            int right = lm.getDecoratedRight(child);
            c.drawRect(left, top, right, child.getTop(), backgroundPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), backgroundPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), backgroundPaint);
            if (child.getTop() > top) {
                int y = (top + child.getTop() - dividerSize) / 2;
                c.drawRect(left + rowMarginStart, y, right - rowMarginEnd, y + dividerSize, dividerPaint);
            }
            if (child.getLeft() > left) {
                int x = (left + child.getLeft() - dividerSize) / 2;
                c.drawRect(x, child.getTop() + colMarginStart, x + dividerSize, child.getBottom() - colMarginEnd, dividerPaint);
            }
        }
        c.restore();
    }
}
