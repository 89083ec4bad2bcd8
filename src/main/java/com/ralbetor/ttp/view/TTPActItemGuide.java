/*
 * Shows up to three guide sections, for shipping, returns and service, from intent extras. Each
 * section is made visible and filled only when its extra is non-empty; otherwise its layout is
 * left as it is.
 */
package com.ralbetor.ttp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTPActItemGuide extends TTPActBase {

	private String guideShip;
	private String guideReturn;
	private String guideService;

	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		// The intent must carry extras, since getString is called on this Bundle without a null
		// check.
		Bundle extras = getIntent().getExtras(); 

		guideShip = extras.getString("GuideShip");
		guideReturn = extras.getString("GuideReturn");
		guideService = extras.getString("GuideService");
		
	    // A null or empty value leaves this section's visibility untouched.
	    if (guideShip != null && !guideShip.equals("")) {
	    	LinearLayout guide = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_ship"));
	    	guide.setVisibility(View.VISIBLE);
	    	TextView t = (TextView)findViewById(cTTPView.getResId("ttp_tv_ship"));
	    	t.setText(guideShip);
	    }
	    
	    if (guideReturn != null && !guideReturn.equals("")) {
	    	LinearLayout guide = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_return"));
	    	guide.setVisibility(View.VISIBLE);
	    	TextView t = (TextView)findViewById(cTTPView.getResId("ttp_tv_return"));
	    	t.setText(guideReturn);
	    }
	    
	    if (guideService != null && !guideService.equals("")) {
	    	LinearLayout guide = (LinearLayout)findViewById(cTTPView.getResId("ttp_ll_service"));
	    	guide.setVisibility(View.VISIBLE);
	    	TextView t = (TextView)findViewById(cTTPView.getResId("ttp_tv_service"));
	    	t.setText(guideService);
	    }
	    
	}
	
}
