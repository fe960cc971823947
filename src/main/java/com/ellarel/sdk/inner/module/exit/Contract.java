/*
 * Pairs the exit screen's view and presenter: the presenter fetches an image by URL and answers
 * the view with a bitmap or an error string.
 */
package com.ellarel.sdk.inner.module.exit;

import android.content.Context;
import android.graphics.Bitmap;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;

class Contract {
    interface View extends BaseView<Presenter> {
        void getImgSuccess(Bitmap bitmap);
        void getImgFail(String error);
    }
    abstract static class Presenter extends BasePresenter {
        abstract void  getImg(Context context,String url);
    }
}
