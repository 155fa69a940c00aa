/*
 * Lets the user enter bet numbers in one or more editable groups, counts each group's valid bets
 * after a short delay, and on the add-plan click checks, filters and saves them. Each group gets a
 * rising integer key that indexes the view, full-text and count maps. Its refresh runnable is
 * posted through the handler holder whenever its text or the selected-position count changes. init
 * adds the first group, prefilled from any existing bet number. checkValid drops empty groups and
 * either shows a filter notice or writes the comma-joined numbers back to the activity's bean
 * before asking the presenter to save.
 */
package com.obvalia.module_planhall.fragment;

import android.os.Message;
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

import com.obvalia.library_base.base.BaseFragment;
import com.obvalia.library_base.bean.planHall.PlayTypeBean;
import com.obvalia.library_base.dialog.SimpleMessageDialog;
import com.obvalia.library_base.util.HandlerUtils;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.SharingUtil;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.constants.LotteryUtils;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.R2;
import com.obvalia.module_planhall.activity.SettingPlanActivity;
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

public class GuDingHaoMaFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener, IDingMaLunHuanView {
    public static final String TAG = "GuDingHaoMaFragment";
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    private  SettingPlanActivity activity;
    PlayTypeBean.TwoBean.ThereBean pBean;

    private DingMaLunHuanPresenter presenter;

    private HandlerUtils.HandlerHolder holder;

    //最少要选择的个数 任X 最小选择的个数
    private int minSelectCount = 2;

    /**
     * Position count from the latest event. It stays zero until one arrives, which blocks saving
     * for plays the presenter marks as RX-capable, and it scales several maximum-note limits.
     */
    private int rxPlanCount = 0;

    /**
     * One refresh runnable per live group, so a position-count change can reschedule all of them.
     * Entries are removed together with their group.
     */
    private List<Runnable> rxCountList = new ArrayList<>();
    /**
     * Group views keyed by creation order. The TreeMap iterates in ascending key order, which the
     * renumbering loops rely on.
     */
    private TreeMap<Integer, View> contentViewList = new TreeMap<>();
    /**
     * Holds a group's full text when its input ran over 4800 characters and an empty string
     * otherwise. The refresh and save steps prefer this over the shortened on-screen text.
     */
    private TreeMap<Integer, String> textList = new TreeMap<>();
    /**
     * Per-group valid count: -1 means never refreshed, -2 means edited but not yet refreshed, and
     * any other value is the latest presenter count.
     */
    private TreeMap<Integer, Integer> countList = new TreeMap<>();

    /**
     * Last key handed out. It starts at -1 so the first group gets key 0, and keys are not reused
     * after a deletion.
     */
    private int newKey = -1;

    /**
     * Recomputed for each new group. When true, the input shows three characters in place of the
     * digits 0, 1 and 2, and they are turned back into digits before saving.
     */
    private boolean isLH = false;

    /**
     * Set when checkValid changed or removed any group. A true value shows the notice instead of
     * saving, so the user has to click again to save.
     */
    private boolean formateTip = false;

    public static BaseFragment getInstance() {
        return new GuDingHaoMaFragment();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.fragment_gudinghaoma;
    }

    @Override
    protected void init() {
        // The host must be SettingPlanActivity or this cast fails. Its bean supplies the lottery
        // id, play code and any existing bet number used by every group.
        activity = (SettingPlanActivity) this.getActivity();
        pBean = activity.getPBean();
        presenter = new DingMaLunHuanPresenter(this);
        holder = new HandlerUtils.HandlerHolder(this);
        //已有投注号码时带入第一组，否则添加空组
        if(!TextUtils.isEmpty(activity.getPBean().getBetNumber())){
            addNewGroup(pBean.getBetNumber());
        }else {
            addNewGroup("");
        }
    }

    /**
     * Runs on the main thread. The minimum position count is recorded on every event, but only a
     * changed selected count cancels each group's pending refresh and reposts it 500 ms later, so
     * a burst of events collapses into one recount per group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRXSelectPlanCountEvent(RXSelectPlanCountEvent event){
        int count = event.getCount();
        minSelectCount = event.getMinSelectCount();
        if(count == rxPlanCount){
            return;
        }
        rxPlanCount = count;
        if(rxCountList == null || rxCountList.isEmpty()){
            return;
        }
        for (Runnable runnable : rxCountList){
            holder.removeCallbacks(runnable);
            holder.postDelayed(runnable, 500);
        }
    }

    @Override
    public void handlerMessage(Message message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    //按彩种和玩法编码计算最大注数
    public int getMaxPlanNote(String lotteryId, String playCode, List<String> list) {

        // The maximum is a fixed number, a power or helper result of the candidate count n =
        // list.size(), or a multiple of rxPlanCount. With n = 10, play 1407 gives 100 and 1401
        // gives 100000; 1052 with rxPlanCount 3 gives 135. Unknown codes and other lottery series
        // give 0.
        if (LotteryUtils.isSscSeries(lotteryId)) {
            switch (playCode) {
                case "1000":
                    return 50;
                case "1001":
                case "1002":
                case "1003":
                case "1004":
                case "1005":
                case "1601":
                case "1602":
                case "1603":
                case "1604":
                case "1605":
                case "1606":
                case "1607":
                case "1608":
                case "1301":
                case "1302":
                case "1304":
                case "1305":
                case "1306":
                case "2904":
                    return list.size();
                case "1701":
                case "1702":
                case "1703":
                case "1704":
                case "1705":
                case "1706":
                case "1707":
                case "1708":
                case "1709":
                case "1710":
                    return 3;
                case "1407":
                case "1408":
                    return list.size() * list.size();
                case "1404":
                case "1405":
                case "1406":
                    return list.size() * list.size() * list.size();
                case "1402":
                case "1403":
                    return list.size() * list.size() * list.size() * list.size();
                case "1401":
                    return list.size() * list.size() * list.size() * list.size() * list.size();
                case "1518":
                case "1519":
                case "1520":
                    return SharingUtil.GroupThreeComposite(list.size());
                case "2401":
                case "2402":
                    return SharingUtil.Composite(list.size(), 2);
                case "1515":
                case "1516":
                case "1517":
                    return SharingUtil.Composite(list.size(), 3);
                case "1049":
                    return 1000;
                case "1050":
                    return rxPlanCount*100;
                case "1052":
                case "1053":
                    return rxPlanCount*45;
                case "1055":
                    return 10000;
                case "1056":
                    return rxPlanCount*1000;
                case "1058":
                case "1059":
                    return rxPlanCount*90;
                case "1060":
                case "1061":
                    return rxPlanCount*120;
                case "1076":
                    return 50000;
                case "1075":
                    return rxPlanCount*10000;
                default:
                    return 0;
            }
        } else if (LotteryUtils.isPK10Series(lotteryId)) {
            switch (playCode) {
                case "3000":
                    return 100;
                case "4000":
                case "6000":
                    return 50;
                case "3001":
                case "3002":
                case "3003":
                case "3004":
                case "3005":
                case "3006":
                case "3007":
                case "3008":
                case "3009":
                case "3010":
                case "3023":
                case "3024":
                    return (list.size());
                case "3011":
                case "3012":
                case "3013":
                case "3014":
                case "3015":
                    return 2;
                case "3016":
                    // With fewer candidates than picked positions, 0 is returned before the
                    // permutation helper is called; the same guard is repeated for 4, 3, 2 and 1.
                    if (list.size() < 5) return 0;
                    return SharingUtil.Permutation(list.size(), 5);
                case "3017":
                    if (list.size() < 4) return 0;
                    return SharingUtil.Permutation(list.size(), 4);
                case "3018":
                    if (list.size() < 3) return 0;
                    return SharingUtil.Permutation(list.size(), 3);
                case "3019":
                    if (list.size() < 2) return 0;
                    return SharingUtil.Permutation(list.size(), 2);
                case "3020":
                    if (list.size() < 1) return 0;
                    return SharingUtil.Permutation(list.size(), 1);
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * 添加一个组件
     */
    private void addNewGroup(String content){
        // The key is incremented before use, and the view is registered in the map before
        // initChildView, which looks it up by key and uses the map size for numbering.
        newKey ++;
        // Inflated without a parent; the view is attached to llContent at the end of
        // initChildView.
        View viewGroup = LayoutInflater.from(_mActivity).inflate(R.layout.item_plan_hall_content_3, null);
        contentViewList.put(newKey,viewGroup);
        isLH = presenter.isLH(pBean.getLotteryId(),pBean.getLotteryPlayCode());
        initChildView(newKey,content);
    }

    private void initChildView(int key,String content){
        View contentView = contentViewList.get(key);
        TextView tvGroup = contentView.findViewById(R.id.tv_group);//组
        TextView tvCount = contentView.findViewById(R.id.tv_count);//注数
        TextView tvPaste = contentView.findViewById(R.id.tv_paste);//粘贴
        TextView tvClear = contentView.findViewById(R.id.tv_clear);//清除
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);//删除
        EditText etInput = contentView.findViewById(R.id.et_input);
        // The label number is key + 1 while no gaps exist. After a deletion the key can exceed the
        // group count, so the map size is used instead. For example, with keys 0 and 2 left,
        // adding key 3 gives 4 > 3, so the group is labelled 3.
        int groupNum = key;
        if(key +1 > contentViewList.size()){
            groupNum = contentViewList.size();
        }else {
            groupNum += 1;
        }
        String groupStr = String.format(Locale.CHINA,"第%d组",groupNum);
        tvGroup.setText(groupStr);

        // -1 marks the group as not yet counted until its refresh runs.
        countList.put(key,-1);

        // Recounts from the saved full text if there is any, otherwise from the visible text, and
        // shows the count next to the play's maximum. It also writes the count into the shared
        // bean, so the group refreshed last sets that value.
        final Runnable refreshRunnable = () -> {
            if(_mActivity.isFinishing() || tvCount == null || etInput == null){
                return;
            }
            String inputText = textList.get(key);
            if(TextUtils.isEmpty(inputText)){
                inputText = etInput.getText().toString();
            }
            int count = presenter.calculateValidCount(pBean.getLotteryId(), pBean.getLotteryPlayCode(), inputText,rxPlanCount);
            List<String> list = SharingUtil.getPlanContentList2(pBean.getLotteryPlayCode());
            int maxNote = getMaxPlanNote(pBean.getLotteryId(),pBean.getLotteryPlayCode(), list);
            countList.put(key,count);
            String countText = String.format(Locale.CHINA,"当前预览【%d注|共%d注】",count,maxNote);
            tvCount.setText(countText);
            pBean.setNoteNumberStr(count + "");
        };
        // Registered for event-driven refreshes and stored as the view tag, so checkValid can drop
        // it from rxCountList using only the view.
        rxCountList.add(refreshRunnable);
        contentView.setTag(refreshRunnable);
        // While the field can scroll vertically, the parent is kept from taking the gesture until
        // ACTION_UP. Returning false lets the EditText still handle the touch.
        etInput.setOnTouchListener((v, event) -> {
            if(v.getId() == R.id.et_input){//输入框可滚动时拦截父布局的滑动
                if(presenter.canVerticalScroll(etInput)){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //超长输入时textList记录完整文字
                if(s.length() > 4800){
                    textList.put(key,s.toString());
                }else {
                    // Below the limit, text that does not end with the tip is normal input, so the
                    // saved full text is cleared. Text that ends with the tip is the shortened
                    // copy and keeps the full text.
                    if(!s.toString().endsWith(mContext.getResources().getString(R.string.tb_et_input_tips))){
                        textList.put(key, "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(_mActivity.isFinishing() || holder == null){
                    return;
                }
                // -2 marks the group as edited and waiting for its delayed recount.
                countList.put(key,-2);
                if(s.length() > 4800){
                    // 超长时截取前3599个字符并追加提示文字
                    String inputString = s.toString().substring(0, 3599);
                    inputString = String.format("%s\n%s",inputString,mContext.getResources().getString(R.string.tb_et_input_tips));
                    // setText re-enters this watcher with the shortened text, which is under 4800
                    // and ends with the tip. textList therefore keeps the full input and the
                    // nested pass posts nothing; this outer pass then schedules the recount.
                    etInput.setText(inputString);
                    etInput.setSelection(etInput.length());
                    holder.removeCallbacks(refreshRunnable);
                    holder.postDelayed(refreshRunnable,500);
                }else {
                    // Ordinary input only. Each edit cancels the pending run, so typing within 500
                    // ms leads to a single count.
                    if(TextUtils.isEmpty(textList.get(key))){
                        holder.removeCallbacks(refreshRunnable);
                        holder.postDelayed(refreshRunnable, 500);
                    }
                }
            }
        });

        //输入框的提示语
        etInput.setHint(presenter.getHintText(pBean.getLotteryId(),pBean.getLotteryPlayCode()));
        // In this mode the key listener gets a different character string for PK10 lotteries, and
        // preloaded digits 0, 1 and 2 are shown as the three characters.
        if(isLH){
            if(LotteryUtils.isPK10Series(pBean.getLotteryId())){
                etInput.setKeyListener(MyTextKeyListener.getInstance("龙虎,"));
            }else {
                etInput.setKeyListener(MyTextKeyListener.getInstance("龙虎和,"));
            }
            if(!TextUtils.isEmpty(content)){
                //如果是龙虎界面，需要将数据转换成汉字 0 1 2 替换成龙虎和
                content = content.replace("0","龙");
                content = content.replace("1","虎");
                content = content.replace("2","和");
            }
        }
        // The watcher is already attached, so this initial text also goes through the delayed
        // count path.
        etInput.setText(content);

        tvPaste.setOnClickListener(v -> presenter.pasteText(etInput));
        tvClear.setOnClickListener(v -> etInput.setText(""));
        //只有一组时隐藏删除按钮
        if(contentViewList.size() == 1){
            tvDelete.setVisibility(View.INVISIBLE);
        }else {
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Ignored when the fast-click helper reports a repeat for this id. Otherwise the group is
        // removed from every map and from the runnable list, so later events do not refresh a
        // detached view, and the remaining groups are renumbered 1, 2, ... in key order.
        tvDelete.setOnClickListener(v -> {
            if(OtherUtils.isFastClickWithResId(v.getId())){
                return;
            }
            contentViewList.remove(key);
            llContent.removeView(contentView);
            textList.remove(key);
            countList.remove(key);
            rxCountList.remove(refreshRunnable);
            int i = 1;
            for(Integer key1 : contentViewList.keySet()){
                //刷新tvGroup对应的组数
                updateGroupName(key1, i);
                i++;
            }
            ToastUtil.showMessage("删除成功");
        });
        llContent.addView(contentView);
    }

    /**
     * Called after deletions. It relabels the group and hides its delete button if only one group
     * is left.
     */
    private void updateGroupName(int key,int position){
        View contentView = contentViewList.get(key);
        TextView tvGroup = contentView.findViewById(R.id.tv_group);//组
        String groupStr = String.format(Locale.CHINA,"第%d组",position);
        tvGroup.setText(groupStr);
        //只有一组时隐藏删除按钮
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);//删除
        if(contentViewList.size() == 1){
            tvDelete.setVisibility(View.INVISIBLE);
        }else {
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.ll_tv_addplan})
    public void onViewClicked(View view) {
        //校验输入并保存计划
        if(view.getId() == R.id.ll_tv_addplan){
            checkValid();
        }
    }

    public void checkValid(){
        if(_mActivity.isFinishing()){
            return;
        }
        formateTip = false;
        List<Integer> nullKeyList = new ArrayList<>();
        List<String> planContentList = new ArrayList<>();
        // Plays that need positions cannot save until an event has reported at least one selected
        // position.
        if(presenter.isSupportRX(pBean.getLotteryId(),pBean.getLotteryPlayCode()) && rxPlanCount == 0){
            hideLoading();
            ToastUtil.showMessage("请至少选择" + minSelectCount + "个位置");
            return;
        }
        // Walks groups in key order, sorting them into kept text and keys to drop. A -2 count
        // (recount pending) is not treated as empty and falls through to the text checks.
        for(Integer key : contentViewList.keySet()){
            Integer count = countList.get(key);
            if(count == null || count == -1){//没有检测到时给默认值为-1
                if(contentViewList.size() > 1){//如果是多组的情况，空组要加入remove列表
                    nullKeyList.add(key);
                }
                continue;
            }
            View contentView = contentViewList.get(key);
            EditText etInput = contentView.findViewById(R.id.et_input);
            // Zero valid bets: the input is cleared, the group is queued for removal, and the
            // notice is flagged.
            if(count == 0){
                formateTip = true;
                etInput.setText("");
                nullKeyList.add(key);
                continue;
            }
            String inputText = textList.get(key);
            if(TextUtils.isEmpty(inputText)){
                inputText = etInput.getText().toString();
            }
            if(TextUtils.isEmpty(inputText)){
                nullKeyList.add(key);
            }else {
                planContentList.add(inputText);
            }
            // Presenter formatting. Any difference is written back to the field and flagged, so
            // the first click only cleans the input. The cursor is not moved for text of 4800
            // characters or more.
            String formateText = presenter.getFormateText(pBean.getLotteryId(),pBean.getLotteryPlayCode(),inputText);
            if(!formateText.equals(inputText)){
                formateTip = true;
                etInput.setText(formateText);
                if(formateText.length() < 4800){
                    etInput.setSelection(formateText.length());
                }
            }
        }
        //有空的组，需要直接删除，
        if (!nullKeyList.isEmpty()) {
            // Groups are removed from last to first, stopping once a single group is left, so the
            // earliest queued group can survive. The view tag supplies the runnable to drop.
            for(int i = nullKeyList.size()-1; i >= 0; i--){
                int key = nullKeyList.get(i);
                View contentView = contentViewList.get(key);
                if(contentViewList.size() == 1){//如果只有一组的情况是不能删除的
                    break;
                }
                contentViewList.remove(key);
                llContent.removeView(contentView);
                textList.remove(key);
                countList.remove(key);
                rxCountList.remove(contentView.getTag());
            }
            int i = 1;
            for(Integer key1 : contentViewList.keySet()){
                //刷新tvGroup对应的组数
                updateGroupName(key1, i);
                i++;
            }
            // Any removal also counts as a change, so the notice is shown instead of saving.
            formateTip = true;
        }

        if(formateTip){
            formateTip = false;
            SimpleMessageDialog dialog = new SimpleMessageDialog(mContext);
            dialog.setMessage("已过滤不符合规则的号码");
            dialog.show();
        }else {
            if (planContentList.isEmpty()) {
                ToastUtil.showMessage("请输入投注号码");
                return;
            }
            // Turns the three characters back into 0, 1 and 2 before saving.
            if(isLH){
                List<String> newList = new ArrayList<>();
                for (String planContent : planContentList) {
                    String lhStr = planContent.replace("龙", "0").replace("虎", "1").replace("和", "2");
                    newList.add(lhStr);
                }
                if(newList.isEmpty()){
                    newList = planContentList;
                }
                planContentList = newList;
            }
            ((SettingPlanActivity) _mActivity).getPBean().setBetNumber(planContentList.toString().replace("[","").replace("]",""));
            presenter.savePlanInfo(_mActivity);
        }
    }
}
