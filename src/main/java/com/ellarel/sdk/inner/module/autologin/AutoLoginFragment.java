/*
 * Shows the most recent cached account and logs it in with its stored uid and access token. In
 * onCreate, accounts load from UserRepository and the first one becomes mUser; a popup lets the
 * user pick another. A login starts from btn_login, or from onResume when the "ml_auto_login" flag
 * is set, after a 2 s delay behind a cancelable loading dialog. The Presenter reports back through
 * loginSuccess and loginFail. On success the account is re-cached and tracked, then handed to
 * startBindIdentifyFragmentOrSendLoginStatus. subscribe and unsubscribe follow onResume and
 * onPause, and hasResume guards view updates from the load callback.
 */
package com.ellarel.sdk.inner.module.autologin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.data.source.DataSource;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.inner.data.LoginDaoForAccessToken;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.BaseLoginFragment;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.widget.LoadingDialogCancleable;

import java.util.ArrayList;
import java.util.List;

public class AutoLoginFragment extends BaseLoginFragment implements View.OnClickListener, Contract.View {
    /**
     * Set through setPresenter by the Presenter created in the constructor, so it is non-null once
     * construction finishes.
     */
    Contract.Presenter presenter;

    /**
     * Read from "ml_auto_login" in onCreate and cleared when onResume schedules a login. onPause
     * sets it again if the loading dialog is showing, so the attempt restarts on the next resume.
     */
    boolean autoLogin = false;
    /**
     * True between onResume and onPause. The load callback only touches views while it is true;
     * otherwise onResume's setdata shows the name.
     */
    private boolean hasResume = false;
    /**
     * Starts as the first cached account and is replaced by a popup pick. loginSuccess overwrites
     * its uid and username.
     */
    private User mUser;
    TextView tv_username;
    LinearLayout lv_c;
    private List<User> userList;
    private UserInfoAdapter adater;
    private LoadingDialogCancleable loadingDialogCancleable;
    private ListPopupWindow listPopupWindow;
    /**
     * Runs the delayed autoLoginRunnable; removeCallbacks on it cancels a pending attempt.
     */
    private Handler handler = new Handler();
    /**
     * Without a loaded user, a uid or a token it just closes the loading dialog and sends no
     * request.
     */
    private Runnable autoLoginRunnable = new Runnable() {
        @Override
        public void run() {
            if (mUser == null || TextUtils.isEmpty(mUser.getUid()) || TextUtils.isEmpty(mUser.getAccessToken())) {
                hideLoadingForCancle();
            } else {
                presenter.login(mUser.getUid(), mUser.getAccessToken());
            }
        }
    };

    public AutoLoginFragment() {
        // The Presenter constructor calls setPresenter(this), so the new object is kept only
        // through the presenter field.
        new Presenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_login_auto"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_u")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "btn_login")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "tv_btn_login")).setOnClickListener(this);
        tv_username = (TextView) view.findViewById(MRecsource.getId(getActivity(), "tv_username"));
        lv_c = (LinearLayout) view.findViewById(MRecsource.getId(getActivity(), "lv_c"));

        // If the accounts loaded before the view was built, the name shows at once; otherwise
        // setdata fills it in later.
        if (mUser != null) {
            tv_username.setText(mUser.getUsername());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == MRecsource.getId(v.getContext(), "img_btn_u")) {
            // The account popup opens only when at least one cached account exists.
            if (userList != null && userList.size() > 0) {
                showListPopuWindow(lv_c);
            }
        } else if (vId == MRecsource.getId(v.getContext(), "btn_login")) {//自动登录
            // Does nothing until a cached user is loaded.
            if (mUser != null) {
                presenter.login(mUser.getUid(), mUser.getAccessToken());
            }
        } else if (vId == MRecsource.getId(v.getContext(), "tv_btn_login")) {//账号登录
            // Opens MLGameActivity with the default content and the "login" action, then closes
            // this screen. loginFail builds the same bundle for code 10404.
            Bundle bundle = new Bundle();
            bundle.putString("ml_game_content_name", "ml_activity_default");
            bundle.putString("action", "login");
            Intent intent = new Intent();
            intent.putExtra("ml_game_extra", bundle);
            intent.setClass(getActivity(), MLGameActivity.class);
            getActivity().startActivity(intent);
            this.finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserRepository.getInstance().getAll(new DataSource.LoadCallback<User>() {
            @Override
            public void onLoaded(List<User> dataSource) {
                if (dataSource != null && dataSource.size() > 0) {
                    // A copy of the loaded list is kept, and its first entry becomes the account
                    // to log in.
                    userList = new ArrayList<>(dataSource);
                    mUser = userList.get(0);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A posted update may run while the fragment is paused, so it skips
                            // the view then and leaves it to onResume's setdata.
                            if (hasResume) {
                                setdata();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
        // The flag is read only here, so a change to the preference takes effect on the next
        // onCreate.
        autoLogin = (Boolean) SPUtils.get(getActivity(), "ml_auto_login", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any request in flight so no result reaches a paused fragment. An auto login
        // still waiting or in flight (its loading dialog showing) is stopped too, and onResume
        // starts it again.
        if (loadingDialogCancleable != null && loadingDialogCancleable.isShowing()) {
            handler.removeCallbacks(autoLoginRunnable);
            autoLogin = true;
        }
        presenter.unsubscribe();
        hasResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        hasResume = true;
        // Refreshes the name on every resume, which covers a load that finished while the fragment
        // was paused.
        setdata();
        if (autoLogin) {
            //自动登录,loading提示登录
            autoLogin = false;
            // Passing false means the dialog is shown.
            showLoadingForCancle(false);
            // During the 2 s delay, the dialog's cancel or a pause removes this callback, so no
            // request is sent.
            handler.postDelayed(autoLoginRunnable, 2000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports "user cancelled" through the failure toast and closes all activities.
            loginFail("用户取消登录");
            finishAllActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    void setdata() {
        if (mUser != null) {
            tv_username.setText(mUser.getUsername());
        }
    }

    /**
     * Each call builds a new popup and dismisses an open one first; the adapter is reused and
     * given the current list.
     */
    private void showListPopuWindow(View view) {
        if (listPopupWindow != null && listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        }
        if (adater == null)
            adater = new UserInfoAdapter(view.getContext());
        adater.setUserList(userList);
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listPopupWindow.setAdapter(adater);
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is checked against the list. A pick only changes mUser and the shown
                // name and does not start a login.
                if (position >= 0 && position < userList.size()) {
                    mUser = userList.get(position);
                    setdata();
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void loginSuccess(LoginDaoForAccessToken dao) { // 登陆成功
        // Closes both the cancelable dialog from an auto login and the base loading dialog.
        hideLoadingForCancle();
        hideLoading();
        if (dao != null) {
            // The server's uid and username replace the cached values and are saved back, while
            // the stored access token stays unchanged.
            mUser.setUid(dao.getUid());
            mUser.setUsername(dao.getUsername());
            UserRepository.getInstance().cacheUser(mUser);//覆盖数据
            // 统计追踪
            TrackManager.getInstance().login(getActivity(), mUser.getPayOrTrackOrForGameUsername(), mUser.getPayOrTrackOrForGameUid(), "", "", Common.PARNET_MARK);

            // The server access token from the reply is passed on, not the cached token.
            startBindIdentifyFragmentOrSendLoginStatus(mUser, dao.getServerAccessToken(), dao.getSetIdCard(), dao.getBindIdCard());
        } else {
            toast("登陆失败...");
        }
    }

    @Override
    public void loginFail(String msg) {
        hideLoadingForCancle();
        hideLoading();
        toast(msg);
    }

    @Override
    public void loginFail(int code, String msg) {
        loginFail(msg);
        // After the toast, code 10404 also opens the account login screen, the same one
        // tv_btn_login opens.
        if (code == 10404) {
            Bundle bundle = new Bundle();
            bundle.putString("ml_game_content_name", "ml_activity_default");
            bundle.putString("action", "login");
            Intent intent = new Intent();
            intent.putExtra("ml_game_extra", bundle);
            intent.setClass(getActivity(), MLGameActivity.class);
            getActivity().startActivity(intent);
            this.finishActivity();
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 可以取消的loading
     *
     * @param hide 为 true 时不显示loading
     */
    protected void showLoadingForCancle(boolean hide) {
        // With hide set to true, nothing happens at all.
        if (!hide) {
            if (loadingDialogCancleable != null)
                if (loadingDialogCancleable.isShowing()) return;
            if (loadingDialogCancleable == null) {
                // Created once and reused; the cancel listener is attached only when it is
                // created.
                loadingDialogCancleable = new LoadingDialogCancleable(getActivity());
                loadingDialogCancleable.setCancelable(false);
                loadingDialogCancleable.setLisenter(new LoadingDialogCancleable.LoadingLisenter() {
                    @Override
                    public void cancle(View v) {
                        //隐藏loading
                        hideLoadingForCancle();
                        //取消callback
                        handler.removeCallbacks(autoLoginRunnable);
                    }
                });
            }

            if (!loadingDialogCancleable.isShowing()) {
                loadingDialogCancleable.show();
            }
        }
    }

    /**
     * 隐藏可以取消的loading
     */
    protected void hideLoadingForCancle() {
        // Does nothing if the dialog was never created or is already closed.
        if (loadingDialogCancleable == null) return;
        if (loadingDialogCancleable.isShowing()) {
            loadingDialogCancleable.dismiss();
        }
    }
}
