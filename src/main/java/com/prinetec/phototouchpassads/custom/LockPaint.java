/*
 * Sets up one of three preset paints for the pattern screen from a type string: a filled circle, a
 * circle outline or the number text, each with a colour from app resources. The type is matched by
 * identity (==), so callers pass the PAINT_TYPE constants; any other value, even an equal but
 * separate string, gets the filled-circle setup.
 */
package com.prinetec.phototouchpassads.custom;

import android.content.Context;
import android.graphics.Paint;

import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.other.Utils;

public class LockPaint extends Paint {
	
	public static final String PAINT_TYPE_CIRCLE = "PAINT_TYPE_CIRCLE";
	public static final String PAINT_TYPE_STROKE = "PAINT_TYPE_STROKE";
	public static final String PAINT_TYPE_TEXT = "PAINT_TYPE_TEXT";
	
	private Context con;
	private String type;

	public LockPaint(Context con, String type) {
		this.con = con;
		this.type = type;
		
		if (type == PAINT_TYPE_TEXT) setTextPaint();
		else if (type == PAINT_TYPE_STROKE) setCircleStroke();
		else setCirclePaint();
	}

	public void setCirclePaint() {
		setAntiAlias(true);
		setColor(con.getResources().getColor(R.color.settingTouchCircleBackground));
		setStyle(Paint.Style.FILL);
	}

	public void setCircleStroke() {
		setAntiAlias(true);
		setColor(con.getResources().getColor(R.color.settingTouchCircleStroke));
		setStyle(Paint.Style.STROKE);
		// The outline width is 3 pixels and is not scaled by density.
		setStrokeWidth(3);
	}

	public void setTextPaint() {
		setColor(con.getResources().getColor(R.color.settingTouchCircleText));
		setTextSize(Utils.convertPX(con, 23, "dp"));
	}
	
}
