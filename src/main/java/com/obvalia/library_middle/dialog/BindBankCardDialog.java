/*
 * Shows a dialog that can't be cancelled, for binding a bank card. The user picks a bank from a
 * popup list, then fills in the branch, owner name, card number twice and fund password, and
 * submits. The constructor puts a placeholder entry with id -1 in front of the given bank list. A
 * pick in the popup sets selectBankId and selectBankPosition; the submit check reads the id, and
 * the next popup gets the position. submitBindBankInfo stops at the first failed check with a
 * toast. Otherwise it posts a GraphQL JSON body and, on success, stores a per-account bound flag
 * and closes.
 */
package com.obvalia.library_middle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.SPUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.library_middle.R;
import com.obvalia.library_middle.constants.AppUtils;
import com.obvalia.library_middle.game.adapter.BankListAdapter;
import com.obvalia.library_middle.game.bean.BindBankCardInputBean;
import com.obvalia.library_middle.game.bean.UsefullBankListBean;
import com.obvalia.library_middle.network.MiddleHttpUtils;
import com.obvalia.library_middle.pop.BankListPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item-child click listener so that the popup's adapter reports bank picks back to
 * onItemChildClick.
 */
public class BindBankCardDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_kh_bank)
    TextView tvKHBank;
    @BindView(R.id.et_zh_name)
    EditText etZHName;
    @BindView(R.id.et_ckr_name)
    EditText etCKRName;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_confirm_bank_account)
    EditText etConfirmBankAccount;
    @BindView(R.id.et_balance_pwd_account)
    EditText etBalancePwdAccount;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestedScrollView;
    private Context mContext;
    private BankListPopup bankListPopup;
    private BankListAdapter adapter;

    /**
     * Id of the picked bank. Picking the placeholder row sets it to -1, which submit rejects.
     */
    private int selectBankId;//开户银行id
    private List<UsefullBankListBean.DataBean.InfoBean> bankList = new ArrayList<>();
    /**
     * Index of the current pick, passed to every new BankListAdapter. Index 0 is the placeholder
     * row.
     */
    private int selectBankPosition = 0;//选择的银行列表position

    public BindBankCardDialog(Context context, List<UsefullBankListBean.DataBean.InfoBean> dataList) {
        super(context);
        this.mContext = context;

        // The placeholder sits at index 0, so real banks start at index 1. With two banks from the
        // server, bankList holds three entries.
        UsefullBankListBean.DataBean.InfoBean infoBean = new UsefullBankListBean.DataBean.InfoBean();
        infoBean.setBank_name("请选择");
        infoBean.setId(-1);
        bankList.add(infoBean);
        // dataList must not be null, or this loop throws NullPointerException.
        for (UsefullBankListBean.DataBean.InfoBean info : dataList) {
            bankList.add(info);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_bank_card);
        // Fills the annotated fields through BindBankCardDialog_ViewBinding. The fields are null
        // until this runs.
        ButterKnife.bind(this);
        setCancelable(false);//设置不可以直接返回键取消
        setCanceledOnTouchOutside(false);//设置点击外部不可以取消
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog takes five-sixths of the screen width; a 1080-pixel-wide screen gives
            // 900.
            int defaultWidth = ScreenUtils.getScreenWidth() * 5 / 6;
            layoutParams.width = defaultWidth;
            window.setAttributes(layoutParams);

            // The form area is held to two-thirds of the screen height, so 1920 gives 1280 and
            // longer content scrolls. This only happens when a window exists.
            int defaultHeight = ScreenUtils.getScreenHeight() * 2/3;
            nestedScrollView.getLayoutParams().height = defaultHeight;
        }

        // Closes any open bank popup together with the dialog, so the popup is not left showing
        // over it.
        setOnDismissListener(dialog -> {
            if (bankListPopup != null && bankListPopup.isShowing()) {
                bankListPopup.dismiss();
            }
        });
    }


    @OnClick({ R.id.tv_kh_bank, R.id.tv_submit, R.id.tv_cancel})
    public void onClick(View view) {
        int resId = view.getId();
        // Ignores a repeat tap on the same view id if it comes within OtherUtils' fast-click
        // window.
        if (OtherUtils.isFastClickWithResId(view.getId())) {
            return;
        }
        if (resId == R.id.tv_kh_bank) {//开户银行
            // Stops a tap that arrives after dismissal from opening a popup.
            if (!isShowing()) return;
            // Each tap builds a new adapter and popup and replaces the earlier bankListPopup
            // reference.
            adapter = new BankListAdapter(bankList, selectBankPosition);
            adapter.setOnItemChildClickListener(this);
            // The popup is as wide as the bank field and is anchored under it with a 5dp offset.
            bankListPopup = new BankListPopup(mContext, tvKHBank.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, adapter);
            bankListPopup.showOnAnchor(tvKHBank, 2, 0, 0, SizeUtils.dp2px(5));

        } else if (resId == R.id.tv_submit) {//绑定银行卡
            if (!isShowing()) return;
            submitBindBankInfo();
        } else if (resId == R.id.tv_cancel) {
            dismiss();
        }

    }

    /**
     * Fields are trimmed, then checked in this order: bank, branch, owner, card length, card
     * match, branch characters, owner characters, and last the password. Only the first failure is
     * reported.
     */
    private void submitBindBankInfo() {
        String bankName = tvKHBank.getText().toString().trim();
        String branchName = etZHName.getText().toString().trim();
        String cardOwnerName = etCKRName.getText().toString().trim();
        String bankAccountStr = etBankAccount.getText().toString().trim();
        String confirmStr = etConfirmBankAccount.getText().toString().trim();
        String balancePwdAccount = etBalancePwdAccount.getText().toString().trim();

        // Empty text and the placeholder's id -1 both count as no bank chosen.
        if (TextUtils.isEmpty(bankName) || selectBankId == -1) {
            ToastUtil.showMessage("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(branchName)) {
            ToastUtil.showMessage("请填写支行名称");
            return;
        }
        if (TextUtils.isEmpty(cardOwnerName)) {
            ToastUtil.showMessage("请输入开户人姓名");
            return;
        }
        // Only lengths 16, 18 or 19 after trimming pass, so a 17-character entry fails. The
        // characters themselves are not checked here.
        if (TextUtils.isEmpty(bankAccountStr) || (bankAccountStr.length() != 16 && bankAccountStr.length() != 18 && bankAccountStr.length() != 19)) {
            ToastUtil.showMessage("银行卡号格式输入错误");
            return;
        }
        // Both strings are trimmed, so spaces at either end don't cause a mismatch.
        if (!bankAccountStr.equals(confirmStr)) {
            ToastUtil.showMessage("卡号与确认卡号不符，请重试");
            return;
        }

        //支行名称校验
        if (!RegexUtils.isZh(branchName)) {
            ToastUtil.showMessage("支行名称格式不正确");
            return;
        }
        //开户姓名校验
        if (!RegexUtils.isZh(cardOwnerName)) {
            ToastUtil.showMessage("持卡人姓名格式不正确");
            return;
        }

        // Checked last, so a missing password is reported only after every other field passes.
        if (TextUtils.isEmpty(balancePwdAccount)) {
            ToastUtil.showMessage("请填写资金密码");
            return;
        }

        // Nests the values as bean, then DataBean, then InputBean. The bean's toString output is
        // what gets sent as the JSON body.
        BindBankCardInputBean bindBankCardInputBean = new BindBankCardInputBean();
        BindBankCardInputBean.DataBean data = new BindBankCardInputBean.DataBean();
        BindBankCardInputBean.DataBean.InputBean input = new BindBankCardInputBean.DataBean.InputBean();
        input.setBank_id(selectBankId);
        input.setBank_branch(branchName);
        input.setBank_owner(cardOwnerName);
        input.setBank_account(bankAccountStr);
        input.setBalance_password(balancePwdAccount);
        data.setInput(input);
        bindBankCardInputBean.setVariables(data);
        // GraphQLCallback receives the failure text. The preference write and the dismiss happen
        // only in onSuccess.
        MiddleHttpUtils.postJson(AppUtils.EXTRA_URL, bindBankCardInputBean.toString(), null, new GraphQLCallback("绑定银行卡失败，请重试") {
            @Override
            void onSuccess() {
                // 已绑卡：DocumentaryHelper.add_plans 据此询问开户人姓名
                SPUtils.put(mContext, "BIND_BANK_CARD_" + SPUtils.getString(mContext, "USER_ACCOUNT"), true);
                dismiss();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isShowing()) return;
        UsefullBankListBean.DataBean.InfoBean info = (UsefullBankListBean.DataBean.InfoBean) adapter.getData().get(position);
        tvKHBank.setText(info.getBank_name());
        selectBankId = info.getId();
        selectBankPosition = position;
        // bankListPopup is set here, because this adapter only exists after the tap that also
        // created the popup.
        bankListPopup.dismiss();
    }
}
