/*
 * Presenter for the exit screen that registers itself with its view when constructed and, on
 * unsubscribe, cancels the HTTP call it holds, if any.
 */
package com.ellarel.sdk.inner.module.exit;

import android.content.Context;

import com.ellarel.sdk.http.Call;

class Presenter extends Contract.Presenter {
    private Contract.View mView;
    private Call call;

    public Presenter(Contract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    void getImg(Context context, String url) {
      
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        if(call!=null){
            call.cancel();
        }
    }
}
