/*
 * Lets the user prove they own the current phone number before binding a new one. onCreate takes
 * the username and phone from the launching intent's ml_game_extra bundle and closes the screen if
 * that username does not match the cached user. The send-code tap asks for a code only when the
 * number has no stored send time inside the three-minute window, and a countdown keeps the button
 * inactive until the window ends. A successful check clears the stored time and opens the
 * bind.phone action.
 */
package com.ellarel.sdk.inner.module.verifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MRecsource;

public class VerifyPhoneFragment extends BaseFragment implements Contract.View, View.OnClickListener {

    Contract.Presenter mPresenter;
    EditText et_username;
    EditText et_phone;
    EditText et_phonecode;
    TextView tv_btn_get;
    String username;
    String phone;
    String phoneCode;
    private final static String TAG = VerifyPhoneFragment.class.getName();
    /**
     * Three minutes in milliseconds (1000 * 60 * 3 = 180000), used both as the resend window and
     * as the countdown length.
     */
    private int PHONE_CODE_SAVE_TIME = 1000 * 60 * 3;
    MyCountDownTimer myCountDownTimer;
    /**
     * Cleared when a send starts or is refused, and set again by getCodeFail or onFinish, so taps
     * in between do nothing.
     */
    boolean canGetCode = true;
    User mUser;

    public VerifyPhoneFragment() {
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle extra = intent.getBundleExtra("ml_game_extra");
             mUser = UserRepository.getInstance().getCacheUser();
            String ml_user_name = extra.getString("ml_user_name", "");
            // The username in the extras must equal the cached user's, so this screen opens only
            // for the account that launched it.
            if (mUser==null || !mUser.getUsername().equals(ml_user_name)){
                toast("数据校对错误，打开页面失败。");
                finishActivity();
            }
            phone = extra.getString("ml_user_phone", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_verify_phone"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "btn_commit")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_close")).setOnClickListener(this);
        et_username = view.findViewById(MRecsource.getId(getActivity(), "et_username"));
        et_phone = view.findViewById(MRecsource.getId(getActivity(), "et_phone"));
        et_phonecode = view.findViewById(MRecsource.getId(getActivity(), "et_phonecode"));
        tv_btn_get = view.findViewById(MRecsource.getId(getActivity(), "tv_btn_get"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The username is filled only if the field is empty, keeping any typed text; the phone
        // field is rewritten from phone, which starts as the passed number and is updated by each
        // tap.
        String d_username = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(d_username)) {
            et_username.setText(mUser.getUsername());
        }
        if (!TextUtils.isEmpty(phone)){
            et_phone.setText(phone);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void commitSuccess(String message) {
        hideLoading();
        // Removes the stored send time so that the number can request a code again without
        // waiting.
        SPUtils.remove(getContext(), phone);
        toast("校验成功...");
        Bundle param = new Bundle();
        param.putString("ml_game_content_name","ml_activity_default");
        param.putString("action","bind.phone");
        param.putString("ml_user_name",mUser.getUsername());
        Intent intent = new Intent();
        intent.putExtra("ml_game_extra", param);
        intent.setClass(getActivity(), MLGameActivity.class);
        getActivity().startActivity(intent);
        finishActivity();
    }

    @Override
    public void commitFail(String message) {
        hideLoading();
        toast(message);
    }

    @Override
    public void getCodeSuccess(String message) {
        hideLoading();
        toast(message);
        // Starts the full three-minute countdown; canGetCode stays false until onFinish.
        startCountDownTimer(PHONE_CODE_SAVE_TIME, 1000);
    }

    @Override
    public void getCodeFail(String message) {
        hideLoading();
        // No code was sent, so the number may ask again at once.
        SPUtils.remove(getContext(), phone);
        canGetCode = true;
        // Restores the green background that the tap turned gray.
        tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_green"));
        toast(message);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MRecsource.getId(getActivity(), "btn_commit")) {
            // All three fields must be filled, though only phone and phoneCode go to the
            // presenter.
            username = et_username.getText().toString().trim();
            phoneCode = et_phonecode.getText().toString().trim();
            phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(phone)) {
                toast("请确保输入正确");
                return;
            } else {
                mPresenter.commitVerifyPhone(phone,phoneCode);
            }
        } else if (id == MRecsource.getId(getActivity(), "tv_btn_get")) {
            username = et_username.getText().toString().trim();
            phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phone)) {
                toast("请确保输入正确");
                return;
            } else {
                if(canGetCode){
                    canGetCode = false;
                    tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_gray"));
                    // A result of 0 means the number has no stored send time or its window has
                    // passed.
                    if (hasPhoneGetCode(phone)==0){
                        showLoading();
                        mPresenter.getPhoneCode(phone);
                        // The send time is stored under the phone number as key, before the server
                        // replies; getCodeFail removes it.
                        SPUtils.put(getContext(), phone, System.currentTimeMillis());
                    }else {
                        // A refused tap counts down the remaining time; for a code sent 60000 ms
                        // ago that is 180000 - 60000 = 120000 ms, so the label starts near 120S.
                        toast(String.format("该手机%s已经获取过短信了，请稍后在获取",phone));
                        startCountDownTimer(hasPhoneGetCode(phone), 1000);
                    }
                }
            }

        }else if (id == MRecsource.getId(getActivity(), "img_btn_close")) {
            finishActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * @param phone 查看此手机是否已经获取验证码，如果获取过，返回剩余时间，没有则为零
     */
    long hasPhoneGetCode(String phone){
        // A number never stored reads as 0L, so the elapsed time equals the current epoch time,
        // far past the window, and the result is 0.
        long time = System.currentTimeMillis() - (long)SPUtils.get(getContext(), phone, 0L);
        // Returns the milliseconds left in the window; a code sent 30000 ms ago gives 180000 -
        // 30000 = 150000.
        if (time < PHONE_CODE_SAVE_TIME){
            return (PHONE_CODE_SAVE_TIME - time);
        }else {
            return 0;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks and the requests once the fragment is gone, because their callbacks
        // update its views.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        mPresenter.unsubscribe();
    }

    /**
     * Cancels any running timer first so two timers never update the button at once.
     */
    void startCountDownTimer(long mlillis, long countdowninterval) {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        myCountDownTimer = new MyCountDownTimer(mlillis, countdowninterval);
        myCountDownTimer.start();
    }

    class MyCountDownTimer extends CountDownTimer {

        long macMillis;
        long countDownInterval;

        /**
         * maxmillis       计时最大时间
         * countDownInterval  时间间隔
         *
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
            // Shows whole seconds left by dividing the remaining milliseconds by the interval;
            // 119500 / 1000 = 119 is shown as 119S.
            tv_btn_get.setText(String.format("%sS", l / countDownInterval));
        }

        @Override
        public void onFinish() {
            // Ends the wait: it allows sending again, drops the stored send time, and restores the
            // green button and its label.
            canGetCode = true;
            SPUtils.remove(getContext(),phone);
            tv_btn_get.setBackgroundResource(MRecsource.getDrawableId(getContext(), "ml_bac_btn_green"));
            tv_btn_get.setText("获取验证码");
        }
    }

}
