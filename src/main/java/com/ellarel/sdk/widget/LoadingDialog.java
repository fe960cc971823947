/*
 * Shows a modal loading layout in a dialog that uses the ml_Dialog style; both the style and the
 * layout are looked up by name through MRecsource.
 */
package com.ellarel.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ellarel.sdk.utils.MRecsource;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, MRecsource.getStyleId(context, "ml_Dialog"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MRecsource.getLayoutId(getContext(), "ml_dialog_loading"));
	}

}
