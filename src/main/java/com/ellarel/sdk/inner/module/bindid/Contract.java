package com.ellarel.sdk.inner.module.bindid;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;

/**
 * 实名制 先接口
 */
class Contract {

    /**
     * 实名制View
     */
    interface View extends BaseView<Presenter> {
        /**
         * 绑定成功
         * @param msg
         */
        void commitSuccess(String msg);

        /**
         * 绑定失败
         * @param msg
         */
        void commitFail(String msg);

        /**
         * 强制实名制，需要退出游戏
         * @param msg
         */
        void exitGame(String msg);
    }

    /**
     * The argument order is username, uid, sid, realname, identify. Callers pass the user access
     * token as sid.
     */
    static abstract class Presenter extends BasePresenter {
        /**
         * 提交实名制信息
         *
         * @param username
         * @param uid
         * @param realname
         * @param identify
         * @param sid
         */
        abstract void commitVerify(String username, String uid, String sid, String realname, String identify);

    }

}
