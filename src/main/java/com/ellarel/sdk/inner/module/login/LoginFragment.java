/*
 * Runs the login screen: account and password login, visitor login, and links to registration and
 * password recovery. On creation it loads saved users and keeps the first; setdata prefills the
 * fields from that user, but only while resumed and only when both fields are empty. login()
 * hashes the password and the presenter sends it. loginSuccess then caches the user, reports a
 * tracking login and hands over to startBindIdentifyFragmentOrSendLoginStatus. Visitor login
 * screenshots the generated credentials to the gallery, then waits for a dialog confirmation
 * before caching and tracking.
 */
package com.ellarel.sdk.inner.module.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.data.bean.Visitor;
import com.ellarel.sdk.data.source.DataSource;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

import java.util.List;

public class LoginFragment extends BaseLoginFragment implements View.OnClickListener,Contract.View,TextView.OnEditorActionListener{

    /**
     * Set by setPresenter from the Presenter created in the constructor.
     */
    Contract.Presenter presenter;
    CheckBox cb_chack;
    /**
     * Trimmed password from the last login() call. loginSuccess reads it again to build the stored
     * hash, so it must be set before a login result arrives.
     */
    String pwd;
    /**
     * First user returned by UserRepository.getAll. Its presence blocks visitor login and supplies
     * the prefilled username and password.
     */
    private User mUser;
    /**
     * True between onResume and onPause. It lets the asynchronous user load prefill the fields
     * only while the screen is resumed, because onResume also calls setdata itself.
     */
    private boolean hasResume = false;

    public LoginFragment() {
        new Presenter(this);
    }

    EditText et_username,et_pwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(),"ml_frg_login_common"),container,false);
        view.findViewById(MRecsource.getId(getActivity(),"tv_btn_reg")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"tv_btn_forget_pwd")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"tv_btn_reg_phone")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_u")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_p")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"btn_login_visitor")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"btn_login")).setOnClickListener(this);

        et_username = (EditText) view.findViewById(MRecsource.getId(getActivity(),"et_username"));
        et_username.setOnEditorActionListener(this);
        et_pwd = (EditText) view.findViewById(MRecsource.getId(getActivity(),"et_pwd"));
        et_pwd.setOnEditorActionListener(this);
        cb_chack = (CheckBox)view.findViewById(MRecsource.getId(getActivity(),"cb_chack"));
        doCreateView(view,savedInstanceState);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MRecsource.getId(v.getContext(),"tv_btn_reg")){
            Bundle bundle = new Bundle();
            // Both registration links use request code 7000 and close this activity. Find-password
            // uses the same code but keeps this screen open, with ml_fp_type set to login.
            startActivityForResult(buildIntent(v.getContext(),"register",bundle), 7000);
            finishActivity();
        }else if (id == MRecsource.getId(v.getContext(),"tv_btn_forget_pwd")){
            Bundle b = new Bundle();
            b.putString("ml_fp_type", "login");
            startActivityForResult(buildIntent(v.getContext(),"findpwd", b), 7000);
        }else if (id == MRecsource.getId(v.getContext(),"tv_btn_reg_phone")){
            Bundle bundle = new Bundle();
            startActivityForResult(buildIntent(v.getContext(),"register.phone",bundle), 7000);
            finishActivity();
        }else if (id == MRecsource.getId(v.getContext(),"img_btn_u")){
            et_username.setText("");
        }else if (id == MRecsource.getId(v.getContext(),"img_btn_p")){
            et_pwd.setText("");
        }else if (id == MRecsource.getId(v.getContext(), "btn_login_visitor")){
            // When a saved account exists, visitor login is refused and the user is asked to log
            // in with that account instead.
            if (mUser != null){
                toast("检测到你有账户，请输入信息登陆");
            }else {
                if (checkAcceptAgreement()){
                    showLoading();
                    // Visitor login sends an empty username and empty marks, and identifies the
                    // device by Utils.getUniquePsuedoID.
                    presenter.visitorLogin("",Utils.getUniquePsuedoID(),"","");
                }
            }
        }else if(id == MRecsource.getId(v.getContext(), "btn_login")) {
            if (checkAcceptAgreement()){
                login();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load may finish after onResume has already called setdata, so the result is posted
        // and applied only if the fragment is still resumed.
        UserRepository.getInstance().getAll(new DataSource.LoadCallback<User>() {
            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onLoaded(List<User> users) {
                if (users != null && users.size() > 0){
                    mUser = users.get(0);
                    MLLog.d("user:"+mUser.getUid()+" username:"+mUser.getUsername());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (hasResume){
                                setdata();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the presenter's latest request and stops later user loads from prefilling.
        presenter.unsubscribe();
        hasResume = false;
        //保存选择自动登陆框的数据
        boolean isChecked = cb_chack.isChecked();
        // Stored under ml_auto_login on every pause, whatever the login outcome.
        SPUtils.put(getActivity(),"ml_auto_login",isChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        hasResume = true;
        setdata();
    }

    /**
     * 忽略返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false here instead of reaching the superclass handler; all other
        // keys pass through to it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 填充之前保存的数据
     */
    void setdata(){
        // Text the user has typed is never overwritten. Only when both fields are empty are the
        // saved username and password filled in, and the saved password is the 32-character hash
        // cached by loginSuccess.
        String sPwd = et_pwd.getText().toString();
        String sName = et_username.getText().toString();
        if (TextUtils.isEmpty(sPwd) && TextUtils.isEmpty(sName)){
            final User user = mUser;
            if (user != null){
                if (user.getUsername() != null){
                    et_username.setText(user.getUsername());
                }
                if (user.getPwd() != null){
                    et_pwd.setText(user.getPwd());
                }
            }
        }
    }

    void login(){
        String username = et_username.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)){
            showLoading();
            String md5Str = pwd;
            // A 32-character value is taken as already hashed, for example the stored hash that
            // setdata fills in, and is sent unchanged. Any other length, such as an 8-character
            // typed password, is hashed with Utils.getMD5Str first.
            if (md5Str.length() != 32){
                md5Str = Utils.getMD5Str(pwd);
            }
            presenter.login(username,md5Str, "","");
        }else {
            toast("请输入正确信息");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the username field moves the cursor to the end of the password. Done on the
        // password field starts login if the agreement is accepted. Returning false leaves the
        // default editor handling in place.
        if (v.getId() == et_username.getId()){
            int length = et_pwd.getText().length();
            if (length > 0){
                et_pwd.setSelection(length);
            }
        }else if (v.getId() == et_pwd.getId()){
            if (checkAcceptAgreement()){
                login();
            }
        }
        return false;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loginSuccess(LoginDao data) {
        hideLoading();
        if (data != null){
            String md5Str = "";
            // Applies the same 32-length rule as login(), so the cached password equals the value
            // that was sent.
            if (pwd.length() != 32){
                md5Str = Utils.getMD5Str(pwd);
            }else {
                md5Str = pwd;
            }
            // Username and uid come from the server response, not from the typed text.
            final User user = new User(data.getUsername(),data.getUid(),data.getAccessToken(),md5Str,data.getOldUid(), data.getOldUsername());
            //保存登陆信息到数据库
            UserRepository.getInstance().cacheUser(user);

            // Tracking uses the pay/track username and uid from the User together with
            // Common.PARNET_MARK.
            TrackManager.getInstance().login(getActivity(),user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", "",Common.PARNET_MARK);

            startBindIdentifyFragmentOrSendLoginStatus(user, data.getServerAccessToken(), data.getSetIdCard(), data.getBindIdCard());
        }else {
            toast("登陆失败...");
        }

    }

    @Override
    public void loginFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void visitorLoginSuccess(final Visitor visitor) {
        hideLoading();
        if (visitor != null){
            // The generated credentials are written into the fields before the fragment's view is
            // screenshotted, so the saved image shows them.
            et_pwd.setText(visitor.getPassword());
            et_pwd.setInputType(InputType.TYPE_NULL);
            et_username.setText(visitor.getUsername());
            // When the fragment is detached, no screenshot or dialog is made and the visitor is
            // not cached here.
            if (getActivity() != null){
               Bitmap bitmap = Utils.getScreenShot(getView());
                String fileName = "ml_"+visitor.getUsername();
                boolean saved = Utils.saveBmp2Gallery(getActivity(), bitmap, fileName);
                if (saved){
                    toast("用户信息已经保存在本地，文件名："+fileName);
                }
                // The dialog appears whether or not the image was saved; saved only chooses which
                // message it shows.
                goForGame(visitor, saved);
            }
        }else {
            toast("游客登陆失败，游客可尝试注册账户。。");
        }

    }

    /**
     * The dialog cannot be cancelled, so only its confirm button continues. That step caches the
     * user with the hashed visitor password, reports both a registration and a login to tracking,
     * and then proceeds the same way as an account login.
     */
    void goForGame(final Visitor visitor, boolean saved){
        new AlertDialog.Builder(getActivity())
                .setTitle("友情提示")
                .setMessage(saved ? "游客注册已经成功，信息已经截图保存，可在相册内查看。为了保护信息安全，请尽快绑定手机号码并且修改密码"
                        : "游客注册已经成功，截图保存失败，请记下账号和密码。为了保护信息安全，请尽快绑定手机号码并且修改密码")
                .setCancelable(false)
                .setPositiveButton("登入游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter has already saved this visitor with an empty password;
                        // this cache call stores the MD5 of the real password instead.
                        String md5Str = Utils.getMD5Str(visitor.getPassword());
                        final User user = new User(visitor.getUsername(), visitor.getUid(), visitor.getAccessToken(), md5Str);
                        //保存登陆信息到数据库
                          UserRepository.getInstance().cacheUser(user);

                        TrackManager.getInstance().reg(getActivity(),user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(),"",Common.PARNET_MARK);
                        TrackManager.getInstance().login(getActivity(),user.getPayOrTrackOrForGameUsername(), user.getPayOrTrackOrForGameUid(), "", "",Common.PARNET_MARK);
                        startBindIdentifyFragmentOrSendLoginStatus(user, visitor.getServerAccessToken(), visitor.getSetIdCard(), visitor.getBindIdCard());
                    }
                }).show();
    }

    @Override
    public void visitorLoginFail(String msg) {
        hideLoading();
        toast(msg);
    }
}
