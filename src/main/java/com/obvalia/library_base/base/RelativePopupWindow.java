/*
 * Shows a PopupWindow at a placement relative to an anchor view. showOnAnchor measures the
 * content, turns the chosen vertical and horizontal codes into offsets from the anchor's
 * bottom-left corner, and passes them to showAsDropDown.
 */
package com.obvalia.library_base.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 相对锚点显示的 PopupWindow
 */
public class RelativePopupWindow extends PopupWindow {

    // 竖直位置
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;

    // 水平位置
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public RelativePopupWindow() {
        super();
    }

    /**
     * 相对锚点显示
     *
     * @param vertPos  0 居中，1 在上方，2 在下方，3 顶部对齐，4 底部对齐
     * @param horizPos 0 居中，1 在左侧，2 在右侧，3 左边对齐，4 右边对齐
     * @param x        额外的水平偏移（px）
     * @param y        额外的竖直偏移（px）
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        View contentView = getContentView();
        // The popup's own size is needed for the offsets, so it is measured before showing.
        // WRAP_CONTENT and MATCH_PARENT are measured without limit, so MATCH_PARENT yields the
        // content's natural size, not the screen's.
        contentView.measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        int measuredW = contentView.getMeasuredWidth();
        int measuredH = contentView.getMeasuredHeight();

        // showAsDropDown 的偏移以锚点左下角为原点
        switch (vertPos) {
            case VERTICAL_ABOVE:
                y -= measuredH + anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= measuredH;
                break;
            case VERTICAL_CENTER:
                y -= anchor.getHeight() / 2 + measuredH / 2;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        // Example with an anchor 80 wide and content 200 wide: HORIZONTAL_CENTER adds 40 - 100 =
        // -60. HORIZONTAL_ALIGN_RIGHT subtracts 120, so both right edges line up. Unknown codes
        // align the left edges.
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x -= measuredW;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x -= measuredW - anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
                x += anchor.getWidth() / 2 - measuredW / 2;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT are markers, not pixel sizes, so they become UNSPECIFIED. Any
     * other value is taken as an exact size.
     */
    private static int makeDropDownMeasureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
