/*
 * Submits pendingName, pendingJumin, the auto-login choice and the saved entries through
 * ttpCore.login on a background thread. A "100" code sends 63. Any other outcome, an exception
 * included, sets errorMessage from the reply or a generic string and sends 93. Message 1 comes
 * before the call and 2 follows it on every path.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.Part;

final class SettingSubmitThread extends Thread
{
	private TTPActSetting activity;
	
	public SettingSubmitThread(TTPActSetting activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.handler.sendEmptyMessage(1);
		ApiResult result = null;
		try
		{
			CouponListResponse saveData = activity.saveData;
			// Saved entries are sent as "+p+<key>+f+<value>" pairs
			String savedParams = "";
			// For example, entries (a,1) and (b,2) give "+p+a+f+1+p+b+f+2", and with no entries
			// the string stays empty.
			for (int i = 0; i < saveData.items.size(); i++)
			{
				savedParams = savedParams + "+p+" + ((Part) saveData.items.get(i)).name;
				savedParams = savedParams + "+f+" + ((Part) saveData.items.get(i)).value;
			}
			result = activity.ttpCore.login(
					activity.pendingName,
					activity.pendingJumin,
					activity.autoLoginBox.isChecked(),
					savedParams);
			if (result != null && result.code != null
					&& result.code.equals("100"))
			{
				activity.handler.sendEmptyMessage(63);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			activity.handler.sendEmptyMessage(2);
		}
		if (result == null || result.message == null || result.message.equals(""))
			activity.errorMessage = activity
					.getString(activity.cTTPView
							.getStringId("ttp_msg_error_data"));
		else
			activity.errorMessage = result.message;
		activity.handler.sendEmptyMessage(93);
	}
}
