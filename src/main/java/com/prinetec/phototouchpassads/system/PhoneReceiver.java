/*
 * Tracks call-state broadcasts and records in the shared PhoneState whether the phone is idle.
 * When a call rings while the lock screen is up, the lock screen is hidden, and it is shown again
 * once the line returns to idle.
 */
package com.prinetec.phototouchpassads.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.prinetec.phototouchpassads.data.PhoneState;
import com.prinetec.phototouchpassads.other.Utils;

public class PhoneReceiver extends BroadcastReceiver
{
	/**
	 * Static, so it outlasts each receiver instance. A broadcast repeating this state returns
	 * early, so one transition is not handled twice.
	 */
	static private String mLastState = "";
	/**
	 * Set only when ringing hid the lock screen, so idle restores it just once.
	 */
	private static boolean		isLocked;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
	
		if (state.equals(mLastState))
			return ;
		else
			mLastState = state;
		
		if(TelephonyManager.EXTRA_STATE_IDLE.equals(state))
		{
			if(isLocked)
			{
				Utils.startLockScreen(context);
				isLocked = false;
			}
			PhoneState.getInstance().setIdle(true);
		}
			
		else if(TelephonyManager.EXTRA_STATE_RINGING.equals(state))
		{
			// A non-null window manager is taken to mean the lock screen is currently shown.
			if(Utils.mWindowManager != null)
			{
				Utils.stopLockScreen();
				isLocked = true;
			}	
			PhoneState.getInstance().setIdle(false);
		}
		
		else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state))
			PhoneState.getInstance().setIdle(false);
	}

}
