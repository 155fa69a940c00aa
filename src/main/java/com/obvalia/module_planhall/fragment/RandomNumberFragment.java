/*
 * Random-number mode page. init builds one count input for each position that
 * RandomNumberPresenter reports and shows any saved numbers. generate validates the counts and
 * asks the presenter to draw. Every number shown passes through showNumber, which recounts notes
 * with DingMaLunHuanPresenter and writes the count into the shared plan bean. An EventBus event
 * can change the count used for any-position plays. save refuses until positions are chosen where
 * required and a non-zero count exists; it then stores the numbers, with LH text turned back into
 * digits, and saves through the presenter.
 */
package com.obvalia.module_planhall.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.base.BaseChildFragment;
import com.obvalia.module_planhall.base.NumberInputChecker;
import com.obvalia.module_planhall.event.RXSelectPlanCountEvent;
import com.obvalia.module_planhall.event.UpdateZJEvent;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.presenter.child.RandomNumberPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;
import com.obvalia.module_planhall.view.IRandomNumberView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随机号码：每个位置设置选号个数，随机生成号码后保存
 */
public class RandomNumberFragment extends BaseChildFragment implements IRandomNumberView, IDingMaLunHuanView {

    private RandomNumberPresenter presenter;
    /**
     * In this page it is used only for play checks, note counting and saving.
     */
    private DingMaLunHuanPresenter countPresenter;

    /**
     * 每个位置的选号个数输入框
     */
    private List<EditText> countInputList = new ArrayList<>();
    private TextView tvRandomNumber;
    private TextView tvCount;
    /**
     * 当前显示的号码（龙虎玩法为汉字）
     */
    private String randomNumber = "";
    /**
     * Last computed count; zero blocks save.
     */
    private int noteCount = 0;
    /**
     * Upper limit for each position's count, read after the presenter has recorded the lottery and
     * play.
     */
    private int maxCount;
    private boolean isLH = false;
    /**
     * Used only in the save warning; stays at 2 until an RXSelectPlanCountEvent supplies another
     * value.
     */
    private int minSelectCount = 2;
    /**
     * Count from the latest RXSelectPlanCountEvent, passed to calculateValidCount. While it is 0,
     * plays that support any-position selection cannot be saved.
     */
    private int rxPlanCount = 0;

    public static BaseFragment getInstance() {
        return new RandomNumberFragment();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_random_number;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new RandomNumberPresenter(this);
        countPresenter = new DingMaLunHuanPresenter(this);
        // Fixed for the life of the page, since the lottery and play come from the host bean at
        // init.
        isLH = countPresenter.isLH(lotteryId, lotteryPlayCode);
        View root = getView();
        LinearLayout llPosition = root.findViewById(R.id.ll_random_position);
        tvRandomNumber = root.findViewById(R.id.tv_random_number);
        tvCount = root.findViewById(R.id.tv_count);
        // getLotteryPlayCodePosition 必须先调用，它记录彩种和玩法
        int positionCount = presenter.getLotteryPlayCodePosition(lotteryId, lotteryPlayCode);
        maxCount = presenter.getLotteryPlayCodeMaxCount();
        for (int i = 0; i < positionCount; i++) {
            View item = LayoutInflater.from(_mActivity).inflate(R.layout.item_random_number_position, llPosition, false);
            TextView tvPosition = item.findViewById(R.id.tv_position);
            EditText etCount = item.findViewById(R.id.et_count);
            String positionName = presenter.getPlayCodePositionString(i);
            // An empty position name falls back to a generic count label.
            tvPosition.setText(TextUtils.isEmpty(positionName) ? getString(R.string.fragments_random_count) : positionName);
            // The hint shows the allowed range, for example "0-10" when maxCount is 10.
            etCount.setHint(String.format(Locale.CHINA, "0-%d", maxCount));
            countInputList.add(etCount);
            llPosition.addView(item);
        }
        //已保存的号码
        String betNumber = bundleBean.getBetNumber();
        if (!TextUtils.isEmpty(betNumber)) {
            // Saved LH numbers are digits, so they are turned into characters for display;
            // showNumber also recounts the notes.
            showNumber(isLH ? NumberInputChecker.toLHText(betNumber) : betNumber);
        }
        root.findViewById(R.id.bt_generate).setOnClickListener(this::onClick);
        root.findViewById(R.id.bt_save).setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        if (view.getId() == R.id.bt_generate) {
            generate();
        } else if (view.getId() == R.id.bt_save) {
            save();
        }
    }

    private void generate() {
        List<Integer> countList = new ArrayList<>();
        List<Boolean> selectPositionList = new ArrayList<>();
        for (EditText etCount : countInputList) {
            String text = etCount.getText().toString().trim();
            // A blank field counts as 0.
            int count = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
            // 个数不能超过号码池大小，否则随机数生成会抛异常
            if (count > maxCount) {
                ToastUtil.showMessage(String.format(Locale.CHINA, "每个位置最多%d个", maxCount));
                // One oversized field aborts the whole run, so nothing is drawn and no event is
                // posted.
                return;
            }
            countList.add(count);
            // A position counts as selected when its count is above zero; the flags stay in input
            // order, one per position.
            selectPositionList.add(count > 0);
        }
        presenter.generateRandomNumber(countList, maxCount);
        // 任选复式按有号码的位置更新中奖设置
        if (countPresenter.isRXZXFS(lotteryId, lotteryPlayCode)) {
            EventBus.getDefault().post(new UpdateZJEvent(selectPositionList));
        }
    }

    @Override
    public void onShowRandomNumber(String number) {
        showNumber(number);
    }

    private void showNumber(String number) {
        // save later writes this exact field, so the saved value always matches what is shown.
        randomNumber = number;
        tvRandomNumber.setText(number);
        updateCount();
    }

    /**
     * 计算注数，供一键倍投、小白倍投使用
     */
    private void updateCount() {
        // Empty text gives 0 without calling the presenter. Example: with numbers shown, an event
        // that raises rxPlanCount from 0 to 1 recomputes the count for the new value.
        noteCount = TextUtils.isEmpty(randomNumber) ? 0 : countPresenter.calculateValidCount(lotteryId, lotteryPlayCode, randomNumber, rxPlanCount);
        tvCount.setText(String.format(Locale.CHINA, "共%d注", noteCount));
        // Written on every recount, including 0, so the host's bean always holds the current
        // count.
        bundleBean.setNoteNumberStr(noteCount + "");
    }

    /**
     * Delivered on the main thread because the handler updates tvCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRXSelectPlanCountEvent(RXSelectPlanCountEvent event) {
        // The minimum is always taken, but the notes are recounted only when the event's count
        // differs from the current one.
        minSelectCount = event.getMinSelectCount();
        if (event.getCount() != rxPlanCount) {
            rxPlanCount = event.getCount();
            updateCount();
        }
    }

    private void save() {
        // Checked before the note count, so the position warning wins when both conditions hold.
        if (countPresenter.isSupportRX(lotteryId, lotteryPlayCode) && rxPlanCount == 0) {
            ToastUtil.showMessage("请至少选择" + minSelectCount + "个位置");
            return;
        }
        if (noteCount == 0) {
            ToastUtil.showMessage("请先生成号码");
            return;
        }
        // Stored as 0/1/2 digits, the form init turns back into characters on the next load.
        String betNumber = isLH ? NumberInputChecker.fromLHText(randomNumber) : randomNumber;
        bundleBean.setBetNumber(betNumber);
        countPresenter.savePlanInfo(_mActivity);
    }
}
