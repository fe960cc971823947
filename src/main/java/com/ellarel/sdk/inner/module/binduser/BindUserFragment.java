/*
 * Shows a form that binds the platform user passed in through the activity intent to a new
 * username and password, with an optional phone number. A commit click validates the fields and
 * hands the hashed password and the user's access token to the presenter. The presenter answers
 * through commitSuccess or commitFail. On success the old platform record is deleted and the bound
 * account is cached as a User with its stored password. A tracking login is then sent and the base
 * class continues the login flow.
 */
package com.ellarel.sdk.inner.module.binduser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.source.PlatformUserRespository;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

public class BindUserFragment extends BaseLoginFragment implements Contract.View, View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = BindUserFragment.class.getName();
    /**
     * Set by the Presenter constructor through setPresenter, so it is ready before any click
     * reaches onClick.
     */
    Contract.Presenter mPresenter;
    EditText et_username, et_pwd, et_pwd_2, et_phone;

    /**
     * The platform user read from the intent; its access token goes into the bind request, and its
     * type is changed after a successful bind.
     */
    PlatformUser user;

    /**
     * The trimmed password from the last commit click, kept so commitSuccess can store it once the
     * server answers.
     */
    String pwd;

    public BindUserFragment() {
        // the presenter registers itself through setPresenter
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("ml_game_extra");
            // Without a user to bind there is nothing to show, so the activity is closed.
            user = bundle.getParcelable("ml_fuse_user");
            if (user == null)
                finishActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_bind_user"), container, false);
        rootView.findViewById(MRecsource.getId(getActivity(), "btn_commit")).setOnClickListener(this);
        rootView.findViewById(MRecsource.getId(getActivity(), "img_btn_1")).setOnClickListener(this);
        rootView.findViewById(MRecsource.getId(getActivity(), "img_btn_2")).setOnClickListener(this);
        rootView.findViewById(MRecsource.getId(getActivity(), "img_btn_3")).setOnClickListener(this);
        rootView.findViewById(MRecsource.getId(getActivity(), "img_btn_4")).setOnClickListener(this);

        et_username = (EditText) rootView.findViewById(MRecsource.getId(getActivity(), "et_username"));
        et_pwd = (EditText) rootView.findViewById(MRecsource.getId(getActivity(), "et_pwd"));
        et_pwd_2 = (EditText) rootView.findViewById(MRecsource.getId(getActivity(), "et_pwd_2"));
        et_phone = (EditText) rootView.findViewById(MRecsource.getId(getActivity(), "et_phone"));


        return rootView;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void commitSuccess(LoginDao loginDao) {
        hideLoading();
        if (loginDao != null) {
            String newPwd = "";
            // A 32-character value is stored as it is; any other length is hashed first, so a
            // typed password such as abc12345 is stored as its MD5 string.
            if (pwd.length() != 32) //是否已经是MD5后的结果
                newPwd = Utils.getMD5Str(pwd);
            else
                newPwd = pwd;
            user.setType(1);
            // The record under the old uid is removed before the bound account, which carries both
            // the new and the old uid and username, is cached.
            PlatformUserRespository.getInstance().delete(loginDao.getOldUid());
            User haveBindUser = new User(loginDao.getUsername(), loginDao.getUid(), loginDao.getAccessToken(), newPwd, loginDao.getOldUid(), loginDao.getOldUsername());
            UserRepository.getInstance().cacheUser(haveBindUser);
            TrackManager.getInstance().login(getActivity(), haveBindUser.getPayOrTrackOrForGameUsername(), haveBindUser.getPayOrTrackOrForGameUid(), "", "", Common.CHANNEL_MARK);
            // Hands the cached user, the server token and the two id-card values to the base class
            // to finish the flow.
            startBindIdentifyFragmentOrSendLoginStatus(haveBindUser, loginDao.getServerAccessToken(), loginDao.getSetIdCard(), loginDao.getBindIdCard());
        } else {
            toast("绑定失败...");
        }
    }

    @Override
    public void commitFail(String errorMsg) {
        hideLoading();
        toast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MRecsource.getId(getActivity(), "btn_commit")) {

            String username = et_username.getText().toString().trim();
            pwd = et_pwd.getText().toString().trim();
            String pwd2 = et_pwd_2.getText().toString().trim();
            // Checks run in order and stop at the first failure with a toast: empty username,
            // either password empty, then the two passwords differing.
            if (TextUtils.isEmpty(username)) {
                toast("请输入正确用户名");
                return;
            }
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
                toast("请输入密码");
                return;
            }
            if (!pwd.equals(pwd2)) {
                toast("两次输入密码不一致，请从新输入");
                return;
            }
            String phone = et_phone.getText().toString().trim();
            // The normalized phone is written back into the field so the user sees the value that
            // is sent.
            phone = Utils.checkPhone(phone);
            et_phone.setText(phone);
            // Only the MD5 of the password goes into the request; the raw text stays in pwd for
            // commitSuccess.
            mPresenter.commitBindUser(username, Utils.getMD5Str(pwd), user.getAccessToken(), phone);

        } else if (id == MRecsource.getId(getActivity(), "img_btn_1")) {
            // The four image buttons each clear one field: 1 username, 2 phone, 3 password, 4
            // repeated password.
            et_username.setText("");

        } else if (id == MRecsource.getId(getActivity(), "img_btn_2")) {
            et_phone.setText("");

        } else if (id == MRecsource.getId(getActivity(), "img_btn_3")) {
            et_pwd.setText("");

        } else if (id == MRecsource.getId(getActivity(), "img_btn_4")) {
            et_pwd_2.setText("");

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
