/*
 * Shows, refreshes or hides the lock screen on screen on/off broadcasts, according to the idle
 * flag that PhoneReceiver keeps in PhoneState. On package replacement it may reset stored lock
 * settings, then starts ScreenService.
 */
package com.prinetec.phototouchpassads.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.LockDataManager;
import com.prinetec.phototouchpassads.data.PhoneState;
import com.prinetec.phototouchpassads.other.AlarmCheckManager;
import com.prinetec.phototouchpassads.other.Utils;

public class ScreenReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{		
		if(intent.getAction().equals(Intent.ACTION_SCREEN_ON))
		{
			
			PhoneState.getInstance().setScreenOn(true);
			
			// A non-null window manager means the lock screen is already shown. If the phone is
			// idle, its UI is reset and alarms are checked; during a call it is hidden instead.
			if(Utils.mWindowManager != null)
			{
				if(PhoneState.getInstance().isIdle())
				{
					Utils.view.settingInitUI();
					AlarmCheckManager.getInstance(context).process();
				}
				else
					Utils.stopLockScreen();
			}
			else
			{
				if(PhoneState.getInstance().isIdle())
					Utils.startLockScreen(context);
			}
		}
			
		else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
		{
			PhoneState.getInstance().setScreenOn(false);
			
			// Shown at screen off, so the lock is in place before the next screen on; skipped
			// during a call.
			if(PhoneState.getInstance().isIdle())
				Utils.startLockScreen(context);
		}
		else if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
		{
			
		}
		else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
		{
			
		}
		else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED))
		{
			CharacterData data = LockDataManager.getInstance(context).getCharacterData();
			// With the "Sample 2" image, the passcode, pattern and lock-enable flag are cleared,
			// and the fail time and count are reset to -1 and 0.
			if(data.getImageName() != null && data.getImageName().equals("Sample 2"))
			{
				LockDataManager.getInstance(context).putPassCode(null);
				LockDataManager.getInstance(context).putPattern(null);
				LockDataManager.getInstance(context).putLockEnable(false);
				LockDataManager.getInstance(context).putFailTime(-1L);
				LockDataManager.getInstance(context).putFailCount(0);
			}
			context.startService(new Intent(context, ScreenService.class));
		}
	}
}
