/*
 * Shows a loading dialog in the ml_Dialog style with a cancel button. A tap on that button is
 * passed to the listener set through setLisenter, and is ignored while none is set.
 */
package com.ellarel.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ellarel.sdk.utils.MRecsource;

public class LoadingDialogCancleable extends Dialog {

	public LoadingDialogCancleable(Context context) {
		super(context, MRecsource.getStyleId(context, "ml_Dialog"));
	}
	/**
	 * Read only when the button is tapped, so it can be set before or after the dialog is shown.
	 */
	LoadingLisenter lisenter;
	public void setLisenter(LoadingLisenter lisenter){
		this.lisenter=lisenter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MRecsource.getLayoutId(getContext(), "ml_dialog_loading_2"));
		// The layout must contain a view with the id tv_btn_cancle, because the listener is
		// attached to it without a null check.
		findViewById(MRecsource.getId(getContext(), "tv_btn_cancle")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(lisenter!=null)
					lisenter.cancle(v);
			}
		});
					
	}
	public interface LoadingLisenter{
		public void cancle(View v);
	}
	
}
