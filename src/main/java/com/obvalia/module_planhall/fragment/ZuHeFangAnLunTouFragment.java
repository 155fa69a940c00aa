/*
 * Combination rotation mode page. The user types one group of numbers at a time; each group is
 * checked by NumberInputChecker and kept in groupList, which the RecyclerView shows with its note
 * count and a delete button. On load, the presenter splits the saved bet numbers back into groups.
 * On save, the groups, with LH text turned back into digits, go into the shared plan bean as a
 * JSON array of strings, and the presenter saves the plan. tvZwjh is visible exactly when the list
 * is empty.
 */
package com.obvalia.module_planhall.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.base.SscBaseQucikAdapter;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.base.BaseChildFragment;
import com.obvalia.module_planhall.base.NumberInputChecker;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 组合方案轮投：添加多组投注号码，保存为json数组，每组一个字符串
 */
public class ZuHeFangAnLunTouFragment extends BaseChildFragment implements IDingMaLunHuanView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Declared as a RelativeLayout; updateList shows it only while groupList is empty.
     */
    @BindView(R.id.tv_zwjh)
    RelativeLayout tvZwjh;

    private DingMaLunHuanPresenter presenter;
    private EditText etInput;
    /**
     * 已添加的号码组（龙虎玩法为汉字）
     */
    private List<String> groupList = new ArrayList<>();
    /**
     * Built over groupList, which the code edits directly and then notifies.
     */
    private SscBaseQucikAdapter<String> adapter;
    private boolean isLH = false;
    /**
     * 设置页在组合方案轮投下不显示任选位置（SettingPlanPresenter.isSupportRX 没有模式8），
     * 任选玩法按默认位置算，只有一种位置组合
     */
    private final int rxPlanCount = 1;

    public static BaseFragment getInstance() {
        return new ZuHeFangAnLunTouFragment();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_zuhefangan;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new DingMaLunHuanPresenter(this);
        isLH = presenter.isLH(lotteryId, lotteryPlayCode);
        etInput = llContent.findViewById(R.id.et_input);
        etInput.setHint(presenter.getHintText(lotteryId, lotteryPlayCode));
        if (isLH) {
            // LH plays accept only the LH characters and commas as typed text.
            NumberInputChecker.setLHKeyListener(etInput, lotteryId);
        }
        // A null result leaves the list empty.
        List<String> data = presenter.getShowNumber(bundleBean.getBetNumber());
        if (data != null) {
            for (String number : data) {
                // Stored digits are shown as LH characters, the same form new input is typed in,
                // so groupList always holds display text.
                groupList.add(isLH ? NumberInputChecker.toLHText(number) : number);
            }
        }
        adapter = new SscBaseQucikAdapter<String>(R.layout.item_zuhefangan, groupList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvGroup = helper.getView(R.id.tv_group);
                TextView tvNum = helper.getView(R.id.tv_num);
                TextView tvCount = helper.getView(R.id.tv_count);
                // Labels come from the row position, so the groups after a deleted one are
                // renumbered on the full refresh.
                tvGroup.setText(String.format(Locale.CHINA, "第%d组", helper.getLayoutPosition() + 1));
                tvNum.setText(item);
                // Recounted on every bind with the fixed rxPlanCount of 1.
                int count = presenter.calculateValidCount(lotteryId, lotteryPlayCode, item, rxPlanCount);
                tvCount.setText(String.format(Locale.CHINA, "共%d注", count));
                helper.addOnClickListener(R.id.tv_delete);
            }
        };
        // Delete is the only registered child click, so any child click removes the group at that
        // position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (OtherUtils.isFastClickWithResId(view.getId())) {
                return;
            }
            groupList.remove(position);
            updateList();
            ToastUtil.showMessage("删除成功");
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerview.setAdapter(adapter);
        // Run once after setup so the placeholder matches the loaded groups.
        updateList();
    }

    private void updateList() {
        // A full refresh rebinds every row, which the position-based group labels need after a
        // removal.
        adapter.notifyDataSetChanged();
        tvZwjh.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_add, R.id.bt_save})
    public void onClick(View view) {
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                addGroup();
                break;
            case R.id.bt_save:
                if (groupList.isEmpty()) {
                    ToastUtil.showMessage("请添加投注号码");
                    return;
                }
                List<String> betList = new ArrayList<>();
                for (String number : groupList) {
                    betList.add(isLH ? NumberInputChecker.fromLHText(number) : number);
                }
                // Example: LH groups "龙,虎" and "和" are saved as ["0,1","2"].
                bundleBean.setBetNumber(new Gson().toJson(betList));
                presenter.savePlanInfo(_mActivity);
                break;
        }
    }

    /**
     * 校验输入的号码并加入列表。号码被过滤时只改写输入框并提示，用户确认后再添加。
     */
    private void addGroup() {
        // Read before checkInput, which may rewrite the field.
        String text = etInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showMessage("请输入投注号码");
            return;
        }
        // When the presenter reports that the group limit is reached, this method adds nothing.
        if (presenter.isGroupMax(lotteryId, lotteryPlayCode, groupList.size())) {
            return;
        }
        // A negative result means the field was cleared or rewritten; the user must press add
        // again to take the filtered text.
        if (NumberInputChecker.checkInput(presenter, etInput, lotteryId, lotteryPlayCode, rxPlanCount) < 0) {
            return;
        }
        // The text reached here unchanged by formatting and with a non-zero count, since zero
        // notes on non-empty input returns -1; so every stored group counts at least one note.
        groupList.add(text);
        etInput.setText("");
        updateList();
        // Shows the group just added at the end of the list.
        recyclerview.scrollToPosition(groupList.size() - 1);
    }
}
