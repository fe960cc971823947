/*
 * Stand-in for the channel SDK's SystemService: the real-name check answers from the birth date in
 * the id number (digits 7-14, yyyyMMdd) instead of a server: 2 for an adult, 1 for a minor, 0 when
 * the id is not 18 characters or holds no valid past birth date. The answer arrives on the main
 * looper, as a server reply would.
 */
package com.solsavio.sdk.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.solsavio.sdk.interfaces.HttpCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SystemService {
    private static final SystemService instance = new SystemService();

    public static SystemService getInstance() {
        return instance;
    }

    public void fcm(Activity activity, String name, String idCard, final HttpCallBack callBack) {
        final int result = checkIdCard(idCard);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(200, result);
            }
        });
    }

    private static int checkIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return 0;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birth);
        adult.add(Calendar.YEAR, 18);
        Date now = new Date();
        if (birth.after(now)) {
            return 0;
        }
        return adult.getTime().after(now) ? 1 : 2;
    }
}
