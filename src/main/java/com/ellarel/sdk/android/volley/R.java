package com.ellarel.sdk.android.volley;

/** Automatically generated resource IDs. */
public final class R {
    private R() {}
}
