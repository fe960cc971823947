/*
 * Modal dialog that collects a real name and an ID card number, checks them locally, and submits
 * them through SystemService.fcm while a progress dialog shows. The numeric reply is mapped to a
 * UserApi fcm flag, and the home dialog is refreshed. When a handler was supplied, it then gets a
 * message with what 100202 and the reply in arg1. The constructor's type picks the controls: 1
 * shows a single confirm text, any other value shows cancel and confirm buttons. Only type 0 lets
 * back or an outside touch dismiss the dialog.
 */
package com.gr.sdk.addictioncheck.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.dialog.GrSmallDialog;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

public class GrAddictionDialog extends GrSmallDialog {

	/**
	 * Set while a submission is in flight so repeated taps cannot start a second request; both
	 * callbacks clear it.
	 */
	private boolean isChanging = false;
	private int type = 0;
	/**
	 * May be null, in which case handleFcm skips the result message.
	 */
	private WeakHandler handler;

	private TextView titleTv;
	private ImageView titleIv;

	private TextView tipsTv,tipsTv2;
	
	private EditText realNameEdit;
	private EditText idCardEdit;
	
	//取消
	private TextView cancelBtn;
	//确定
	private TextView confirmBtn;
	private TextView confirmTv;
	private TextView keFuTv;

	public GrAddictionDialog(Activity context,int type,WeakHandler handler) {
		super(context);
		this.type = type;
		this.handler = handler;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View root = inflater.inflate(GrRUtil.layout("gr_addiction_check"), null);
		LogUtil.i("onCreateView");
		return root;
	}

	@Override
	public void initView(View root) {

        titleTv = (TextView) root.findViewById(GrR.id.gr_title_bar_title);
		titleIv = (ImageView) root.findViewById(GrR.id.gr_dialog_title_bar_iv);
		
		tipsTv = (TextView) root.findViewById(GrRUtil.id("gr_addiction_check_tips"));
		tipsTv2 = (TextView) root.findViewById(GrRUtil.id("gr_addiction_check_tips2"));

		realNameEdit = (EditText) root.findViewById(GrRUtil.id("gr_addiction_check_realname_edit"));
		idCardEdit = (EditText) root.findViewById(GrRUtil.id("gr_addiction_check_id_card"));
		realNameEdit.setLayerType(View.LAYER_TYPE_HARDWARE,null);
		idCardEdit.setLayerType(View.LAYER_TYPE_HARDWARE,null);
		cancelBtn = (TextView) root.findViewById(GrRUtil.id("gr_addiction_check_cancel_btn"));
		cancelBtn.setOnClickListener(this);
		
		confirmBtn = (TextView) root.findViewById(GrRUtil.id("gr_addiction_check_confirm_btn"));
		confirmBtn.setOnClickListener(this);
		
		confirmTv = (TextView) root.findViewById(GrRUtil.id("gr_addiction_check_confirm"));
		confirmTv.setOnClickListener(this);
		
		keFuTv = (TextView) root.findViewById(GrRUtil.id("gr_kefu"));
		keFuTv.setOnClickListener(this);
	}

	@Override
	public void updata(View root) {
		setCancelable(false);
		setOnOutSideListener();
		
		if (type == 1) {
			cancelBtn.setVisibility(View.GONE);
			confirmBtn.setVisibility(View.GONE);
			confirmTv.setVisibility(View.VISIBLE);
		} else {
			confirmBtn.setVisibility(View.VISIBLE);
			cancelBtn.setVisibility(View.VISIBLE);
			confirmTv.setVisibility(View.GONE);
		}

		titleTv.setText(GrRUtil.string("gr_addiction_check_title"));
		titleIv.setImageResource(GrRUtil.drawable("gr_addiction_check_title"));

		// Skin type picks the highlight colour. Type 0 and any type not listed, such as 1, keep
		// #C81E28.
		String color = "#C81E28";
		
		if (SkinUtils.getSkinType() == 0) {
			color = "#C81E28";
		}else if (SkinUtils.getSkinType() == 2) {
			color = "#ff0036";
		}else if (SkinUtils.getSkinType() == 3) {
			color = "#5480ca";
			
		}else if (SkinUtils.getSkinType() == 4) {
			color = "#daa526";
			
		}
	
		// The tip string is formatted with an opening font tag and a closing one, so Html.fromHtml
		// shows the wrapped part in the skin colour.
		String textStr = String.format(getActivity().getResources().getString(GrRUtil.string("gr_addiction_check_tips_text")), "<font color="+color+">", "</font>");
		tipsTv.setText(Html.fromHtml(textStr));
		
		String textStr2 = String.format(getActivity().getResources().getString(GrRUtil.string("gr_addiction_check_tips_text2")), "<font color="+color+">", "</font>");
		tipsTv2.setText(Html.fromHtml(textStr2));
	}

	@Override
	public void onClick(View v) {
		if (v == cancelBtn) {
			dismiss();
		} else if (v == confirmBtn || v == confirmTv) {
			// Without a session nothing is validated or sent.
			if(GrBaseInfo.getInstance().getSessionObj() == null){
				ToastUtils.toastShow(GrRUtil.string("gr_loginfail_retry"));
				return;
			}
			// This report is sent before validation, so it goes out even when the checks below
			// reject the input.
			BaseApi.getInstance().uploadSDKBehavior(29);

			// Both values are trimmed, so spaces around them do not count toward length. A
			// 1-character or 9-character name is refused; 2 to 8 passes.
			String realName = realNameEdit.getText().toString().trim();
			String idCards = idCardEdit.getText().toString().trim();
			if (TextUtils.isEmpty(realName)) {
				ToastUtils.toastShow(GrRUtil.string("gr_real_name_not_null"));
				return;
			}
			if (realName.length() < 2 || realName.length() > 8) {
				ToastUtils.toastShow(GrRUtil.string("gr_real_name_limt"));
				return;
			}
			if (TextUtils.isEmpty(idCards)) {
				ToastUtils.toastShow(GrRUtil.string("gr_idcard_not_null"));
				return;
			}
			// Only the length is checked here, not the characters.
			if (idCards.length() != 18) {
				ToastUtils.toastShow(GrRUtil.string("gr_please_input_eighteen_idcard"));
				return;
			}
			toSetFcm(getActivity(), realName, idCards);
		} else if(v == keFuTv){
			BaseApi.getInstance().uploadSDKBehavior(42);
			getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
		}
	}
	
	private void toSetFcm(Context context,String realName,String idCard){
		if(isChanging)
			return;
		isChanging = true;
		DialogHelper.showProgressDialog(context,GrR.style.gr_LoginDialog, getActivity().getString(GrR.string.gr_progress_wait));
		SystemService.getInstance().fcm(getActivity(), realName, idCard, new HttpCallBack() {

			@Override
			public void onResponse(int status, Object obj) {
				DialogHelper.hideProgressDialog();
				isChanging = false;
				// The success callback is expected to carry an Integer result code.
				int result = (Integer)obj;
				handleFcm(result);
			}

			@Override
			public void onFailure(int status, String errorMsg) {
				DialogHelper.hideProgressDialog();
				isChanging = false;
			}
		});
	}
	
	@Override
	public void dismiss() {

		// Clearing here means a reopened dialog starts empty, whichever path dismissed it.
		realNameEdit.setText("");
		idCardEdit.setText("");
		super.dismiss();
	}

	private void handleFcm(int result) {

		// Reply 2 stores "1" and reply 1 stores "-1", and both close the dialog. Any other reply
		// stores "0", shows a toast and leaves the dialog open for another try.
		if(result == 2){
			UserApi.getInstance().setFcm("1");
			dismiss();
		}else if (result == 1) {
			UserApi.getInstance().setFcm("-1");
			dismiss();
		} else {
			UserApi.getInstance().setFcm("0");
			ToastUtils.showLong("认证失败");
		}

		// These steps run for every reply, including the one that keeps the dialog open.
		GrDialogConfig.getInstance().setHomeBack(false);
		GrHomeDialog.getInstance(getActivity(), false).setFcmStuta();
		
		if(handler != null){
			Message msg = new Message();
			msg.what = 100202;
			msg.arg1 = result;
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public void show() {
		super.show();
		BaseApi.getInstance().uploadSDKBehavior(28);
	}


	/**
	 * Shared by back, key and outside-touch handling. If the keyboard is open for either field it
	 * is only hidden. A later gesture then reaches the dismiss or toast branch.
	 */
	private void dialogHide() {
		boolean isOpen = false;

		if(Util.checkInputMethodVisible(getActivity(), idCardEdit) || Util.checkInputMethodVisible(getActivity(), realNameEdit)){
			isOpen = true;
		}

		LogUtil.i("isOpen : " + isOpen);

		if (isOpen) {
			Util.hideSoftInputForDialogFragment(idCardEdit, getActivity());
		} else {
			if(type == 0)
				dismiss();
			else
				ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dialogHide();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			dialogHide();

		}
		return false;
	}
	
	@Override
	public void onStart() {
		// Sizes the dialog from the skin's window size with a factor of 0.9.
		onStart(SkinUtils.getWindowSize(),0.9);
	}

	@Override
	public void onTouchOutside() {
		dialogHide();
		
	}
}
