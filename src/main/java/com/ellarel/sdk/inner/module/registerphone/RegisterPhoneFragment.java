/*
 * Phone-number registration screen that enforces an order: the user first requests an SMS code.
 * Only after getVetifyCodeSuccess sets hasGetVerifyCode does the register button send the phone
 * number, hashed password and code through the presenter. The presenter is created in the
 * constructor and sets itself back through setPresenter. On success the new user is cached with
 * the password hash, registration and login are tracked, and the base fragment continues the login
 * flow. Failures show the server or exception message.
 */
package com.ellarel.sdk.inner.module.registerphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

public class RegisterPhoneFragment extends BaseLoginFragment implements View.OnClickListener, Contract.View {

    TextView tv_btn_get;
    EditText et_sec;
    EditText et_phone;
    EditText et_phonecode;

    private Contract.Presenter presenter;


    /**
     * 是否已经请求了验证码
     */
    boolean hasGetVerifyCode = false;

    public RegisterPhoneFragment() {
        new Presenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_reg_phone"), container, false);
        //---------------------------
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_back")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "btn_reg")).setOnClickListener(this);
        tv_btn_get = (TextView) view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get"));
        et_sec = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_sec"));
        et_phone = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_phone"));
        et_phonecode = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_phonecode"));

        tv_btn_get.setOnClickListener(this);
        //---------------------------
        doCreateView(view, savedInstanceState);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the login fragment and finishes the activity, and the key is still passed on
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openFragment("login");
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /***************************************
     * override
     *********************************************/
    @Override
    public void onClick(View v) {
        String phone;
        int id = v.getId();
        if (id == MRecsource.getId(getActivity(), "img_btn_back")) {
            openFragment("login");
            finishActivity();

        } else if (id == MRecsource.getId(getActivity(), "btn_reg")) {
            // A register click without a received code is refused before any input is read.
            if (!hasGetVerifyCode) {
                toast("请获取验证码");
                return;
            }
            phone = et_phone.getText().toString().trim();
            pwd = et_sec.getText().toString().trim();
            String phoneCode = et_phonecode.getText().toString().trim();
            // The channel mark is sent empty, and so is the partner mark in the call below.
            String channelMark = "";
            // All three fields must be non-empty after trimming; only then is the loading
            // indicator shown, and registerSuccess or registerFail hides it.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phoneCode)) {
                showLoading();

                String pwdmd5 = Utils.getMD5Str(pwd);
                presenter.register(phone, pwdmd5, phoneCode, Utils.getUniquePsuedoID(), "", channelMark);
            } else {
                toast("请输入正确的信息");
            }

        } else if (id == MRecsource.getId(getActivity(), "tv_btn_get")) {
            // Further requests are blocked once a code has arrived; a failed request leaves the
            // flag false, so the user can try again.
            if (hasGetVerifyCode) {
                toast("已经获取了验证码");
                return;
            }

            phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast("请输入手机号码");
                return;
            }

            // The agreement check runs after the phone-number check and gates only the code
            // request; registering relies on the code having been obtained first.
            if (!checkAcceptAgreement()) return;
            presenter.getVetifyCode(phone);
        }

    }

    /***************************************
     * 子方法
     *********************************************/
    @Override
    public void getVetifyCodeSuccess() {
        hasGetVerifyCode = true;
        toast("已取得验证码");
        tv_btn_get.setText("已取得验证码");
    }

    @Override
    public void getVetifyCodeFail(String msg) {
        toast(msg);
    }

    /**
     * Holds the trimmed plain password from the last register click; registerSuccess hashes it
     * again for the cached User, which matches the hash that was sent.
     */
    String pwd;

    @Override
    public void registerSuccess(LoginDao data) {
        hideLoading();
        if (data != null) {
            //加密
            String md5Pwd = Utils.getMD5Str(pwd);
            User user = new User(data.getUsername(), data.getUid(), data.getAccessToken(), md5Pwd);
            //记录当前登陆用户的信息
            UserRepository.getInstance().cacheUser(user);
            // A phone sign-up is reported as a registration and then as a login, because the new
            // account is logged in at once.
            TrackManager.getInstance().reg(getActivity(), user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", Common.PARNET_MARK);
            TrackManager.getInstance().login(getActivity(), user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", "", Common.PARNET_MARK);
            // The server token and the ID-card flags from the reply are handed to the base
            // fragment, which decides what follows.
            startBindIdentifyFragmentOrSendLoginStatus(user, data.getServerAccessToken(), data.getSetIdCard(), data.getBindIdCard());
        } else {
            toast("登陆失败...");
        }
    }

    @Override
    public void registerFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }
}
