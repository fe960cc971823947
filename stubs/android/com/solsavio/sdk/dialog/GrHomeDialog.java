/*
 * Stand-in for the channel SDK's GrHomeDialog (its user centre): shows the signed-in channel
 * account and its real-name status; the real-name row opens the real-name dialog until verified.
 * One instance per activity; getInstance(activity, true) makes a new one.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gr.sdk.addictioncheck.dialog.GrAddictionDialog;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.utils.GrRUtil;

public class GrHomeDialog extends GrSmallDialog {
    private static GrHomeDialog instance;

    private TextView closeTv;
    private TextView accountTv;
    private TextView fcmTv;

    private GrHomeDialog(Activity activity) {
        super(activity);
    }

    public static GrHomeDialog getInstance(Activity activity, boolean recreate) {
        if (recreate || instance == null || instance.getActivity() != activity) {
            instance = new GrHomeDialog(activity);
        }
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_home"), null);
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(GrR.id.gr_title_bar_title)).setText(GrRUtil.string("gr_home_title"));
        closeTv = (TextView) root.findViewById(GrRUtil.id("gr_home_close"));
        closeTv.setOnClickListener(this);
        accountTv = (TextView) root.findViewById(GrRUtil.id("gr_home_account"));
        fcmTv = (TextView) root.findViewById(GrRUtil.id("gr_home_fcm"));
        fcmTv.setOnClickListener(this);
    }

    @Override
    public void updata(View root) {
        setOnOutSideListener();
        GrTokenBean session = GrBaseInfo.getInstance().getSessionObj();
        if (session == null) {
            accountTv.setText(GrRUtil.string("gr_home_not_login"));
        } else {
            accountTv.setText(getContext().getString(GrRUtil.string("gr_home_account_text"), session.getUsername()));
        }
        setFcmStuta();
    }

    /**
     * Shows the real-name status that UserApi holds; before the first show the next show does it.
     */
    public void setFcmStuta() {
        if (fcmTv == null) {
            return;
        }
        String fcm = UserApi.getInstance().getFcm();
        if ("1".equals(fcm)) {
            fcmTv.setText(GrRUtil.string("gr_home_fcm_adult"));
        } else if ("-1".equals(fcm)) {
            fcmTv.setText(GrRUtil.string("gr_home_fcm_minor"));
        } else {
            fcmTv.setText(GrRUtil.string("gr_home_fcm_none"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeTv) {
            dismiss();
        } else if (v == fcmTv && !"1".equals(UserApi.getInstance().getFcm()) && !"-1".equals(UserApi.getInstance().getFcm())) {
            new GrAddictionDialog(getActivity(), 0, null).show();
        }
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }
}
