/*
 * Stores the taps of a touch pattern as a list of LockCoordinate points and converts such lists to
 * and from JSON text. Subclasses add points through the list that getCoordArray returns. clear
 * swaps in a new list, so a subclass that cached the old one must fetch it again.
 */
package com.prinetec.phototouchpassads.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LockBaseView extends View {

	private LockCoordinate coordinate;
	private ArrayList<LockCoordinate> coordArray;

	public LockBaseView(Context context) {
		super(context);
		init();
	}
	
	public LockBaseView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}
	
	private void init() {
		coordinate = new LockCoordinate();
		coordArray = new ArrayList<LockCoordinate>();
	}
	
	public int getCoordArraySize() {
		return coordArray.size();
	}
	
	/**
	 * Drops the most recent point; on an empty list it does nothing.
	 */
	public void deleteLastPaint() {
		if (coordArray.size() > 0)
			coordArray.remove(coordArray.size() - 1);
	}
	
	/**
	 * Creates a new coordinate and a new list instead of emptying the old one, so references taken
	 * earlier still hold the old points.
	 */
	public void clear() {
		init();
	}
	
	public ArrayList<LockCoordinate> getCoordArray() {
		return coordArray;
	}

	public LockCoordinate getCoordinate() {
		return coordinate;
	}
	
	/**
	 * Each point becomes the string from its toString, so the result is a JSON array of strings.
	 */
	public String ArrayToJsonText(ArrayList<LockCoordinate> array) {
		ArrayList<String> jsonArr = new ArrayList<>();

		for (int i=0; i<array.size(); i++) {
			jsonArr.add(array.get(i).toString());
		}

		JSONArray jsonArray = new JSONArray(jsonArr);
		return jsonArray.toString();
	}
	
	/**
	 * Each entry must read "x:y"; for example ["10.0:20.5"] gives one point at (10.0, 20.5). Only
	 * JSONException is caught, and the method then returns the points parsed so far. An entry with
	 * no colon, or with a part that is not a number, throws out of the method.
	 */
	public ArrayList<LockCoordinate> JsonTextToArray(String jsonText) {
		ArrayList<LockCoordinate> array = new ArrayList<LockCoordinate>();
		
		try {
			JSONArray jsonArray = new JSONArray(jsonText);

			for (int i=0; i<jsonArray.length(); i++) {
				String strLockCoord = jsonArray.getString(i);

				String[] splitStr = strLockCoord.split(":");
				float x = Float.parseFloat(splitStr[0]);
				float y = Float.parseFloat(splitStr[1]);

				array.add(new LockCoordinate(x, y));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return array;
	}

}
