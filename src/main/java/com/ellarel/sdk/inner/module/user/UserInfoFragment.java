/*
 * Shows the cached user's account details and routes taps on its rows to follow-up screens. The
 * constructor creates the presenter, which calls back setPresenter. onCreate reads the cached
 * user, onResume asks the presenter for fresh info whenever a user is cached, and getInfoSuccess
 * fills the text fields and records the phone number and identity flag that onClick later
 * consults. Every row except close needs a cached user, and each navigation starts another
 * activity and then finishes this one.
 */
package com.ellarel.sdk.inner.module.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.data.bean.UserInfo;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.inner.config.Common;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.utils.MRecsource;

public class UserInfoFragment extends BaseLoginFragment implements Contract.View,View.OnClickListener {


    /**
     * Set by the Presenter constructor through setPresenter, so it is ready before any lifecycle
     * callback runs.
     */
    Contract.Presenter mPresenter;
    private TextView tv_username;
    private TextView tv_uid;
    private TextView tv_phone;
    private TextView tv_identify_detail;
    /**
     * Becomes true only when the fetched info shows a bound identity card; it stays false if the
     * fetch fails, so the identity row then still opens binding.
     */
    private boolean hasBindIdentify = false;
    private TextView tv_code_version;
    private User mUser;
    /**
     * Filled from the fetched mobile number; empty means no phone is known, which makes the phone
     * row open binding instead of verification.
     */
    private String phone = "";

    public UserInfoFragment() {
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUser is null when no user is cached. In that case onResume sends no request, the
        // fields stay blank and the rows only ask the user to log in.
        mUser = UserRepository.getInstance().getCacheUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are fetched by resource name through MRecsource, so these strings
        // must match the packaged layout.
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_custom_detail"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_close")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_left_3")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_left_4")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_left_5")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_left_6")).setOnClickListener(this);
        tv_username = view.findViewById(MRecsource.getId(getActivity(), "tv_username"));
        tv_uid = view.findViewById(MRecsource.getId(getActivity(), "tv_uid"));
        tv_phone = view.findViewById(MRecsource.getId(getActivity(), "tv_phone"));
        tv_identify_detail = view.findViewById(MRecsource.getId(getActivity(), "tv_identify_detail"));
        tv_code_version = view.findViewById(MRecsource.getId(getActivity(), "tv_code_version"));
        tv_code_version.setText(Common.SDK_CODE_VERSION);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the info; both presenter
        // callbacks hide the loading indicator again.
        if (mUser != null){
            showLoading();
            mPresenter.getUserInfo(getActivity(),mUser.getAccessToken());
        }
    }

    @Override
    public void getInfoSuccess(UserInfo.Info info) {
        hideLoading();
        // A successful reply that carries no data is still shown as a load failure.
        if (info != null){
            tv_username.setText(info.getUsername());
            tv_uid.setText(info.getUid());
            tv_phone.setText(info.getMobile());
            phone = info.getMobile();
            // Only the value 1 marks a bound card; any other value leaves the label and the flag
            // untouched.
            if (info.getBind_id_card() == 1){
                tv_identify_detail.setText("已绑定");
                hasBindIdentify = true;
            }
        }else {
            toast("加载数据失败");
        }
    }

    @Override
    public void getInfoFail(String message) {
        hideLoading();
        toast(message);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close is checked first so it works even with no cached user; every later branch reads
        // mUser.
        if (id == MRecsource.getId(getActivity(), "img_btn_close")) {
            finishActivity();
        } else if (mUser == null) {
            toast("请登陆...");
        } else if (id == MRecsource.getId(getActivity(), "img_left_3")) {
            Bundle param = new Bundle();
            param.putString("ml_user_name",mUser.getUsername());
            Intent intent = buildIntent(view.getContext(), "findpwd", param);
            view.getContext().startActivity(intent);
            finishActivity();
        } else if (id == MRecsource.getId(getActivity(), "img_left_4")) {
            //验证手机号
            if (TextUtils.isEmpty(phone)){
                 // With no phone on record, binding starts at once; otherwise the old number has
                 // to be verified first through the dialog below.
                 Bundle param = new Bundle();
                param.putString("ml_user_name",mUser.getUsername());
                Intent intent = buildIntent(view.getContext(), "bind.phone", param);
                getActivity().startActivity(intent);
                finishActivity();
            }else {
                // The positive button opens MLGameActivity with the verify.phone action, putting
                // the current phone and username in the ml_game_extra bundle; the negative button
                // only dismisses the dialog.
                new AlertDialog.Builder(getContext()).setTitle("绑定新手机").
                        setMessage("为了用户信息安全，需要对旧手机号码进行校验，校验成功后才能绑定新的手机号码。").
                        setPositiveButton("校验手机号码", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Bundle gameData = new Bundle();
                                gameData.putString("ml_game_content_name","ml_activity_default");
                                gameData.putString("action","verify.phone");
                                gameData.putString("ml_user_phone",phone);
                                gameData.putString("ml_user_name",mUser.getUsername());
                                Intent intent = new Intent();
                                intent.putExtra("ml_game_extra", gameData);
                                intent.setClass(getActivity(), MLGameActivity.class);
                                getActivity().startActivity(intent);
                                finishActivity();
                            }
                        }).
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).show();
            }
        } else if (id == MRecsource.getId(getActivity(), "img_left_5")) {
            //实名认证
            if (!hasBindIdentify){
                // A tap on an account whose card is known to be bound does nothing; before the
                // info arrives the flag is still false, so binding opens.
                startBindIdentifyFragmentOrSendLoginStatus(mUser,"", 2,0);
            }
        } else if (id == MRecsource.getId(getActivity(), "img_left_6")) {
            // Starts the order.record action with an empty bundle, then closes this screen.
            Bundle param = new Bundle();
            Intent intent = buildIntent(view.getContext(), "order.record", param);
            view.getContext().startActivity(intent);
            finishActivity();
        }
    }
}
