/*
 * Account-and-password registration screen. The constructor creates the presenter, which hands
 * itself back through setPresenter. onCreateView binds the fields and buttons. A register click
 * reads the inputs, hashes the password and asks the presenter to register. The presenter then
 * calls either registerSuccess, which caches the new user, reports registration and login to
 * tracking and continues the login flow, or registerFail, which shows the message.
 */
package com.ellarel.sdk.inner.module.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

public class RegisterFragment extends BaseLoginFragment implements Contract.View, View.OnClickListener {

    Contract.Presenter presenter;

    /**
     * The Presenter constructor calls setPresenter on this fragment, so presenter is set before
     * any view is built.
     */
    public RegisterFragment() {
        new Presenter(this);
    }

    EditText et_userorphone;
    EditText et_pwd;
    CheckBox cb_acceptAgreement;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_reg_ower"), container, false);

        cb_acceptAgreement = (CheckBox) view.findViewById(MRecsource.getId(getActivity(), "cb_acceptAgreement"));
        et_pwd = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_pwd"));
        et_userorphone = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_userorphone"));

        //注册
        view.findViewById(MRecsource.getId(getActivity(), "btn_reg")).setOnClickListener(this);
        //后退
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_back")).setOnClickListener(this);
        //眼睛显示或者隐藏
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_eye")).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The password shows only while the eye button is held: ACTION_DOWN reveals it and
                // ACTION_UP masks it again, and returning true consumes the whole touch gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置可见
                        break;
                    case MotionEvent.ACTION_UP:
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置不可见
                        break;
                }

                return true;
            }
        });

        doCreateView(view, savedInstanceState);
        return view;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the login fragment and finishes the host activity, and the key event is still
        // passed on to the base class.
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
    public void registerSuccess(LoginDao data) {
        hideLoading();

        if (data != null) {
            //加密
            String md5Pwd = Utils.getMD5Str(pwd);
            // The cached User stores the MD5 of the plain password kept in pwd at click time,
            // which is the same hash that was sent with the request.
            User user = new User(data.getUsername(), data.getUid(), data.getAccessToken(), md5Pwd);
            //记录当前登陆用户的信息
            UserRepository.getInstance().cacheUser(user);
            // A new account counts as logged in at once, so registration and then login are both
            // reported, with empty strings for the values not supplied here.
            TrackManager.getInstance().reg(getActivity(), user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", Common.PARNET_MARK);
            TrackManager.getInstance().login(getActivity(), user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", "", Common.PARNET_MARK);
            // The server token and the two ID-card flags from the reply are passed to the base
            // fragment, which picks the next step.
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

    /***************************************
     * onClick
     *********************************************/
    String username;
    /**
     * Holds the trimmed plain password from the last register click; registerSuccess reads it
     * again to build the cached User.
     */
    String pwd;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MRecsource.getId(v.getContext(), "btn_reg")) {
            if (!checkAcceptAgreement()) return;

            username = et_userorphone.getText().toString().trim();
            pwd = et_pwd.getText().toString().trim();
            // Only the MD5 hash goes to the server, together with an empty mobile, partner mark
            // and channel mark and a device id from Utils.
            String md5pwd = Utils.getMD5Str(pwd);
            presenter.register(username, md5pwd, "", Utils.getUniquePsuedoID(), "", "");

        } else if (id == MRecsource.getId(v.getContext(), "img_btn_back")) {
            openFragment("login");
            finishActivity();

        }
    }


}
