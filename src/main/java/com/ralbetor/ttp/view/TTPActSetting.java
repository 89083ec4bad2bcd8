/*
 * Lets the user review and edit a stored name, resident number and per-group entries such as
 * shipping addresses. StartTTPActivity fills the fixed fields from preferences and posts message
 * 10 to the handler, and BuildLayoutAddrList turns settingData's groups and parts into rows inside
 * infoContainer. The save button leads to SaveUserInfo, which compares the fields with the values
 * first shown, walks the rows back through their ItemGroup tags, fills saveData and posts message
 * 62 only when no check failed. onActivityResult writes a picked zipcode and address back into the
 * row tagged "ON".
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.Part;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.SettingData;

import java.util.ArrayList;

public class TTPActSetting extends TTPActBase {

	EditText nameInput, juminInput;
	private TextView phoneView;
	
	CheckBox autoLoginBox;
	
	ProgressDialog progressDialog;
	
	LinearLayout infoContainer;
	
	/**
	 * Rebuilt on each save, so entries from an earlier attempt never carry over; holds one Part
	 * per accepted address or single value, keyed by its group's key.
	 */
	CouponListResponse saveData;
	SettingData settingData;
	
	/**
	 * Baseline values: SaveUserInfo treats a field that still equals one of these as unchanged and
	 * skips its checks.
	 */
	String savedName, maskedJumin;
	
	/**
	 * Hold only a name or resident number that changed and passed validation; both are reset to
	 * empty strings on start.
	 */
	String pendingName, pendingJumin;
	
	String errorMessage;
	
	Handler handler = new SettingHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		menuEnabled = true;

		savedName = ttpCore.getSecurePref("Name");
		// Only the stored prefix of the resident number is shown, the rest is masked
		maskedJumin = ttpCore.getSecurePref("Jumin") + "*******";
		pendingName = pendingJumin = "";

		try {
			nameInput = (EditText) findViewById(cTTPView.getResId("ttp_et_name"));
			juminInput = (EditText) findViewById(cTTPView.getResId("ttp_et_jumin"));
			phoneView = (TextView) findViewById(cTTPView.getResId("ttp_tv_phone"));
			autoLoginBox = (CheckBox) findViewById(cTTPView.getResId("ttp_cb_autologin"));

			infoContainer = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_user_info"));
			Button saveButton = (Button) findViewById(cTTPView.getResId("ttp_btn_save"));

			nameInput.setText(savedName);
			juminInput.setText(maskedJumin);
			phoneView.setText(ttpCore.getPhoneNumber());
			// Only the exact value "Y" checks the box; any other value leaves it as the layout set
			// it.
			if (ttpCore.getPref("AutoLogin").equals("Y"))
				autoLoginBox.setChecked(true);
			
			saveButton.setOnClickListener(new SettingClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(TTPActSetting.this.getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			TTPActSetting.this.finish();
			return;
		}
		handler.sendEmptyMessageDelayed(10, 50);
	}
	
	/**
	 * Builds one row per ItemGroup in settingData.items, in order, matching parts to a group when
	 * part.name equals group.key. A type-2 group always gets a list view, even with no matching
	 * parts, and receives the stored name and phone number; a type-1 group gets a single view only
	 * when at least one part matches. Any exception posts message 91 and leaves the loading layout
	 * showing.
	 */
	static void BuildLayoutAddrList(TTPActSetting setting) {
		try {
			for (int i = 0; i < setting.settingData.items.size(); i++) {
				ItemGroup group = (ItemGroup) setting.settingData.items.get(i);
				SettingData data = setting.settingData;
				String key = group.key;
				ArrayList list = new ArrayList();
				for (Part part : (ArrayList<Part>) data.parts) {
					if (part.name.equals(key)) {
						list.add(part);
					}
				}
				View view = null;
				if (group.viewType == 2) {
					view = setting.cTTPView.createListView(setting, group, list, setting.ttpCore.getSecurePref("Name"), setting.ttpCore.getPhoneNumber());
				}
				else if (group.viewType == 1 && list.size() > 0) {
					view = setting.cTTPView.createSingleView(group, list);
				}
				if (view != null) {
					setting.infoContainer.addView(view);
					// A divider follows each added view unless its group is the last item, so
					// three groups that all produce views get two dividers.
					if (i < setting.settingData.items.size() - 1) {
						setting.infoContainer.addView(setting.cTTPView.createDivider());
					}
				}
			}
			setting.loadingLayout.setVisibility(View.INVISIBLE);
			setting.contentsLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			setting.handler.sendEmptyMessage(91);
		}
	}
	
	/**
	 * Runs every check in one pass and shows at most one toast. An empty changed name skips the
	 * resident number check, but the row loops below still run and any error they find overwrites
	 * msgId, so the last failing check decides the message.
	 */
	static void SaveUserInfo(TTPActSetting setting) {
		setting.saveData = new CouponListResponse();
		try {
			String userName = setting.nameInput.getText().toString().trim();
			String userJumin = setting.juminInput.getText().toString().trim();
			int msgId = 0;
			if (!setting.savedName.equals(userName)) {
				if (userName.length() == 0) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_name");
				}
				else {
					setting.pendingName = userName;
					msgId = 0;
				}
			}
			// A changed resident number must be 13 characters, all digits, and pass
			// Helpers.isValidResidentId; each failure shows the same message.
			if (msgId == 0 && !setting.maskedJumin.equals(userJumin)) {
				if (userJumin.length() != 13) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				}
				else if (!Helpers.isNumeric(userJumin)) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				}
				else if (!Helpers.isValidResidentId(userJumin)) {
					msgId = setting.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
				}
				else {
					setting.pendingJumin = userJumin;
					msgId = 0;
				}
			}
			
			for (int i = 0; i < setting.infoContainer.getChildCount(); i++) {
				LinearLayout wr = (LinearLayout)setting.infoContainer.getChildAt(i);
				if (wr.getTag() != null) {
					ItemGroup group = (ItemGroup)wr.getTag();
					if (group.viewType == 2) {
						LinearLayout addrLine = (LinearLayout) wr.findViewById(setting.cTTPView.getResId("ttp_ll_recv_addr_list"));
						for (int k = 0; k < addrLine.getChildCount(); k++) {
							LinearLayout lw = (LinearLayout)addrLine.getChildAt(k);
							if (lw.getVisibility() == View.VISIBLE) {
								String shipName = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_ship_name"))).getText().toString().trim();
								String shipTel = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_ship_tel"))).getText().toString().trim();
								String userZipcode = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_ship_zipcode"))).getText().toString().trim();
								String userAddr1 = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_ship_addr1"))).getText().toString().trim();
								String userAddr2 = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_ship_addr2"))).getText().toString().trim();
								// A row counts as filled if name, tel, zipcode or addr2 has text;
								// addr1 is not part of this test, and a row with none of these is
								// skipped without error.
								if (shipName.length() > 0 || shipTel.length() > 0 || userZipcode.length() > 0 || userAddr2.length() > 0) {
									// Required fields are checked in the order name, tel, zipcode,
									// addr2, so only the first empty one is reported for a row.
									if (shipName.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_name");
									}
									else if (shipTel.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_tel");
									}
									else if (userZipcode.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_zipcode");
									}
									else if (userAddr2.length() == 0) {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_empty_ship_addr2");
									}
									else if (Helpers.isValidText(shipName) && Helpers.isValidText(shipTel)
											&& Helpers.isValidText(userZipcode) && Helpers.isValidText(userAddr2)) {
										if (shipName.length() > 0 || shipTel.length() > 0 || userZipcode.length() > 0 || userAddr2.length() > 0) {
											// Address entries are stored as name$tel$zipcode$addr1$addr2
											String shipValue = shipName + "$" + shipTel + "$" + userZipcode + "$" + userAddr1 + "$" + userAddr2;
											// For name "a", tel "1", zipcode "2", addr1 "b" and
											// addr2 "c" the stored value is "a$1$2$b$c"; addr1 is
											// not run through isValidText.
											setting.saveData.items.add(new Part(group.key, shipValue));
										}
									}
									else {
										msgId = setting.cTTPView.getStringId("ttp_msg_valid_special_char");
									}
								}
							}
						}
						// Type-2 rows are handled, so the type-1 check is skipped for this group.
						continue;
					}
					if (group.viewType == 1) {
						LinearLayout singleLine = (LinearLayout) wr.findViewById(setting.cTTPView.getResId("ttp_ll_recv_single_list"));
						for (int k = 0; k < singleLine.getChildCount(); k++) {
							LinearLayout lw = (LinearLayout)singleLine.getChildAt(k);
							if (lw.getVisibility() == View.VISIBLE) {
								String value = ((EditText)lw.findViewById(setting.cTTPView.getResId("ttp_et_recv_value"))).getText().toString().trim();
								// A value failing isValidText sets the special-character message;
								// a passing empty value is simply not saved.
								if (!Helpers.isValidText(value)) {
									msgId = setting.cTTPView.getStringId("ttp_msg_valid_special_char");
								}
								else if (!value.equals("")) {
									setting.saveData.items.add(new Part(group.key, value));
								}
							}
						}
					}
				}
			}
			
			if (msgId == 0) {
				setting.handler.sendEmptyMessage(62);
				return;
			}
			Toast.makeText(setting.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(setting.getApplicationContext(), setting.cTTPView.getStringId("ttp_msg_error_save"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case 4:
			for (int i = 0; i < infoContainer.getChildCount(); i++) {
				LinearLayout wr = (LinearLayout)infoContainer.getChildAt(i);
				if (wr.getTag() != null) {
					ItemGroup group = (ItemGroup)wr.getTag();
					if (group.viewType == 2) {
						LinearLayout addrLine = (LinearLayout) wr.findViewById(cTTPView.getResId("ttp_ll_recv_addr_list"));
						for (int k = 0; k < addrLine.getChildCount(); k++) {
							LinearLayout lw = (LinearLayout)addrLine.getChildAt(k);
							if (lw.getTag() != null && lw.getTag().toString().equals("ON")) {
								lw.setTag(null);
								if(resultCode == RESULT_OK){
									String zipcode = data.getStringExtra("Zipcode");
									String addr = data.getStringExtra("Addr");
								
									((EditText)lw.findViewById(cTTPView.getResId("ttp_et_ship_zipcode"))).setText(zipcode);
									((EditText)lw.findViewById(cTTPView.getResId("ttp_et_ship_addr1"))).setText(addr); 
								}
							}
						}
					}
				}
			}
			break;
		}
		
	}
}
