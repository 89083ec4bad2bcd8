package com.ralbetor.ttp.view;

import java.util.HashMap;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.HttpXml;
import com.ralbetor.ttp.api.ListApi;
import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.ZipcodeData;

final class ZipcodeSearchThread extends Thread
{
	private TTPActZipcode activity;
	
	ZipcodeSearchThread(TTPActZipcode activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.zipcodeResult = null;
		Document doc = HttpXml.fetch("http://api.shop.example/Zipcode/Search.aspx?K=" + Helpers.urlEncode(activity.keywordInput.getText().toString().trim()));
		if (doc != null)
		{
			activity.zipcodeResult = ListApi.result(doc);
			for (HashMap m : HttpXml.list(doc, "Address"))
			{
				ZipcodeData z = new ZipcodeData();
				z.zipcode = (String)m.get("Zipcode");
				z.addr = (String)m.get("Addr");
				activity.zipcodeResult.items.add(z);
			}
		}
		
		if (activity.zipcodeResult == null || activity.zipcodeResult.items.size() == 0)
			activity.handler.sendEmptyMessage(90);
		else
			activity.handler.sendEmptyMessage(11);
	}
}
