/*
 * Connects SettingPlanActivity's view fields to the views in its layout and routes taps to its
 * onViewClicked. The constructor looks up each id under the given root view, checks or casts its
 * type, and writes the result into the activity's fields. For each clickable view it also keeps
 * its own reference, so the listener can be removed later. unbind reverses this and must be the
 * last call: it clears the target, nulls the activity's fields and detaches each listener through
 * those kept references.
 */
package com.obvalia.module_planhall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvalia.library_base.widget.LoadingView;
import com.obvalia.library_base.widget.RollTextView;
import com.obvalia.module_planhall.R;

/**
 * Binds the 37 fields of SettingPlanActivity and routes its seven clickable views to
 * onViewClicked. unbind undoes all of it.
 */
public class SettingPlanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as released.
     */
    private SettingPlanActivity target;

    /**
     * Own references to the clicked views. unbind needs them because it nulls the activity's
     * fields before detaching listeners, and because ll_btfa and ll_lrms_4 have no field in the
     * activity at all.
     */
    private View tvRightView;
    private View llLrmsView;
    private View llLrms2View;
    private View llLrms3View;
    private View vZhedangView;
    private View llBtfaView;
    private View llLrms4View;

    public SettingPlanActivity_ViewBinding(SettingPlanActivity target) {
        // Uses the window's decor view, so call it only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class throws during construction. The quoted text, such
     * as "field 'tvBack'", names the culprit in the message, and fields bound before the failure
     * stay set.
     */
    public SettingPlanActivity_ViewBinding(final SettingPlanActivity target, View source) {
        this.target = target;

        target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);

        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast for the field and reused for the listener.
        View viewTvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(viewTvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = viewTvRight;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked receives the clicked view, so the activity tells the click sources
                // apart by view id.
                target.onViewClicked(p0);
            }
        });

        target.tvRightBot = Utils.findRequiredViewAsType(source, R.id.tv_right_bot, "field 'tvRightBot'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
        // Bound as a plain View with no type check.
        target.vShuxian = Utils.findRequiredView(source, R.id.v_shuxian, "field 'vShuxian'");
        target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
        target.cbW = Utils.findRequiredViewAsType(source, R.id.cb_w, "field 'cbW'", CheckBox.class);
        target.cbQ = Utils.findRequiredViewAsType(source, R.id.cb_q, "field 'cbQ'", CheckBox.class);
        target.cbB = Utils.findRequiredViewAsType(source, R.id.cb_b, "field 'cbB'", CheckBox.class);
        target.cbS = Utils.findRequiredViewAsType(source, R.id.cb_s, "field 'cbS'", CheckBox.class);
        target.cbG = Utils.findRequiredViewAsType(source, R.id.cb_g, "field 'cbG'", CheckBox.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.tvHeaderTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_header_title2, "field 'tvHeaderTitle2'", TextView.class);
        target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view_3, "field 'llView3'", LinearLayout.class);

        View viewLlLrms = Utils.findRequiredView(source, R.id.ll_lrms, "field 'llLrms' and method 'onViewClicked'");
        target.llLrms = Utils.castView(viewLlLrms, R.id.ll_lrms, "field 'llLrms'", LinearLayout.class);
        llLrmsView = viewLlLrms;
        viewLlLrms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvLrms = Utils.findRequiredViewAsType(source, R.id.tv_lrms, "field 'tvLrms'", TextView.class);

        View viewLlLrms2 = Utils.findRequiredView(source, R.id.ll_lrms_2, "field 'llLrms2' and method 'onViewClicked'");
        target.llLrms2 = Utils.castView(viewLlLrms2, R.id.ll_lrms_2, "field 'llLrms2'", LinearLayout.class);
        llLrms2View = viewLlLrms2;
        viewLlLrms2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvLrms2 = Utils.findRequiredViewAsType(source, R.id.tv_lrms_2, "field 'tvLrms2'", TextView.class);

        View viewLlLrms3 = Utils.findRequiredView(source, R.id.ll_lrms_3, "field 'llLrms3' and method 'onViewClicked'");
        target.llLrms3 = Utils.castView(viewLlLrms3, R.id.ll_lrms_3, "field 'llLrms3'", LinearLayout.class);
        llLrms3View = viewLlLrms3;
        viewLlLrms3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvLrms3 = Utils.findRequiredViewAsType(source, R.id.tv_lrms_3, "field 'tvLrms3'", TextView.class);
        target.tvBtfa = Utils.findRequiredViewAsType(source, R.id.tv_btfa, "field 'tvBtfa'", TextView.class);
        target.etFazj = Utils.findRequiredViewAsType(source, R.id.et_fazj, "field 'etFazj'", EditText.class);
        target.llView4 = Utils.findRequiredViewAsType(source, R.id.ll_view_4, "field 'llView4'", LinearLayout.class);
        target.tvLrms4 = Utils.findRequiredViewAsType(source, R.id.tv_lrms_4, "field 'tvLrms4'", TextView.class);
        target.evXzmm = Utils.findRequiredViewAsType(source, R.id.ev_xzmm, "field 'evXzmm'", EditText.class);

        // No cast is needed, since this field is a plain View.
        View viewVZhedang = Utils.findRequiredView(source, R.id.v_zhedang, "field 'v_zhedang' and method 'onViewClicked'");
        target.v_zhedang = viewVZhedang;
        vZhedangView = viewVZhedang;
        viewVZhedang.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The type check fails unless the layout uses RollTextView from library_base here.
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", RollTextView.class);

        // Bound for clicks only; this class holds the only reference to ll_btfa.
        View viewLlBtfa = Utils.findRequiredView(source, R.id.ll_btfa, "method 'onViewClicked'");
        llBtfaView = viewLlBtfa;
        viewLlBtfa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Like ll_btfa, this is click routing only, with no activity field.
        View viewLlLrms4 = Utils.findRequiredView(source, R.id.ll_lrms_4, "method 'onViewClicked'");
        llLrms4View = viewLlLrms4;
        viewLlLrms4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method still reaches
        // the activity.
        SettingPlanActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first also drops this binder's hold on the activity.
        this.target = null;

        // Each field the constructor set is nulled, so the activity no longer holds the views;
        // reading any of them afterwards gives null.
        target.rlHeader50 = null;
        target.tvBack = null;
        target.ivBack = null;
        target.llCollection = null;
        target.tvRight = null;
        target.tvRightBot = null;
        target.llTitle = null;
        target.ivShow = null;
        target.ivRefresh = null;
        target.tvRefresh = null;
        target.ivMenu = null;
        target.llRefresh = null;
        target.vShuxian = null;
        target.llPosition = null;
        target.cbW = null;
        target.cbQ = null;
        target.cbB = null;
        target.cbS = null;
        target.cbG = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.loadingView = null;
        target.tvHeaderTitle2 = null;
        target.llView3 = null;
        target.llLrms = null;
        target.tvLrms = null;
        target.llLrms2 = null;
        target.tvLrms2 = null;
        target.llLrms3 = null;
        target.tvLrms3 = null;
        target.tvBtfa = null;
        target.etFazj = null;
        target.llView4 = null;
        target.tvLrms4 = null;
        target.evXzmm = null;
        target.v_zhedang = null;
        target.tv_top_title = null;

        // Listeners are detached through the kept references, which still point at the views after
        // the fields above were nulled; each reference is then dropped too.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llLrmsView.setOnClickListener(null);
        llLrmsView = null;
        llLrms2View.setOnClickListener(null);
        llLrms2View = null;
        llLrms3View.setOnClickListener(null);
        llLrms3View = null;
        vZhedangView.setOnClickListener(null);
        vZhedangView = null;
        llBtfaView.setOnClickListener(null);
        llBtfaView = null;
        llLrms4View.setOnClickListener(null);
        llLrms4View = null;
    }
}
