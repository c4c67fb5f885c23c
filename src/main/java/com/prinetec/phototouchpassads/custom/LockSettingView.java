/*
 * Lets the user set a pattern by tapping up to LOCK_MAX_COUNT points, each drawn as a numbered
 * circle. A touch-up adds a point to the list shared with LockBaseView and vibrates, then reports
 * NO_ERROR or MESSAGE_PATTERN_OVER_ERROR to the listener. This class keeps its own reference to
 * that list and refreshes it in init, because clear replaces the list.
 */
package com.prinetec.phototouchpassads.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.other.Utils;

import java.util.ArrayList;

public class LockSettingView extends LockBaseView {

	public static interface onMessageListener {
		void onMessage(int what);
	}

	public static final int MESSAGE_PATTERN_OVER_ERROR = 1;
	public static final int NO_ERROR = 3;
	
	private Context con;
	private Vibrator vibrator;
	
	private LockCoordinate coordinateTemp;
	/**
	 * After init this is the same object as the base list; setCoordArray changes only this
	 * reference, so getCoordArraySize and deleteLastPaint keep working on the base list.
	 */
	private ArrayList<LockCoordinate> coordArray;
	/**
	 * Stays false until the first invalidate, so nothing is drawn before then; once set, it is
	 * never cleared.
	 */
	private boolean isNewDraw = false;

	private Paint textPaint;
	private Paint circlePaint;
	private Paint strokePaint;
	private onMessageListener onMessageListener;
	private boolean isTouchCan;

	public LockSettingView(Context context) {
		super(context);
		con = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		init();
	}

	public LockSettingView(Context context, AttributeSet attr) {
		super(context, attr);
		con = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		init();
	}

	/**
	 * Runs after the base constructor and again from clear, which also turns touch back on.
	 */
	private void init() {
		isTouchCan = true;
		
		textPaint = new LockPaint(getContext(), LockPaint.PAINT_TYPE_TEXT);
		circlePaint = new LockPaint(getContext(), LockPaint.PAINT_TYPE_CIRCLE);
		strokePaint = new LockPaint(getContext(), LockPaint.PAINT_TYPE_STROKE);

		coordArray = getCoordArray();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);

		if (isNewDraw) {
			for (int i=0; i<coordArray.size(); i++) {
				LockCoordinate coordinate = coordArray.get(i);

				canvas.drawCircle(coordinate.getCoordX(),
						coordinate.getCoordY(),
						ConstantDatas.getRadiusView(con), circlePaint);
				canvas.drawCircle(coordinate.getCoordX(),
						coordinate.getCoordY(),
						ConstantDatas.getRadiusView(con), strokePaint);
				// The 1-based tap number is shifted 6.5 dp left and 7.5 dp down from the centre so
				// the digit sits near the middle of the circle.
				canvas.drawText(""+(i+1),
						coordinate.getCoordX() - Utils.convertPX(con,6.5f,"dp"),
						coordinate.getCoordY() + Utils.convertPX(con,7.5f,"dp"), textPaint);
			}
		}
	}
	
	public void setOnMessageListener(onMessageListener listener) {
		this.onMessageListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		super.onTouchEvent(event);
		if (!isTouchCan) return true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			coordinateTemp = new LockCoordinate(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			LockCoordinate coordinate = new LockCoordinate(event.getX(), event.getY());

			Log.d("TAG", ""+Utils.coordinateDistance(coordinateTemp, coordinate));
			// Only the first point is filtered: a press that moves more than LOCK_SLIDE_DISTANCE
			// between down and up counts as a slide and is left unhandled.
			if (coordArray.size() == 0 && Utils.coordinateDistance(coordinateTemp, coordinate) > ConstantDatas.LOCK_SLIDE_DISTANCE) {
				return false;
			}

			if (onMessageListener != null)
				onMessageListener.onMessage(NO_ERROR);

			vibrator.vibrate(ConstantDatas.VIBRATE_TIME_TOUCH);

			// With LOCK_MAX_COUNT at 4, a fifth tap adds nothing and only reports the over-limit
			// message, which comes after NO_ERROR and the vibration.
			if (coordArray.size() == ConstantDatas.LOCK_MAX_COUNT) {
				if (onMessageListener != null)
					onMessageListener.onMessage(MESSAGE_PATTERN_OVER_ERROR);

			} else {
				coordArray.add(coordinate);
				invalidate();
			}
			break;
		}

		return true;
	}
	
	public void setCoordArray(ArrayList<LockCoordinate> coordArray) {
		this.coordArray = coordArray;
		invalidate();
	}

	@Override
	public void deleteLastPaint() {
		super.deleteLastPaint();
		invalidate();
	}

	@Override
	public void clear() {
		super.clear();
		init();
		invalidate();
	}

	@Override
	public void invalidate() {
		isNewDraw = true;
		super.invalidate();
	}

	public void setTouchCan(boolean isTouchCan) {
		this.isTouchCan = isTouchCan;
	}
}
