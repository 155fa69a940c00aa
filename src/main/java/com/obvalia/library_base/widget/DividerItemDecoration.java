/*
 * Draws solid one-colour divider lines in a RecyclerView. getItemOffsets reserves size pixels
 * after every item except the last, and onDraw paints a rectangle of the paint's colour into that
 * gap. Orientation 0 puts the gap below each row; any other value puts it to the right of each
 * column.
 */
package com.obvalia.library_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纯色分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 横线：画在竖向列表的两行之间
     */
    private static final int HORIZONTAL = 0;

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation 0 横线（竖向列表的行间），1 竖线（横向列表的列间）
     * @param color       颜色值（不是资源 id）
     */
    public DividerItemDecoration(Context context, int orientation, int color) {
        // The public constructor ignores the context and fixes the line at 1 pixel. Subclasses
        // choose other sizes through the package-private constructor.
        this(orientation, color, 1);
    }

    DividerItemDecoration(int orientation, int color, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 最后一项后面不画
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // This must match the last-item check in getItemOffsets, or a line would be painted
            // where no gap was reserved.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The line starts just past the child's bottom margin. For example, bottom 100 and
                // bottomMargin 8 give a rectangle from y 108 to 109 when size is 1, spanning the
                // parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
