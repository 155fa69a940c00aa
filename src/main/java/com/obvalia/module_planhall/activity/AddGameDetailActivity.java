/*
 * Edits one round of an advanced fixed-code rotation plan and hands it back to the opening screen.
 * init reads the round and lottery from the intent, wires a debounced bet count through
 * DingMaLunHuanPresenter and prefills an existing round. confirm checks in order: numbers not
 * empty, NumberInputChecker's result not negative, then both jumps at least 1; any failure keeps
 * the screen open. When isLH holds, numbers are converted on the way in and back on the way out.
 */
package com.obvalia.module_planhall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalia.library_base.base.BaseActivity;
import com.obvalia.library_base.util.OtherUtils;
import com.obvalia.library_base.util.ToastUtil;
import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.base.NumberInputChecker;
import com.obvalia.module_planhall.presenter.child.DingMaLunHuanPresenter;
import com.obvalia.module_planhall.view.IDingMaLunHuanView;

import java.util.Locale;

/**
 * 高级定码轮换的一局：号码、中后跳转、挂后跳转。请求码101，确定后以102返回
 * order、win_to、lose_to（int）、num_count（long）、num（龙虎玩法为0/1/2）。
 */
public class AddGameDetailActivity extends BaseActivity implements IDingMaLunHuanView {
    private DingMaLunHuanPresenter presenter;
    private EditText etInput;
    private EditText etWinTo;
    private EditText etLoseTo;
    private TextView tvCount;

    /**
     * 1 when the intent has no order; shown in the title and returned unchanged.
     */
    private int order;
    private String lotteryId;
    private String lotteryPlayCode;
    /**
     * 0 when the intent has no rx_plancount; passed along to every count and check.
     */
    private int rxPlanCount;
    private boolean isLH;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_game_detail;
    }

    @Override
    protected void init() {
        presenter = new DingMaLunHuanPresenter(this);
        Intent intent = getIntent();
        order = intent.getIntExtra("order", 1);
        lotteryId = intent.getStringExtra("lotteryId");
        lotteryPlayCode = intent.getStringExtra("lotteryPlayCode");
        rxPlanCount = intent.getIntExtra("rx_plancount", 0);
        // Must be set before the key listener and the prefill below, which both branch on it.
        isLH = presenter.isLH(lotteryId, lotteryPlayCode);

        TextView tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        etWinTo = findViewById(R.id.et_win_to);
        etLoseTo = findViewById(R.id.et_lose_to);
        tvCount = findViewById(R.id.tv_count);
        tvTitle.setText(String.format(Locale.CHINA, "第%d局", order));

        etInput.setHint(presenter.getHintText(lotteryId, lotteryPlayCode));
        if (isLH) {
            NumberInputChecker.setLHKeyListener(etInput, lotteryId);
        }
        // 注数在停止输入500ms后计算
        final Runnable countRunnable = () -> {
            // A post may still run up to 500 ms after finish(), so the finishing check skips a
            // closing screen.
            if (!isFinishing()) {
                tvCount.setText(String.format(Locale.CHINA, "共%d注",
                        presenter.calculateValidCount(lotteryId, lotteryPlayCode, etInput.getText().toString(), rxPlanCount)));
            }
        };
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing before posting restarts the wait on each edit: typing "123" quickly
                // counts once, 500 ms after the last key.
                etInput.removeCallbacks(countRunnable);
                etInput.postDelayed(countRunnable, 500);
            }
        });

        //修改已有的局
        String num = intent.getStringExtra("num");
        if (!TextUtils.isEmpty(num)) {
            etInput.setText(isLH ? NumberInputChecker.toLHText(num) : num);
        }
        String winTo = intent.getStringExtra("win_to");
        if (!TextUtils.isEmpty(winTo)) {
            etWinTo.setText(winTo);
        }
        String loseTo = intent.getStringExtra("lose_to");
        if (!TextUtils.isEmpty(loseTo)) {
            etLoseTo.setText(loseTo);
        }
        // Shows the passed count at once; a prefilled num above already fired the watcher, so 500
        // ms later the presenter's own count replaces this.
        tvCount.setText(String.format(Locale.CHINA, "共%d注", intent.getLongExtra("num_count", 0)));

        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_paste).setOnClickListener(v -> presenter.pasteText(etInput));
        findViewById(R.id.tv_clear).setOnClickListener(v -> etInput.setText(""));
        findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            // Taps repeated on the same button id within the fast-click window are dropped, so
            // confirm cannot run twice.
            if (OtherUtils.isFastClickWithResId(v.getId())) {
                return;
            }
            confirm();
        });
    }

    private void confirm() {
        String text = etInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showMessage("请输入投注号码");
            return;
        }
        // 号码被过滤时不返回，用户确认后再点确定
        int count = NumberInputChecker.checkInput(presenter, etInput, lotteryId, lotteryPlayCode, rxPlanCount);
        // Only a negative count stops here; 0 passes, so a round with no valid bets can still be
        // returned.
        if (count < 0) {
            return;
        }
        // Checked after the numbers and win before lose, so one message shows at a time.
        int winTo = getJump(etWinTo);
        if (winTo < 1) {
            ToastUtil.showMessage("请输入中后跳转局数");
            return;
        }
        int loseTo = getJump(etLoseTo);
        if (loseTo < 1) {
            ToastUtil.showMessage("请输入挂后跳转局数");
            return;
        }
        Intent data = new Intent();
        data.putExtra("order", order);
        data.putExtra("win_to", winTo);
        data.putExtra("lose_to", loseTo);
        // Put as long so getLongExtra, which init also uses for num_count, finds it; an int under
        // that key would read as the default 0.
        data.putExtra("num_count", (long) count);
        // Uses the text read before NumberInputChecker ran; isLH text is converted back to the
        // stored form.
        data.putExtra("num", isLH ? NumberInputChecker.fromLHText(text) : text);
        // Result code 102 rather than RESULT_OK, so the opener must test for 102.
        setResult(102, data);
        finish();
    }

    /**
     * 跳转的局数，未填为0（输入框只收最多3位数字）
     */
    private int getJump(EditText et) {
        String text = et.getText().toString().trim();
        // Trimmed because parseInt rejects spaces; empty gives 0, and "000" also gives 0, both
        // rejected in confirm as below 1.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
