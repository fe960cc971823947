package com.ellarel.sdk;

import com.ellarel.sdk.base.BaseActivity;

/**
 * Host of every routed SDK screen; the screen comes from the intent's "ml_game_extra" bundle.
 */
public class MLGameActivity extends BaseActivity {
}
