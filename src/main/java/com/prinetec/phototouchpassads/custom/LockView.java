/*
 * Checks a tapped unlock pattern against the stored one and draws nothing. Each accepted touch-up
 * adds a point and restarts a 1200 ms LOCK_CYCLE_SECOND timer on a Handler. When the timer fires,
 * or at once when LOCK_TOUCH_MAX_COUNT (10) points are in, check compares the points with the
 * saved pattern, reports to the listener and clears the list. For example, three taps and then a
 * 1.2 s pause are checked as a three-point pattern.
 */
package com.prinetec.phototouchpassads.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.other.Utils;

import java.util.ArrayList;

public class LockView extends LockBaseView {

	public static interface OnPatternListener {
		public void onPatternResult(boolean isEqualPattern);
	}
	
	private Vibrator vibrator;
	private Context con;

	/**
	 * Bound to the thread that creates the view, so the delayed check runs on that thread; init
	 * creates a new handler on each clear.
	 */
	private Handler mHandler;
	private OnPatternListener onPatternListener;
	private ArrayList<LockCoordinate> coordArray;
	private LockCoordinate coordinateTemp;

	private boolean isEnableTouch;
	
	public LockView(Context context) {
		super(context);

		con = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		init();
		isEnableTouch = true;
	}

	public LockView(Context context, AttributeSet attr) {
		super(context, attr);
		
		con = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		init();
		isEnableTouch = true;
	}

	private void init() {
		coordArray = getCoordArray();
		mHandler = new Handler();
	}
	
	private Runnable patternRunnable = new Runnable() {
		
		@Override
		public void run() {
			check();
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			coordinateTemp = new LockCoordinate(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			// Only the touch-up is gated, so a press still records its start point while touch is
			// disabled.
			if (isEnableTouch) {
				LockCoordinate coordinate = new LockCoordinate(event.getX(), event.getY());

				if (coordArray.size() == 0 && Utils.coordinateDistance(coordinateTemp, coordinate) > ConstantDatas.LOCK_SLIDE_DISTANCE) {
					return false;
				}
				startTouchPattern();

				coordArray.add(coordinate);
				vibrator.vibrate(ConstantDatas.VIBRATE_TIME_TOUCH);

				if (coordArray.size() == ConstantDatas.LOCK_TOUCH_MAX_COUNT) {
					mHandler.removeCallbacks(patternRunnable);
					check();
				}
			}
			break;
		}

		return true;
	}

	private void startTouchPattern() {
		// Removing the pending check first means at most one is queued, so the countdown restarts
		// from the latest tap.
		mHandler.removeCallbacks(patternRunnable);
		mHandler.postDelayed(patternRunnable, ConstantDatas.LOCK_CYCLE_SECOND);
	}

	@Override
	public void clear() {
		super.clear();
		init();
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setEnableTouch(boolean isEnableTouch) {
		this.isEnableTouch = isEnableTouch;
	}
	
	/**
	 * The listener is called without a null test, so it must be set before the first tap. The
	 * stored pattern is parsed from its JSON text again on each check. clear then starts a new
	 * list and fetches it again through init.
	 */
	private void check() {
		ArrayList<LockCoordinate> arrayPattern = JsonTextToArray(LockDataManager.getInstance(con).getPattern());
		
		if (Utils.isInCoordinateArray(con, coordArray, arrayPattern))
			onPatternListener.onPatternResult(true);
		else {
			onPatternListener.onPatternResult(false);
			vibrator.vibrate(ConstantDatas.VIBRATE_TIME_FAIL);
		}
		
		clear();
	}
	
}
