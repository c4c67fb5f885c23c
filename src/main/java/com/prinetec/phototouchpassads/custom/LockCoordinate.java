package com.prinetec.phototouchpassads.custom;

/* One tapped point of the pattern, in view pixels. */
public class LockCoordinate {

	private float coordX;
	private float coordY;

	public LockCoordinate() {
		this(0f, 0f);
	}

	public LockCoordinate(float x, float y) {
		coordX = x;
		coordY = y;
	}

	public float getCoordX() {
		return coordX;
	}

	public float getCoordY() {
		return coordY;
	}

	/* "x:y", the form LockBaseView.ArrayToJsonText stores and JsonTextToArray parses back. */
	@Override
	public String toString() {
		return coordX + ":" + coordY;
	}
}
