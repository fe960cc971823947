/*
 * Implements a floating button that lives in its own window, which the host moves through the
 * Listener by passing WindowManager layout params. The host must set the window params and display
 * metrics before any touch or configuration change, because both paths read them. Dragging moves
 * the window, and releasing snaps it to the nearest side edge. Two seconds after attachment or
 * release, hideRunnable dims the window and pushes the image partly past its edge; the next touch
 * brings it back. A click opens MLGameActivity.
 */
package com.ellarel.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

public class FloatBall extends FrameLayout implements View.OnTouchListener {
	private static final int TIME_FOR_HIDE = 123;
	private FrameLayout.LayoutParams layoutParams;
	private Listener mListener = null;
	private WindowManager.LayoutParams mWmParams;
	private DisplayMetrics dm;
	private float mTouchStartX;
	private float mTouchStartY;
	private boolean isOnTouch;
	private boolean isMoved;
	private ImageView img_btn;
	/**
	 * Does nothing while a drag is under way, so the ball is not dimmed under the finger.
	 */
	private Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			if (isOnTouch) {
				return;
			}
			if (mWmParams != null) {
				// Dims the whole window to 40% opacity while the ball is idle.
				mWmParams.alpha = 0.4f;
				if (mListener != null) {
					mListener.updateViewLayout(FloatBall.this, mWmParams);
				}
			}
			if (layoutParams != null) {
				if (getContext() != null) {
					// Tuck the button partly past the screen edge it is docked to
					if (isRight()) {
						layoutParams.rightMargin = -Utils.dip2px(getContext(), 15f);
					} else {
						layoutParams.leftMargin = -Utils.dip2px(getContext(), 15f);
					}
					img_btn.setLayoutParams(layoutParams);
				}
			}
		}
	};

	public FloatBall(Context context) {
		super(context);
		View view = createView(context);
		addView(view);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(hideRunnable, 2000);
	}

	public void setListener(Listener mListener) {
		this.mListener = mListener;
	}

	public void setWmParams(WindowManager.LayoutParams mWmParams) {
		this.mWmParams = mWmParams;
	}

	public void setDiaplayMetrics(DisplayMetrics dm) {
		this.dm = dm;
	}

	public void updateDiaplayMetrics(DisplayMetrics dm) {
		this.dm = dm;
	}

	/**
	 * Counts the ball as docked right when its window x is at or past half the screen width; with
	 * a width of 1080, x 540 is right. It is false while the metrics or params are unset.
	 */
	boolean isRight() {
		boolean ret = false;
		if (dm != null && mWmParams != null) {
			if (mWmParams.x >= dm.widthPixels / 2) {
				ret = true;
			} else if (mWmParams.x < dm.widthPixels / 2) {

			}
		}
		return ret;
	}

	private View createView(Context context) {
		// Inflates with no parent. The image's params are cast to FrameLayout.LayoutParams, so its
		// parent in the layout must be a FrameLayout.
		View view = LayoutInflater.from(context).inflate(MRecsource.getLayoutId(context, "ml_float_view"), null);
		img_btn = (ImageView) view.findViewById(MRecsource.getId(context, "img_btn"));
		layoutParams = (FrameLayout.LayoutParams) img_btn.getLayoutParams();
		view.setOnTouchListener(this);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("ml_game_content_name", "ml_activity_default");
				bundle.putString("action", "float");
				Intent intent = new Intent();
				intent.putExtra("ml_game_extra", bundle);
				// The new-task flag lets the activity start from a context that is not an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(v.getContext(), MLGameActivity.class);
				v.getContext().startActivity(intent);
			}
		});
		return view;
	}

	private void sendHide() {
		// Drops any pending hide before reposting, so the two-second delay always counts from the
		// latest release.
		removeCallbacks(hideRunnable);
		postDelayed(hideRunnable, 2000);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The listener runs before the position is adjusted. isRight and the right-edge x below
		// then use whatever dm holds at that point.
		if (mListener != null) {
			mListener.onConfigurationChanged(newConfig, this);
		}
		int x = mWmParams.x;
		int y = mWmParams.y;

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (isRight()) {
				// A right-docked ball is pinned to the current screen width; a left-docked one
				// keeps its x and y.
				mWmParams.x = dm.widthPixels;
				mWmParams.y = y;
			} else {
				mWmParams.x = x;
				mWmParams.y = y;
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (isRight()) {
				mWmParams.x = dm.widthPixels;
				mWmParams.y = y;
			} else {
				mWmParams.x = x;
				mWmParams.y = y;
			}
			break;
		default:
			break;
		}

		if (mListener != null) {
			mListener.updateViewLayout(this, mWmParams);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		int screenWidth = dm.widthPixels;
		// Any touch first undoes the tucked-in margins, so the whole image is visible again.
		if (layoutParams.rightMargin < 0 || layoutParams.leftMargin < 0) {
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			img_btn.setLayoutParams(layoutParams);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			// Stores the finger's offset inside the view. Moves then place the window at the raw
			// position minus this offset, so the ball stays under the same spot of the finger.
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			isMoved = false;
			mWmParams.alpha = 1.0f;
			if (mListener != null) {
				mListener.updateViewLayout(this, mWmParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			isOnTouch = false;
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			img_btn.setLayoutParams(layoutParams);
			sendHide();
			// falls through to snap the ball to the nearest edge
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearer edge: with a width of 1080, x 600 becomes 1080 and x 300 becomes
			// 0. A cancel skips the margin and hide steps above but still snaps.
			if (mWmParams.x >= screenWidth / 2 ) {
				mWmParams.x = screenWidth;
			} else if (mWmParams.x < screenWidth / 2) {
				mWmParams.x = 0;
			}
			if (mListener != null) {
				mListener.updateViewLayout(this, mWmParams);
			}
			mTouchStartX = mTouchStartY = 0f;
			break;

		case MotionEvent.ACTION_MOVE:
			isOnTouch = true;
			float x = event.getX();
			float y = event.getY();
			// A move counts when either axis changed by more than 3px.
			if ((Math.abs(mTouchStartX - x) > 3 || Math.abs(mTouchStartY - y) > 3) ) {
				isMoved = true;
				// For a raw x of 500 and a start offset of 20, the window x becomes 480.
				mWmParams.x = (int) (rawX - mTouchStartX);
				mWmParams.y = (int) (rawY - mTouchStartY);
				if (mListener != null) {
					mListener.updateViewLayout(this, mWmParams);
				}
			}
			break;
		}
		// Returning false lets the view still handle the touch, so the click listener can fire;
		// once the ball was dragged the touch is kept, so releasing it clicks nothing.
		return isMoved;
	}

	/**
	 * Implemented by the host that owns the window, which applies each new layout and reacts to
	 * rotation.
	 */
	public interface Listener {

		public void updateViewLayout(View view, android.view.WindowManager.LayoutParams params);

		public void onConfigurationChanged(Configuration newConfig, FloatBall view);
	}
}
