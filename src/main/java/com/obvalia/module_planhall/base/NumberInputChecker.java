/*
 * Static helpers for number entry fields. checkInput asks the presenter to count and reformat the
 * text and accepts it only when reformatting leaves it unchanged. The LH helpers limit typing to
 * the LH characters and translate between those characters and the 0/1/2 digits that are stored,
 * so a string of those digits and commas survives a round trip.
 */
package com.obvalia.module_planhall.base;

import android.widget.EditText;

import com.obvalia.library_base.dialog.SimpleMessageDialog;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.widget.MyTextKeyListener;

/**
 * 输入号码的校验、龙虎输入限制和转换，供组合方案轮投和高级定码轮换的局数编辑共用
 */
public final class NumberInputChecker {

    private NumberInputChecker() {
    }

    /**
     * 校验输入框的号码。没有有效号码时清空，号码被过滤时改写输入框，两者都提示并返回-1；否则返回注数。
     */
    public static int checkInput(DingMaLunHuanPresenter presenter, EditText et, String lotteryId, String lotteryPlayCode, int rxPlanCount) {
        String text = et.getText().toString();
        int count = presenter.calculateValidCount(lotteryId, lotteryPlayCode, text, rxPlanCount);
        // A zero count skips formatting and aims for an empty field. Empty input with zero notes
        // therefore matches and returns 0, while non-empty input with zero notes is cleared and
        // returns -1.
        String newText = count == 0 ? "" : presenter.getFormateText(lotteryId, lotteryPlayCode, text);
        if (newText.equals(text)) {
            return count;
        }
        et.setText(newText);
        et.setSelection(newText.length());
        SimpleMessageDialog dialog = new SimpleMessageDialog(et.getContext());
        dialog.setMessage("已过滤不符合规则的号码");
        dialog.show();
        return -1;
    }

    /**
     * 龙虎玩法只能输入龙虎(和)和逗号，PK10没有和
     */
    public static void setLHKeyListener(EditText et, String lotteryId) {
        if (LotteryUtils.isPK10Series(lotteryId)) {
            et.setKeyListener(MyTextKeyListener.getInstance("龙虎,"));
        } else {
            et.setKeyListener(MyTextKeyListener.getInstance("龙虎和,"));
        }
    }

    /**
     * 保存的0/1/2显示为龙虎和
     */
    public static String toLHText(String number) {
        // Example: "0,12" becomes "龙,虎和"; other digits pass through unchanged.
        return number.replace("0", "龙").replace("1", "虎").replace("2", "和");
    }

    /**
     * 龙虎和保存为0/1/2
     */
    public static String fromLHText(String text) {
        return text.replace("龙", "0").replace("虎", "1").replace("和", "2");
    }
}
