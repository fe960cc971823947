package com.ellarel.sdk.fuse.adapter;

import android.app.Activity;

import java.util.Map;

interface IPayAdapter {

     /**
      * Every order field arrives as a string.
      */
     void pay(Activity activity, Map<String, String> params);
     /**
      * This may return null, as in the solsavio adapter.
      */
     Map<String,Object> getExtrandMap(Map<String, String> data);
}
