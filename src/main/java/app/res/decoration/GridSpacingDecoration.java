/*
 * Adds spacing around the items of a RecyclerView laid out as a grid, and can paint those gaps.
 * getItemOffsets shrinks each item so that the column gaps add up to spacing, and puts
 * verticalSpacing below each row. onDraw calls drawDividers, which fills the gaps after each
 * visible child using dividerPaint. Both rely on getSpanCount for the column count and on
 * isLastRow to find items in the final row, while headerCount shifts positions so that columns
 * count from the first item after the headers.
 */
package app.res.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridge.Strings;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int headerCount;
    public boolean includeEdge;
    public int spacing;
    public int verticalSpacing;
    /**
     * Never assigned in this class; while it is null, drawDividers paints nothing.
     */
    public Paint dividerPaint;

    public GridSpacingDecoration(int spacing, int verticalSpacing, int headerCount, boolean includeEdge) {
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * The mask swaps arguments for defaults: bit 4 sets headerCount to 0 and bit 8 sets
     * includeEdge to true, and the marker is ignored. For example, mask 12 with (8, 4, 3, false)
     * gives (8, 4, 0, true).
     */
    public GridSpacingDecoration(int spacing, int verticalSpacing, int headerCount, boolean includeEdge, int mask, DefaultConstructorMarker marker) {
        this(spacing, verticalSpacing, ((mask & 4) != 0) ? 0 : headerCount,
        ((mask & 8) != 0) ? true : includeEdge);
    }
    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, Strings.decode(""));
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(parent, Strings.decode(""));
        Intrinsics.checkNotNullParameter(state, Strings.decode(""));
        // The base call zeroes outRect, so the early return below leaves that item with no
        // offsets.
        super.getItemOffsets(outRect, view, parent, state);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Throws when the child has no layout params; the cast below also requires them to be
        // RecyclerView.LayoutParams.
        if (layoutParams == null) {
            throw new NullPointerException(Strings.decode(""));
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layoutParams;
        int position = params.getViewLayoutPosition();

        // The item at headerCount - 1 gets no spacing. With headerCount 0 this never matches,
        // because positions start at 0.
        if (position == this.headerCount - 1) {
            return;
        }
        // From here on, position counts from the first item after the headers, so the column is
        // taken from this shifted index.
        position -= this.headerCount;
        int column = position % this.getSpanCount(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Throws if no adapter is attached.
        Intrinsics.checkNotNull(adapter);
        int itemCount = adapter.getItemCount();
        this.isLastRow(parent, position, this.getSpanCount(parent), itemCount);
        int spacingValue = this.spacing;
        // Each item gives up rightPosition pixels, split between its left and right by column, so
        // every gap between neighbours adds up to spacing. Outside a grid, getSpanCount returns
        // -1. With spacing 12 and 3 spans the share is 8: column 0 gets left 0 and right 8, column
        // 1 gets 4 and 4, and column 2 gets 8 and 0.
        int rightPosition = ((spacingValue * (this.getSpanCount(parent) - 1) / this.getSpanCount(parent)));
        int leftPosition = column * (spacingValue - rightPosition);
        // Short-circuiting means the decrement runs only when includeEdge is true. In that case
        // the item whose shifted position equals the adapter count minus one gets no bottom gap;
        // with 10 items and no headers, position 9 gets 0.
        int bottomPosition = this.includeEdge && --itemCount == position ? 0 : this.verticalSpacing;
        outRect.set(leftPosition, 0, rightPosition - leftPosition, bottomPosition);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, Strings.decode(""));
        Intrinsics.checkNotNullParameter(parent, Strings.decode(""));
        Intrinsics.checkNotNullParameter(state, Strings.decode(""));
        super.onDraw(canvas, parent, state);

        this.drawDividers(canvas, parent);

    }

    /**
     * Returns the layout manager's span count, or -1 when the manager is null or is neither kind
     * of grid.
     */
    public final int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();

        // Works with child indexes and the visible child count rather than adapter positions, so
        // the last-row checks apply to what is on screen.
        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(Strings.decode(""));
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layoutParams;
            boolean isLastRow = isLastRow(parent, i, getSpanCount(parent), childCount);
            int left = child.getLeft();
            int right = child.getRight();
            // A horizontal strip below the child, verticalSpacing tall, starting past its bottom
            // margin; in the last row it has zero height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.verticalSpacing;

            if (isLastRow) {
                bottom = top;
            }

            if (dividerPaint != null) {
                Intrinsics.checkNotNull(dividerPaint);
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

            // A vertical strip to the right of the child, spacing wide, reaching down through the
            // gap below so the strips join; in the last row it stops at the child's bottom.
            top = child.getTop();
            bottom = child.getBottom() + this.verticalSpacing;
            left = child.getRight() + params.rightMargin;
            right = left + spacing;

            if (isLastRow) {
                bottom = child.getBottom();
            }
            if (this.dividerPaint != null) {
                Paint paint = this.dividerPaint;
                Intrinsics.checkNotNull(paint);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }

    }

    public final boolean isIncludeEdge() {
        return this.includeEdge;
    }

    public final boolean isLastRow(RecyclerView parent,
                                   int position,
                                   int spanCount,
                                   int childCount) {
        // With includeEdge, the final child is left out of the row count and is always reported as
        // last below.
        int count = includeEdge ? (childCount - 1) : childCount;
        boolean result;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (includeEdge && position == childCount - 1) {
                result = true;
            } else {
                // The row count is count divided by spanCount, rounded up, and the position's row
                // is 1-based. With 7 children and 3 spans without includeEdge there are 3 rows:
                // position 6 is last and position 5 is not. With includeEdge, count 6 gives 2
                // rows, so positions 3 to 6 are all last.
                int lines = count % spanCount != 0 ? count / spanCount + 1 : count / spanCount;
                int currentLine = position / spanCount + 1;
                result = lines == currentLine;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager)layoutManager).getOrientation() ==
                    StaggeredGridLayoutManager.VERTICAL) {
                int extraCount = childCount % spanCount; //取余
                // For vertical staggered grids only a position at or past childCount counts as
                // last, so every index below childCount gets false.
                if (position >= childCount) {
                    result = true;
                } else {
                    // TODO 暂未处理 extraCount 有值的情况
                    result = false;
                }
            } else {
                // Horizontally, the last index of each group of spanCount counts as last; with 3
                // spans these are indexes 2, 5 and 8.
                result = (position + 1) % spanCount == 0;
            }
        } else {
            result = false;
        }
        return result;
    }
}
