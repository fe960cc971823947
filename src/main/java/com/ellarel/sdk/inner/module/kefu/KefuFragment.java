/*
 * Shows a contact screen with a QQ number, a phone number and, when the server returns one, a VIP
 * phone number. The constructor creates a Presenter, which registers itself back through
 * setPresenter, so mPresenter is set before onCreateView runs. onCreateView fills the fixed
 * contacts from Common. If a cached user exists, it asks the presenter for user info with that
 * user's access token, and the result callbacks toggle the VIP row. Clicks on the left icons open
 * a confirmation dialog, which then launches a QQ chat or the dialer.
 */
package com.ellarel.sdk.inner.module.kefu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.bean.UserInfo;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

/**
 * 介绍:  客服界面
 */

public class KefuFragment extends BaseFragment implements Contract.View,View.OnClickListener{

    /**
     * Set only through setPresenter, which the Presenter constructor calls while this fragment is
     * being constructed.
     */
    private Contract.Presenter mPresenter;
    private RelativeLayout rl_vip;
    private TextView tv_qq,tv_phone,tv_vip_phone;
    /**
     * VIP number from the last successful getInfoSuccess. It stays null until then, and callPhone
     * does nothing while it is empty.
     */
    String vipPhone;
    public KefuFragment() {
        // The Presenter constructor calls setPresenter(this), so the new instance is kept only
        // through mPresenter.
        new Presenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MRecsource.getLayoutId(getActivity(),"ml_frg_custom_service"),container,false);
        view.findViewById(MRecsource.getId(getActivity(),"img_btn_close")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"img_left_1")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"img_left_2")).setOnClickListener(this);
        view.findViewById(MRecsource.getId(getActivity(),"img_left_3")).setOnClickListener(this);
        rl_vip = (RelativeLayout) view.findViewById(MRecsource.getId(getActivity(),"rl_vip"));
        tv_qq = (TextView) view.findViewById(MRecsource.getId(getActivity(),"tv_qq"));
        tv_phone = (TextView) view.findViewById(MRecsource.getId(getActivity(),"tv_phone"));
        tv_vip_phone = (TextView) view.findViewById(MRecsource.getId(getActivity(),"tv_vip_phone"));
        // When Common.qq or Common.telePhone is empty, the label keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(Common.qq)){
            tv_qq.setText(Common.qq);
        }
        if (!TextUtils.isEmpty(Common.telePhone)){
            tv_phone.setText(Common.telePhone);
        }
        // The VIP row is hidden until the user-info request returns a non-empty VIP number. With
        // no cached user, no request is made and the row stays hidden.
        rl_vip.setVisibility(View.INVISIBLE);
        User user = UserRepository.getInstance().getCacheUser();
        if (user != null) {
            mPresenter.getUserInfo(getActivity(), user.getAccessToken());
        }

        return view;
    }

    @Override
    public void getInfoSuccess(UserInfo.Info info) {
        // A null info or an empty VIP number leaves the row INVISIBLE, so it still takes its
        // layout space; only getInfoFail removes it with GONE.
        if (info != null){
           if (!TextUtils.isEmpty(info.getVip_telephone())){
               vipPhone = info.getVip_telephone();
               rl_vip.setVisibility(View.VISIBLE);
               tv_vip_phone.setText(vipPhone);
           }else {
               rl_vip.setVisibility(View.INVISIBLE);
           }
        }else {
            rl_vip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getInfoFail(String msg) {
        rl_vip.setVisibility(View.GONE);
        toast(msg);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Resource ids are looked up by name at runtime, so they are compared in an if/else chain
        // rather than a switch on constants.
        if (id == MRecsource.getId(getActivity(),"img_btn_close")){
            finishActivity();
        }else if (id == MRecsource.getId(getActivity(),"img_left_1")){
            openQQ(Common.qq);
        }else if (id == MRecsource.getId(getActivity(),"img_left_2")){
            callPhone(Common.telePhone);
        }else if (id == MRecsource.getId(getActivity(),"img_left_3")){
            callPhone(vipPhone);
        }
    }

    /**
     * Utils.checkQQ returns null for a number it rejects, and then only a toast is shown.
     * Otherwise the chat URL is built from the checked value and opened only after the user
     * confirms in the dialog.
     */
    void openQQ(String qq){
        String checkedQq = Utils.checkQQ(qq);
        if (checkedQq != null){
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + checkedQq;
            // Any exception from building or showing the dialog is printed and swallowed, so the
            // click simply does nothing visible.
            try {
                new AlertDialog.Builder(getContext()).setTitle("打开QQ")
                        .setMessage(String.format("点击确定将打开QQ并且尝试与QQ:%s建立会话！",checkedQq))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null)
                        .show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            toast("QQ格式错误");
        }
    }

    void callPhone(String phone){
        // A null or empty number, such as vipPhone before user info arrives, returns without
        // showing any dialog.
        if(TextUtils.isEmpty(phone)) return;
        try {
            new AlertDialog.Builder(getContext()).setTitle("拨打电话")
                    .setMessage(String.format("点击确定将打开手机拨号界面,拨打电话：%s", phone))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("tel:" + phone);
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
