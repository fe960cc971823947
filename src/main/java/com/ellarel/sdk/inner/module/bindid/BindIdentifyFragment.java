/*
 * Collects a real name and an identity number, sends them to the presenter, and uses the bind mode
 * read in onCreate to decide how a success or a close ends the screen. The constructor creates the
 * Presenter, which calls setPresenter back, so mPresenter is set before any click. onCreate reads
 * the user, the mode and the server token from the activity's "ml_game_extra" bundle. onClick
 * checks the input and calls commitVerify, and the presenter answers through commitSuccess,
 * commitFail or exitGame. Mode 1 forces binding, mode 2 only closes, and any other mode reports a
 * login success to MLFuseGameSDK when the screen ends.
 */
package com.ellarel.sdk.inner.module.bindid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;

/**
 * 实名制 fragment
 */
public class BindIdentifyFragment extends BaseFragment implements Contract.View, View.OnClickListener {

    EditText et_identify;
    EditText et_username;

    String realName;
    String identifyCode;

    //用户信息
    User userInfo;

    /**
     * Passed as the last argument of sendLogin. It is empty when the bundle has no
     * "ml_user_server_token".
     */
    String serverAccessToken;

    /**
     * Picks the close and success behaviour: 1 asks before exiting the process, 2 only closes, and
     * any other value reports a login success. It stays 0 when no bundle arrives, while a bundle
     * without the key gives 2.
     */
    int bindIdentifyType = 0;

    Contract.Presenter mPresenter;

    public BindIdentifyFragment() {
        //Presenter 创建时会通过 setPresenter 绑定到当前 View
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("ml_game_extra");
            if(bundle != null) {
                userInfo = bundle.getParcelable("ml_user_info");
                bindIdentifyType = bundle.getInt("ml_bind_id_type", 2);
                serverAccessToken = bundle.getString("ml_user_server_token", "");

                // No mode can check or report a login without a user, so the page closes at once.
                if(userInfo == null) {
                    //用户信息为空
                    finishActivity();

                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without calling super.onKeyDown, so the base class never
        // handles them here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_bind_identify"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "btn_commit")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_close")).setOnClickListener(this);

        et_username = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_username"));
        et_identify = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_identify"));
        return view;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void commitSuccess(String msg) {
        hideLoading();
        toast("修改成功...");

        // Every mode except 2 sends the same login-success event that the close button sends in
        // the anti-addiction branch, then the screen finishes.
        if(bindIdentifyType != 2) {
            MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_SUCCESS, userInfo.getPayOrTrackOrForGameUid(), userInfo.getPayOrTrackOrForGameUsername(), serverAccessToken);
        }

        finishActivity();
    }

    @Override
    public void commitFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void exitGame(String msg) {
        toast(msg);
        // Reached when the server reports an age under 18. This ends the whole process, not just
        // this screen.
        System.exit(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == MRecsource.getId(getActivity(), "btn_commit")) {
            realName = et_username.getText().toString().trim();
            identifyCode = et_identify.getText().toString().trim();
            if(TextUtils.isEmpty(realName) || TextUtils.isEmpty(identifyCode)) {
                toast("请确保输入正确");
                return;
            } else if(identifyCode.length() != 18 && identifyCode.length() != 15) {
                toast("请确保输入正确");
                return;
            }

            // commitSuccess and commitFail hide this loading indicator. exitGame does not hide it,
            // because it exits the process.
            showLoading();
            // The access token goes in the sid slot; realName here is the name typed by the
            // user.
            mPresenter.commitVerify(userInfo.getUsername(), userInfo.getUid(), userInfo.getAccessToken(), realName, identifyCode);
        } else if(id == MRecsource.getId(getActivity(), "img_btn_close") ) {

            if(bindIdentifyType == 1) {
                //强制绑定
                new AlertDialog.Builder(getActivity()).setMessage("根据相关规定，未进行实名制将无法获取游戏服务，确定退出么？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming ends the process. The cancel button has a null
                                // listener, so it only dismisses the dialog and the screen stays
                                // open.
                                System.exit(0);
                            }
                        }).setNegativeButton("取消", null)
                        .show();

            } else if (bindIdentifyType == 2) {
                //解除， 不做任何操作
                finishActivity();
            } else {
                //防沉迷
                MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_SUCCESS, userInfo.getPayOrTrackOrForGameUid(), userInfo.getPayOrTrackOrForGameUsername(), serverAccessToken);
                finishActivity();
            }

        }

    }

}
