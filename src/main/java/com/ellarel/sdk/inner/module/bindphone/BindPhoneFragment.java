/*
 * Binds a phone number to the cached user with an SMS code, and allows one code request per number
 * every 180 seconds. The constructor's Presenter sets mPresenter, and onCreate checks that the
 * cached user matches the bundle's user name. The get-code button asks the presenter for a code
 * and stores the send time in SPUtils under the phone number. MyCountDownTimer then shows the
 * remaining seconds and frees the button when it ends. The commit button sends the phone, the code
 * and the access token for binding. canGetCode and the stored timestamp together limit repeated
 * code requests.
 */
package com.ellarel.sdk.inner.module.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MRecsource;

/**
 * 绑定手机
 */
public class BindPhoneFragment extends BaseFragment implements Contract.View, View.OnClickListener {

    private static final String TAG = BindPhoneFragment.class.getName();
    //有效期
    private int PHONE_CODE_SAVE_TIME = 180 * 1000;

    EditText et_phone;
    EditText et_phonecode;
    EditText et_username;

    TextView tv_btn_get;

    Contract.Presenter mPresenter;


    /**
     * Set to false on the first valid tap of the get-code button, and set back to true by onFinish
     * or getCodeFail. While it is false, valid taps do nothing.
     */
    boolean canGetCode = true;

    /**
     * Starts as the bundle's phone and is overwritten on each button press, so the SPUtils
     * removals act on the number typed last.
     */
    String phone;
    String phoneCode;
    String username;

    MyCountDownTimer myCountDownTimer;


    User mUser;

    public BindPhoneFragment() {
        //Presenter 创建时会通过 setPresenter 绑定到当前 View
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("ml_game_extra");
            mUser = UserRepository.getInstance().getCacheUser();

            String userName = bundle.getString("ml_user_name","");
            // The page opens only for the matching cached user. If there is no cached user, or its
            // name differs from "ml_user_name", the page shows a toast and finishes.
            if (mUser == null || (!mUser.getUsername().equals(userName))) {
                toast("数据校对错误，打开页面失败。");
                finishActivity();
            }
            phone = bundle.getString("ml_user_phone","");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_bind_phone"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "btn_commit")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_close")).setOnClickListener(this);


        et_username = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_username"));
        et_phone = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_phone"));
        et_phonecode = (EditText) view.findViewById(MRecsource.getId(getActivity(), "et_phonecode"));

        tv_btn_get = (TextView) view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get"));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The username field is filled from mUser only when it is empty. A non-empty phone
        // overwrites the phone field on every resume.
        if(TextUtils.isEmpty(et_username.getText().toString().trim())) {
            et_username.setText(mUser.getUsername());
        }
        if(!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void commitSuccess(String msg) {
        hideLoading();
        //删除短信获验证码时间记录
        SPUtils.remove(getContext(), phone);
        toast("修改成功...");
        finishActivity();
    }

    @Override
    public void commitFail(String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void getCodeSuccess(String msg) {
        hideLoading();
        toast(msg);
        //开启倒计时
        startCountDownTimer(PHONE_CODE_SAVE_TIME, 1000);
    }

    @Override
    public void getCodeFail(String msg) {
        hideLoading();
        // No code was sent, so the timestamp stored when the request was sent is removed and the
        // same number may ask again at once.
        SPUtils.remove(getContext(), phone);
        canGetCode = true;
        tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_green"));
        toast(msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == MRecsource.getId(getActivity(), "btn_commit")) {
            username = et_username.getText().toString().trim();
            phoneCode = et_phonecode.getText().toString().trim();
            phone = et_phone.getText().toString().trim();

            if(TextUtils.isEmpty(username) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(phone)) {
                toast("请确保输入正确");
                return;
            }

            mPresenter.commitVerifyPhone(phone, mUser.getAccessToken(), phoneCode);

        } else if(id == MRecsource.getId(getActivity(), "tv_btn_get")) {

            username = et_username.getText().toString().trim();
            phone = et_phone.getText().toString().trim();

            if(TextUtils.isEmpty(username) || TextUtils.isEmpty(phone)) {
                toast("请确保输入正确");
                return;
            }

            if(canGetCode) {
                canGetCode = false;
                tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_gray"));
                //再次验证，用户前防止用户关闭APP,倒计时中断
                if(hasPhoneGetCode(phone) == 0) {
                    showLoading();
                    mPresenter.getPhoneCode(phone);
                    // Stored after the request is enqueued. getCodeFail removes it again, and
                    // onFinish removes it when the countdown ends.
                    SPUtils.put(getContext(), phone, System.currentTimeMillis());
                } else {
                    toast(String.format("该手机%s已经获取过短信了，请稍后在获取", phone));
                    startCountDownTimer(hasPhoneGetCode(phone), 1000);
                }
            }

        } else if(id == MRecsource.getId(getActivity(), "img_btn_close")) {
            finishActivity();
        }



    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 检测手机号是否可用，可用返回0 不可用返回剩余的等待时间
     * @param phone 手机号码
     * @return 获取短信的剩余时间的
     */
    long hasPhoneGetCode(String phone) {
        // A number never stored reads as 0L, so now - 0 exceeds 180000 and the method returns 0.
        // Stored 60000 ms ago gives 180000 - 60000 = 120000. Stored 200000 ms ago gives 0.
        long phoneCodeSaveTime = (Long) SPUtils.get(getContext(), phone, 0L);
        long now = System.currentTimeMillis();
        return now - phoneCodeSaveTime < PHONE_CODE_SAVE_TIME ? (PHONE_CODE_SAVE_TIME-(now - phoneCodeSaveTime)) : 0L;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks and request callbacks from updating views after the fragment is destroyed.
        if(myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        mPresenter.unsubscribe();
    }

    void startCountDownTimer(long millis, long cmillis) {
        // Cancels any running timer first, so two timers never write the label at the same time.
        if(myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        myCountDownTimer = new MyCountDownTimer(millis, cmillis);
        myCountDownTimer.start();
    }


    class MyCountDownTimer extends CountDownTimer {

        long countDownInterval;
        long macMillis;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.macMillis = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left by integer division. For example, 119500 ms with a 1000 ms
            // interval shows "119S".
            tv_btn_get.setText(String.format("%sS", l/countDownInterval));
        }

        @Override
        public void onFinish() {
            // Unlocks the button and drops the stored time for the current phone, so the next tap
            // sends a request at once.
            canGetCode = true;
            SPUtils.remove(getContext(), phone);
            tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_green"));
            tv_btn_get.setText("获取验证码");
        }
    }

}
