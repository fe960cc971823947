/*
 * Maps each action string to the fragment class that handles it, so a caller holding "recharge"
 * can look up RechargeFragment. The ACTION_* constants are the keys, and the table is filled once
 * in a static initializer when the class is first loaded. Every ACTION_* constant appears exactly
 * once as a key, while ACTION itself is not a key. The fragment classes come from both the fuse
 * and inner module packages.
 */
package com.ellarel.sdk.fuse;

import com.ellarel.sdk.fuse.module.recharge.RechargeFragment;
import com.ellarel.sdk.fuse.module.rechargeh5.H5frgment;
import com.ellarel.sdk.inner.module.autologin.AutoLoginFragment;
import com.ellarel.sdk.inner.module.bindid.BindIdentifyFragment;
import com.ellarel.sdk.inner.module.bindphone.BindPhoneFragment;
import com.ellarel.sdk.inner.module.binduser.BindUserFragment;
import com.ellarel.sdk.inner.module.download_apk.DownLoadApkFragment;
import com.ellarel.sdk.inner.module.exit.ExitFragment;
import com.ellarel.sdk.inner.module.floatfrg.FloatFragment;
import com.ellarel.sdk.inner.module.forgetpwd.ForgetPwdFragment;
import com.ellarel.sdk.inner.module.kefu.KefuFragment;
import com.ellarel.sdk.inner.module.login.LoginFragment;
import com.ellarel.sdk.inner.module.order_record.OrderRecordFragment;
import com.ellarel.sdk.inner.module.register.RegisterFragment;
import com.ellarel.sdk.inner.module.registerphone.RegisterPhoneFragment;
import com.ellarel.sdk.inner.module.user.UserInfoFragment;
import com.ellarel.sdk.inner.module.verifyphone.VerifyPhoneFragment;

import java.util.HashMap;
import java.util.Map;

public class Route {
    //控制中心
    public static final String ACTION = "action";
    //登录
    public static final String ACTION_LOGIN = "login";
    //注册
    public static final String ACTION_REGISTER = "register";
    //注册(手机)
    public static final String ACTION_REGISTER_PHONE = "register.phone";
    //验证手机
    public static final String ACTION_VERIFY_PHONE = "verify.phone";
    //忘记密码
    public static final String ACTION_FIND_PWD = "findpwd";
    //浮动窗口
    public static final String ACTION_FLOAT = "float";
    //充值订单
    public static final String ACTION_ORDER_RECORD = "order.record";
    //用户信息
    public static final String ACTION_USER_DETAIL = "user_detail";
    //客户服务
    public static final String ACTION_CT_SER = "ct_ser";
    //充值
    public static final String ACTION_PAY = "recharge";

    //自动登录
    public static final String ACTION_LOGIN_AUTO = "login.auto";
    //充值H5
    public static final String ACTION_PAY_H5 = "recharge.h5";

    //绑定身份证
    public static final String ACTION_BIND_IDENTIFY = "bind.identify";

    //绑定手机
    public static final String ACTION_BIND_PHONE = "bind.phone";

    //退出游戏
    public static final String ACTION_EXIT = "exit";

    //下载apk方案
    public static final String ACTION_LOAD_APK = "download.apk";

    //绑定用户
    public static final String ACTION_BIND_USER = "bind.user";

    /**
     * Lookups with an action that is not a key, including ACTION, return null, so callers must
     * handle a missing route.
     */
    public static Map<String, Class> ROUTE = null;

    static {
        // A HashMap keeps no order, so iterating ROUTE does not follow the order of the puts
        // below; with all keys distinct, each put adds one entry, 17 in total.
        ROUTE = new HashMap<>();
        ROUTE.put(ACTION_LOGIN, LoginFragment.class);
        ROUTE.put(ACTION_REGISTER, RegisterFragment.class);
        ROUTE.put(ACTION_REGISTER_PHONE, RegisterPhoneFragment.class);
        ROUTE.put(ACTION_FIND_PWD, ForgetPwdFragment.class);
        ROUTE.put(ACTION_FLOAT, FloatFragment.class);
        ROUTE.put(ACTION_USER_DETAIL, UserInfoFragment.class);
        ROUTE.put(ACTION_CT_SER, KefuFragment.class);
        ROUTE.put(ACTION_PAY, RechargeFragment.class);
        // Automatic login and H5 recharge are keys separate from plain login and recharge, so
        // "login.auto" and "login" resolve to different fragments.
        ROUTE.put(ACTION_LOGIN_AUTO, AutoLoginFragment.class);
        ROUTE.put(ACTION_PAY_H5, H5frgment.class);
        ROUTE.put(ACTION_BIND_IDENTIFY, BindIdentifyFragment.class);
        ROUTE.put(ACTION_BIND_PHONE, BindPhoneFragment.class);
        ROUTE.put(ACTION_ORDER_RECORD, OrderRecordFragment.class);
        // Keys are matched exactly, so a lookup for "download" instead of "download.apk" finds
        // nothing.
        ROUTE.put(ACTION_EXIT, ExitFragment.class);
        ROUTE.put(ACTION_LOAD_APK, DownLoadApkFragment.class);
        ROUTE.put(ACTION_VERIFY_PHONE, VerifyPhoneFragment.class);
        ROUTE.put(ACTION_BIND_USER, BindUserFragment.class);
    }

}
