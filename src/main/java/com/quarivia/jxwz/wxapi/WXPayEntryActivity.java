/*
 * Pay entry activity reusing GrWXEntryActivity unchanged, the same base as WXEntryActivity.
 */
package com.quarivia.jxwz.wxapi;

import com.solsavio.gamesdk.activity.GrWXEntryActivity;

public class WXPayEntryActivity extends GrWXEntryActivity {
}
