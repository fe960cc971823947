package com.ellarel.sdk.collect;

public final class R {
    private R() {
    }
}
