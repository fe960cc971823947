/*
 * Activity taking all behaviour from GrWXEntryActivity, adding nothing of its own.
 */
package com.quarivia.jxwz.wxapi;

import com.solsavio.gamesdk.activity.GrWXEntryActivity;

public class WXEntryActivity extends GrWXEntryActivity {	
}
