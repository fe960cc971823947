/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. Launch extras
 * set the mode and prefill the phone field. The fragment checks the input, shows a loading state
 * and hands requests to Presenter, which calls back with the result. A successful reset caches a
 * new User with the returned token and, unless the mode is "login", also logs out through
 * MLFuseGameSDK.
 */
package com.ellarel.sdk.inner.module.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

public class ForgetPwdFragment extends BaseFragment implements Contract.View, View.OnClickListener {
    Contract.Presenter mPresenter;
    //type 区分是否登陆完成    login 代表未登陆
    String type = "";
    EditText et_username, et_phonecode, et_pwd;
    TextView tv_btn_get;
    /**
     * Filled from the ml_user_name extra and left empty when that extra is absent; onResume copies
     * it into the phone field only when it is non-empty.
     */
    String userName = "";
    /**
     * Set only in the commit branch of onClick and read back in commitSuccess; pwd keeps the plain
     * trimmed text, not the hash.
     */
    String phone, pwd;

    public ForgetPwdFragment() {
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the mode and user name from the ml_game_extra bundle. A missing intent or bundle
        // leaves both at their empty defaults, which commitSuccess treats like a logged-in mode.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle b = intent.getBundleExtra("ml_game_extra");
            if (b != null) {
                type=b.getString("ml_fp_type","");
                userName = b.getString("ml_user_name", "");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_forget_pwd"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "btn_commit")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_back")).setOnClickListener(this);
        et_username = view.findViewById(MRecsource.getId(getActivity(), "et_username"));
        et_pwd = view.findViewById(MRecsource.getId(getActivity(), "et_pwd"));
        et_phonecode = view.findViewById(MRecsource.getId(getActivity(), "et_phonecode"));
        tv_btn_get = view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get"));
        tv_btn_get.setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_eye")).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the password only while the eye is held down. Returning true consumes the
                // touch, so the view also receives the ACTION_UP that masks the password again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //设置为可见的密码
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                        //设置成为看不见内容的密码
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(userName)) {
            et_username.setText(userName);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getVerifyCodeSuccess() {
        hideLoading();
        toast("获取验证码成功...");
    }

    @Override
    public void getVerifyCodeFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void commitSuccess(String token) {
        hideLoading();
        toast("修改成功...");
        // Hashes the plain pwd with the same call used in onClick, so the cached User holds the
        // same hash that was passed to commitVerify.
        String md5Pwd = Utils.getMD5Str(pwd);
        User u = new User(phone, "", token, md5Pwd);
        UserRepository.getInstance().cacheUser(u);
        // Example: a launch with ml_fp_type "login" skips the logout, while a launch with no
        // extras leaves type as "", so the current session is logged out before the activity
        // closes.
        if(!"login".equals(type)){
            MLFuseGameSDK.getInstance().sendLogout();
        }
        finishActivity();
    }

    @Override
    public void commitFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MRecsource.getId(getActivity(), "btn_commit")) {//提交
            phone = et_username.getText().toString().trim();
            pwd = et_pwd.getText().toString().trim();
            String phoneCode = et_phonecode.getText().toString().trim();
            // All three fields must be non-empty after trimming; otherwise a toast is shown, and
            // neither the loading state nor the request starts.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(phoneCode)) {
                toast("请确保输入正确");
                return;
            }
            showLoading();
            String md5Pwd = Utils.getMD5Str(pwd);
            mPresenter.commitVerify(phone, phoneCode, md5Pwd);
        } else if (id == MRecsource.getId(getActivity(), "tv_btn_get")) {//获取验证码
            // This local phone shadows the field, so requesting a code never changes the phone
            // that commitSuccess caches.
            String phone = et_username.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast("请输入手机号码");
                return;
            }
            mPresenter.getVerifyCode(phone);
        } else if (id == MRecsource.getId(getActivity(), "img_btn_back")) {//返回
            finishActivity();
        }
    }
}
