/*
 * Edits a plan's bet numbers as a list of input groups, each an inflated row with an edit box, a
 * count preview, and paste, clear and delete actions. init rebuilds groups from the bundle's
 * stored bet number, or starts one blank group. Each text change marks its group pending and
 * schedules a recount on the handler 500 ms later, and an RX count change reschedules the recount
 * for every group. Groups share state through TreeMaps keyed by one ever-rising key. checkValid
 * drops or rewrites groups and shows a notice if it changed anything; otherwise it stores the
 * groups as a JSON string list on the bundle and asks the presenter to save.
 */
package com.obvalia.module_planhall.fragment;

import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.dialog.SimpleMessageDialog;
import com.obvalia.library_base.util.HandlerUtils;
import com.obvalia.library_base.util.LogUtil;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
import com.obvalia.module_planhall.base.BaseChildFragment;
import com.obvalia.module_planhall.event.RXSelectPlanCountEvent;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;
import com.obvalia.module_planhall.widget.MyTextKeyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定码轮换
 */

public class DingMaLunHuanFragment extends BaseChildFragment implements IDingMaLunHuanView,
        HandlerUtils.OnReceiveMessageListener {
    private DingMaLunHuanPresenter presenter;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nest_scrollview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Group rows keyed by creation key. The TreeMap iterates keys in ascending order, which is
     * creation order, so renumbering walks the groups in display order.
     */
    private TreeMap<Integer, View> contentViewList = new TreeMap<>();
    /**
     * Full text of a group whose input went over 4800 characters. An empty or missing entry means
     * the edit box holds the real text.
     */
    private TreeMap<Integer, String> textList = new TreeMap<>();
    /**
     * Per-group count state: -1 means never counted, -2 means changed and waiting for the delayed
     * recount, and any other value is the last result of calculateValidCount.
     */
    private TreeMap<Integer, Integer> countList = new TreeMap<>();
    /**
     * Last key handed out. It is incremented before use, so keys start at 0 and a deleted group's
     * key is never reused.
     */
    private int newKey = -1;
    /**
     * Set in checkValid when any group is cleared, removed or reformatted; it decides between
     * showing the notice and saving.
     */
    private boolean formateTip = false;
    private boolean isLH = false;

    private HandlerUtils.HandlerHolder holder;
    private int minSelectCount = 2;
    /**
     * Count from the latest RX event. It is passed to every recount, and a value of 0 blocks
     * saving for plays that support RX.
     */
    private int rxPlanCount = 0;
    /**
     * One recount task per live group, so an RX change can reschedule all of them.
     */
    private List<Runnable> rxCountList = new ArrayList<>();

    public static BaseFragment getInstance() {
        return new DingMaLunHuanFragment();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_dingmalunhuan;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new DingMaLunHuanPresenter(this);
        holder = new HandlerUtils.HandlerHolder(this);
        // Each returned string becomes one group. A null or empty result gives a single blank
        // group, so at least one group exists after init.
        List<String> data = presenter.getShowNumber(bundleBean.getBetNumber());
        if (data == null || data.isEmpty()) {
            addNewGroup();
        } else {
            for (int i = 0; i < data.size(); i++) {
                String item = data.get(i);
                addNewGroup(item);
            }
        }
    }

    private void addNewGroup() {
        addNewGroup("");
    }

    private void addNewGroup(String number) {
        newKey++;
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_plan_hall_content_1, null);
        contentViewList.put(newKey, view);
        isLH = presenter.isLH(lotteryId, lotteryPlayCode);
        initChildView(newKey, number);
    }

    private void initChildView(final int i, String number) {
        final View view = contentViewList.get(i);
        final TextView tv_group = view.findViewById(R.id.tv_group);
        final TextView tv_count = view.findViewById(R.id.tv_count);
        TextView tv_paste = view.findViewById(R.id.tv_paste);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        final EditText et_input = view.findViewById(R.id.et_input);

        // The label is the key capped by the group count. For example, with keys 0 and 2 left
        // after deleting key 1, new key 3 makes the size 3, and min(4, 3) gives label 3.
        int groupNum = Math.min(i + 1, contentViewList.size());
        tv_group.setText(String.format(Locale.CHINA, "第%d组", groupNum));
        countList.put(i, -1);
        // Recount task. It counts the stored full text when there is one, so a truncated group is
        // counted on its complete input, and it does nothing once the activity is finishing.
        final Runnable r = () -> {
            if (!_mActivity.isFinishing() && tv_count != null && et_input != null) {
                String str = textList.get(i);
                if (TextUtils.isEmpty(str)) {
                    str = et_input.getText().toString();
                }
                int count = presenter.calculateValidCount(lotteryId, lotteryPlayCode, str, rxPlanCount);
                countList.put(i, count);
                tv_count.setText(String.format(Locale.CHINA, "预览(共%d注)", count));
            }
        };
        rxCountList.add(r);
        view.setTag(r);

        // While the edit box can scroll, the parent is asked not to intercept touches, so the box
        // scrolls instead of the page; the request is released on finger up. Returning false
        // leaves normal editing to the EditText.
        et_input.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_input) {
                if (presenter.canVerticalScroll(et_input)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 4800 characters keeps its full text before afterTextChanged truncates
                // it. A change ending in the tip suffix is that truncation's own setText, so the
                // stored text is kept.
                if (s.length() > 4800) {
                    textList.put(i, s.toString());
                } else {
                    if (!s.toString().endsWith(mContext.getResources().getString(R.string.tb_et_input_tips))) {
                        textList.put(i, "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!_mActivity.isFinishing() && holder != null) {
                    // Marks the group as changed. checkValid does not treat -2 as untouched.
                    countList.put(i, -2);
                    if (s.length() > 4800) {
                        // The box shows the first 3599 characters plus the tip line, while
                        // textList keeps the full text.
                        String newText = s.toString().substring(0, 3599);
                        String append = mContext.getResources().getString(R.string.tb_et_input_tips);
                        et_input.setText(String.format("%s\n%s", newText, append));
                        et_input.setSelection(et_input.length());
                        // Removing before posting debounces typing, so only the last change within
                        // 500 ms triggers a recount.
                        holder.removeCallbacks(r);
                        holder.postDelayed(r, 500);
                    } else {
                        // A non-empty stored text means this change was the truncation's own
                        // setText, or an edit that left the tip at the end. Either way, no recount
                        // is scheduled.
                        if (TextUtils.isEmpty(textList.get(i))) {
                            holder.removeCallbacks(r);
                            holder.postDelayed(r, 500);
                        }
                    }
                }
            }
        });
        et_input.setHint(presenter.getHintText(lotteryId, lotteryPlayCode));
        // For PK10-series lotteries, the key listener is built from the first two characters and
        // the comma only; other lotteries also get the third character.
        if (isLH) {
            if (LotteryUtils.isPK10Series(lotteryId)) {
                et_input.setKeyListener(MyTextKeyListener.getInstance("龙虎,"));
            } else {
                et_input.setKeyListener(MyTextKeyListener.getInstance("龙虎和,"));
            }
            if (!TextUtils.isEmpty(number)) {
                // Stored numbers use the digits 0, 1 and 2 for these characters, and every such
                // digit is replaced. checkValid maps them back before saving.
                number = number.replace("0", "龙").replace("1", "虎").replace("2", "和");
            }
        }
        // setText goes through the watcher above, so restored text is stored, truncated and
        // recounted in the same way as typed text.
        et_input.setText(number);

        tv_paste.setOnClickListener(v -> {
            presenter.pasteText(et_input);
        });

        tv_clear.setOnClickListener(v -> {
            et_input.setText("");
        });

        //默认隐藏自己,因为初始化只有一个分组
        if (contentViewList.size() == 1) {
            tv_delete.setVisibility(View.INVISIBLE);
        } else {
            tv_delete.setVisibility(View.VISIBLE);
        }
        // Removes the group by its captured key and runnable, then renumbers the remaining groups
        // in key order. That also hides the last delete button once only one group is left.
        tv_delete.setOnClickListener(v -> {
            if (OtherUtils.isFastClickWithResId(v.getId())) {
                return;
            }
            contentViewList.remove(i);
            llContent.removeView(view);
            textList.remove(i);
            countList.remove(i);
            rxCountList.remove(r);
            int tempGroupNum = 1;
            for (Integer key : contentViewList.keySet()) {
                updateGroupName(key, tempGroupNum);
                tempGroupNum++;
            }
            ToastUtil.showMessage("删除成功");
        });
        llContent.addView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRXSelectPlanCountEvent(RXSelectPlanCountEvent event) {
        int count = event.getCount();
        minSelectCount = event.getMinSelectCount();
        if (count != rxPlanCount) {
            rxPlanCount = count;
            if (rxCountList != null && !rxCountList.isEmpty()) {
                for (Runnable r : rxCountList) {
                    holder.removeCallbacks(r);
                    holder.postDelayed(r, 500);
                }
            }
        }
    }

    //更新组名和刪除按钮显示问题
    private void updateGroupName(Integer key, int tempGroupNum) {
        View childView = contentViewList.get(key);
        TextView tv_group = childView.findViewById(R.id.tv_group);
        tv_group.setText(String.format(Locale.CHINA, "第%d组", tempGroupNum));
        TextView tv_delete = childView.findViewById(R.id.tv_delete);
        if (contentViewList.size() == 1) {
            tv_delete.setVisibility(View.INVISIBLE);
        } else {
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cl_add, R.id.bt_save})
    public void onClick(View view) {
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_save:
                checkValid();
                break;
            case R.id.cl_add: {
                int size = contentViewList.size();
                if (presenter.isGroupMax(lotteryId, lotteryPlayCode, size)) {
                    return;
                }
                addNewGroup();
                // The first group's delete button was hidden when it was created alone. Updating
                // it here shows the button once a second group exists.
                if (contentViewList.size() == 2) {
                    updateGroupName(contentViewList.firstKey(), 1);
                }
                scrollToEnd();
                break;
            }
        }
    }

    private void scrollToEnd() {
        nest_scrollview.postDelayed(() -> nest_scrollview.fullScroll(View.FOCUS_DOWN), 200);
    }

    /**
     * Checks and saves all groups in key order. Any change it makes ends in a notice instead of a
     * save, so saving only happens when every group passes unchanged.
     */
    public void checkValid() {
        if (_mActivity.isFinishing()) {
            return;
        }
        showLoading();
        LogUtil.d("www", "newText 11");
        formateTip = false;
        List<Integer> removeList = new ArrayList<>();
        List<String> itemValidList = new ArrayList<>();
        if (presenter.isSupportRX(lotteryId, lotteryPlayCode)) {
            // Plays that support RX need a non-zero position count from the latest RX event.
            if (rxPlanCount == 0) {
                hideLoading();
                ToastUtil.showMessage("请至少选择" + minSelectCount + "个位置");
                return;
            }
        }
        for (Integer key : contentViewList.keySet()) {
            Integer count = countList.get(key);
            if (count == null || count == -1) {
                //没有处理过
                if (contentViewList.size() > 1) {//超过一个，默认为空的就删除
                    removeList.add(key);
                }
                continue;
            }
            final EditText et_input = contentViewList.get(key).findViewById(R.id.et_input);
            // A zero count means the text holds no valid bet, so the box is cleared and the group
            // is queued for removal.
            if (count == 0) {
                formateTip = true;
                et_input.setText("");
                removeList.add(key);
                continue;
            }
            //防止字符超过限制
            String currentText = textList.get(key);
            if (TextUtils.isEmpty(currentText)) {
                currentText = et_input.getText().toString();
            }
            // Non-blank text is collected before formatting. A reformatted group therefore adds
            // its unformatted text, but formateTip then stops the save.
            if (TextUtils.isEmpty(currentText)) {
                removeList.add(key);
            } else {
                itemValidList.add(currentText);
            }
            // If the presenter's formatter changes the text, the box is rewritten and the save is
            // held back.
            String newText = presenter.getFormateText(lotteryId, lotteryPlayCode, currentText);
            if (!newText.equals(currentText)) {
                formateTip = true;
                et_input.setText(newText);
                et_input.setSelection(newText.length());
            }
        }
        if (!removeList.isEmpty()) {
            // Removes from the end of the queue and stops while one group is left. For example,
            // with untouched groups 0, 1 and 2 all queued, groups 2 and 1 are removed and group 0
            // stays.
            for (int i = removeList.size() - 1; i >= 0; i--) {
                int key = removeList.get(i);
                View view = contentViewList.get(key);
                if (contentViewList.size() == 1) {
                    break;
                }
                contentViewList.remove(key);
                llContent.removeView(view);
                textList.remove(key);
                countList.remove(key);
                // Each row's tag is its recount task, so the task leaves rxCountList together with
                // its group.
                rxCountList.remove(view.getTag());
            }
            int tempGroupNum = 1;
            for (Integer key : contentViewList.keySet()) {
                updateGroupName(key, tempGroupNum);
                tempGroupNum++;
            }
            // Any removal counts as a change, so the notice appears and the user must press save
            // again.
            formateTip = true;
        }
        if (formateTip) {
            hideLoading();
            formateTip = false;
            SimpleMessageDialog dialog = new SimpleMessageDialog(mContext);
            dialog.setMessage("已过滤不符合规则的号码");
            dialog.show();
        } else {
            if (itemValidList.isEmpty()) {
                ToastUtil.showMessage("请输入投注号码");
                hideLoading();
                return;
            }
            List<String> newItemValidList;
            if (isLH) {
                newItemValidList = new ArrayList<>();
                for (String str : itemValidList) {
                    // Reverses the digit mapping made in initChildView.
                    String newStr = str.replace("龙", "0").replace("虎", "1").replace("和", "2");
                    newItemValidList.add(newStr);
                }
                if (newItemValidList.isEmpty()) {
                    newItemValidList = itemValidList;
                }
            } else {
                newItemValidList = itemValidList;
            }
            // Serializes the groups as a JSON array of strings. For example, groups "01" and "02
            // 03" give ["01","02 03"].
            String betNumber = new Gson().toJson(newItemValidList);
            bundleBean.setBetNumber(betNumber);
            presenter.savePlanInfo(_mActivity);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void showLoading() {
        // The host must be a SettingPlanActivity. Any other host throws ClassCastException here
        // and in hideLoading.
        SettingPlanActivity settingPlanActivity = (SettingPlanActivity) _mActivity;
        settingPlanActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        SettingPlanActivity settingPlanActivity = (SettingPlanActivity) _mActivity;
        settingPlanActivity.hideLoading();
    }
}
