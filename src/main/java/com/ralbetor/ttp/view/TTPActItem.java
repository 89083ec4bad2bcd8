/*
 * Shows one product's detail screen, lets the user choose options, a quantity or a free price,
 * collects receiver details, and builds the order and receiver strings. StartTTPActivity reads the
 * intent extras and binds views, then posts a delayed handler message that carries the loading on.
 * showItem picks one of three order modes, fills the product fields, builds the option spinners
 * and receiver forms, and computes the first price. Option choices go through onOptionSelected or
 * onAdditionalOptionSelected into addCartItem, and quantity or cart changes end in updatePrice,
 * which keeps totalPrice and shipFee current. validateOrder turns that state and the receiver
 * forms into orderInfo and recvInfo.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.api.ItemHistoryEntry;
import com.ralbetor.ttp.core.Helpers;
import com.ralbetor.ttp.data.ApiResult;
import com.ralbetor.ttp.data.CartItem;
import com.ralbetor.ttp.data.CouponListResponse;
import com.ralbetor.ttp.data.ItemGroup;
import com.ralbetor.ttp.data.OptionSet;
import com.ralbetor.ttp.data.OptionValue;
import com.ralbetor.ttp.data.Part;
import com.ralbetor.ttp.data.ProductData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The static helpers take the activity as a parameter, so the listener and handler classes can
 * reach its package-private fields and methods through them.
 */
public class TTPActItem extends TTPActBase {
	LinearLayout optionLayout;
	private LinearLayout qtyLayout;
	private LinearLayout cartLayout;
	private LinearLayout priceLayout;
	/**
	 * Made visible only for products of type 1, the only type whose shipping fee updatePrice
	 * computes.
	 */
	LinearLayout shipFeeLayout;
	private TextView priceText;
	private TextView shipFeeText;
	private EditText priceEdit;
	private LinearLayout recvLayout;
	ScrollView scrollView;

	ProgressDialog progressDialog2;
	/**
	 * itemSeq, itemUrl and itemFrom come from the launching intent's extras; itemSeq and itemUrl
	 * are replaced with "" when missing, so later string building never sees null.
	 */
	String itemSeq, itemUrl, itemFrom, loadingMessage;
	Bitmap itemImage, storeLogo;
	/**
	 * Preset price from the extras; when it is not empty, order mode 0 shows it in priceEdit and
	 * locks the field.
	 */
	private String itemPrice;
	private int orderMode; /* 0:price input, 1:single product, 2:multi-option */
	/**
	 * Goods total plus shipping, set by updatePrice and overwritten by validateOrder in order mode
	 * 0 with the typed price.
	 */
	int totalPrice;
	/**
	 * Keeps its last value between updatePrice calls and is only recomputed for type 1 products,
	 * so for other types it stays at the 0 set on start.
	 */
	int shipFee;
	/**
	 * Sum of the priceDelta values picked in order mode 1; validateOrder reads it, so updatePrice
	 * must run first.
	 */
	private int optionPriceSum;

	/**
	 * optionSpinners holds one spinner per entry of product.optionSets, in the same order;
	 * cartItems holds CartItem entries in the order they were added.
	 */
	ArrayList optionSpinners, cartItems;
	ProductData product;
	ApiResult store;

	/**
	 * "0" by default and "1" once showItem sees a product of type 1.
	 */
	String shipType;

	private Button orderButton;
	Button payButton;

	TextView qtyText;

	LinearLayout registerLayout;

	/**
	 * Both are rebuilt from scratch on each validateOrder call: orderInfo holds "^"-separated
	 * order fields, recvInfo holds "|"-joined key^label^value receiver entries.
	 */
	String orderInfo, recvInfo;

	Handler handler = new ItemHandler(this);

	/**
	 * Activity starting point.
	 */
	@Override
	protected void StartTTPActivity() {
		// Every counter and list is reset here, before the extras are read, so nothing is left
		// over from an earlier start.
		super.StartTTPActivity();
		shipType = "0";
		orderMode = 0;
		totalPrice = 0;
		shipFee = 0;
		optionPriceSum = 0;
		loadingMessage = "";
		optionSpinners = new ArrayList();
		cartItems = new ArrayList();

		// Missing extras or a missing view ID lands in the catch below, which shows an error toast
		// and closes the screen before the delayed message is sent.
		try {
			Bundle extras = getIntent().getExtras();
			itemSeq = extras.getString("ItemSeq");
			itemUrl = extras.getString("ItemUrl");
			itemPrice = extras.getString("ItemPrice");
			itemFrom = extras.getString("ItemFrom");
			// itemFrom is not defaulted and may stay null.
			if (itemSeq == null) itemSeq = "";
			if (itemUrl == null) itemUrl = "";
			if (itemPrice == null) itemPrice = "";

			orderButton = (Button) findViewById(cTTPView.getResId("ttp_btn_title_right"));
			scrollView = (ScrollView) findViewById(cTTPView.getResId("ttp_sv_contents"));
			priceLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item2"));
			priceText = (TextView) findViewById(cTTPView.getResId("ttp_tv_price"));
			priceEdit = (EditText) findViewById(cTTPView.getResId("ttp_et_price"));
			shipFeeLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item_shipfee"));
			shipFeeText = (TextView) findViewById(cTTPView.getResId("ttp_tv_item_shipfee"));
			cartLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item_cart"));
			qtyLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item_qty"));
			optionLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item_option"));
			recvLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_item_recv"));
			registerLayout = (LinearLayout) findViewById(cTTPView.getResId("ttp_ll_register"));

			qtyText = (TextView) findViewById(cTTPView.getResId("ttp_tv_qty"));

			Button cautionButton1 = (Button) findViewById(cTTPView.getResId("ttp_btn_caution_order"));
			Button cautionButton2 = (Button) findViewById(cTTPView.getResId("ttp_btn_caution_bill"));

			payButton = (Button) findViewById(cTTPView.getResId("ttp_btn_pay"));

			orderButton.setText(cTTPView.getStringId("ttp_btn_order"));

			// The title button is handed to ScrollBottomClickListener, and payment starts from
			// payButton.
			orderButton.setOnClickListener(new ScrollBottomClickListener(this));
			cautionButton1.setOnClickListener(new CautionOrderClickListener(this));
			cautionButton2.setOnClickListener(new CautionBillClickListener(this));
			payButton.setOnClickListener(new ItemPayClickListener(this));

		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// The rest of the loading goes through the handler as message 10, 50 ms later, so it runs
		// after this method has returned.
		handler.sendEmptyMessageDelayed(10, 50);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Each bitmap is applied only when it has been loaded; for the item image the progress bar is
	 * hidden and the image view shown in its place.
	 */
	static void showImages(TTPActItem item) {
		if (item.storeLogo != null) {
			((ImageView) item.findViewById(item.cTTPView.getResId("ttp_iv_cp_logo"))).setImageBitmap(item.storeLogo);
		}
		if (item.itemImage != null) {
			((ProgressBar) item.findViewById(item.cTTPView.getResId("ttp_pb_item_image"))).setVisibility(View.GONE);
			ImageView imageView = (ImageView) item.findViewById(item.cTTPView.getResId("ttp_iv_item_image"));
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(item.itemImage);
		}
	}

	/**
	 * Builds the whole product screen once product data is available; any exception is turned into
	 * handler message 91.
	 */
	static void showItem(TTPActItem item) {
		try {
			// Type 3 always takes the free price mode 0, even when the product has option sets;
			// otherwise any plain or additional option set gives cart mode 2, and a product
			// without either gives quantity mode 1.
			if (item.product.type == 3) {
				item.setOrderMode(0);
			}
			else if (item.product.optionSets != null && item.product.optionSets.size() > 0
					|| item.product.additionalOptionSets != null && item.product.additionalOptionSets.size() > 0) {
				item.setOrderMode(2);
			}
			else {
				item.setOrderMode(1);
			}

			TextView nameText = (TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_cp_name"));
			TextView telText = (TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_cp_tel"));
			TextView addrText = (TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_cp_addr"));
			nameText.setText(item.product.companyName);
			telText.setText(item.product.companyTel);
			addrText.setText(item.product.companyAddr);
			((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_name"))).setText(item.product.name);

			// Each optional block stays hidden unless its value is non-null and non-empty.
			if (item.product.imageUrl != null && !item.product.imageUrl.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_image"))).setVisibility(View.VISIBLE);
			}

			// The list price block appears only for a positive price; a positive sale price adds a
			// second line and gives the list price a red line background.
			if (item.product.price > 0) {
				TextView itemPriceText = (TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_price"));
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_price"))).setVisibility(View.VISIBLE);
				itemPriceText.setText(Helpers.formatWon(item.product.price));
				if (item.product.salePrice > 0) {
					((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_price_sale"))).setVisibility(View.VISIBLE);
					((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_price_sale")))
							.setText(Helpers.formatWon(item.product.salePrice));
					itemPriceText.setBackgroundResource(item.cTTPView.getDrawableId("ttp_line_price_red"));
				}
			}

			// Only type 1 products show a shipping fee and use shipType "1".
			if (item.product.type == 1) {
				item.shipType = "1";
				item.shipFeeLayout.setVisibility(View.VISIBLE);
			}

			if (item.product.manufacturer != null && !item.product.manufacturer.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_manufacturer"))).setVisibility(View.VISIBLE);
				((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_manufacturer"))).setText(item.product.manufacturer);
			}
			if (item.product.origin != null && !item.product.origin.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_origin"))).setVisibility(View.VISIBLE);
				((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_origin"))).setText(item.product.origin);
			}
			if (item.product.brand != null && !item.product.brand.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_brand"))).setVisibility(View.VISIBLE);
				((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_brand"))).setText(item.product.brand);
			}
			if (item.product.model != null && !item.product.model.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_model"))).setVisibility(View.VISIBLE);
				((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_model"))).setText(item.product.model);
			}
			if (item.product.description != null && !item.product.description.equals("")) {
				((LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_description"))).setVisibility(View.VISIBLE);
				((TextView) item.findViewById(item.cTTPView.getResId("ttp_tv_item_description"))).setText(item.product.description);
			}

			LinearLayout linkLayout = (LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_link"));
			if (item.product.detailUrl != null && !item.product.detailUrl.equals("")) {
				linkLayout.setVisibility(View.VISIBLE);
				Button detailButton = (Button) item.findViewById(item.cTTPView.getResId("ttp_btn_item_detail"));
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setOnClickListener(new ItemDetailClickListener(item));
			}
			// The image button appears when there is a positive image count or a non-empty image
			// URL; both the detail and image buttons also reveal the shared link row.
			if (item.product.detailImageCount > 0 || item.product.detailImageUrl != null && !item.product.detailImageUrl.equals("")) {
				linkLayout.setVisibility(View.VISIBLE);
				Button imageButton = (Button) item.findViewById(item.cTTPView.getResId("ttp_btn_item_image"));
				imageButton.setVisibility(View.VISIBLE);
				imageButton.setOnClickListener(new ItemImageClickListener(item));
			}
			// The guide button appears when any one of the three guide texts is non-empty.
			if (item.product.guideInfo != null && !item.product.guideInfo.equals("")
					|| item.product.guideShipping != null && !item.product.guideShipping.equals("")
					|| item.product.guideReturn != null && !item.product.guideReturn.equals("")) {
				Button guideButton = (Button) item.findViewById(item.cTTPView.getResId("ttp_btn_item_guide"));
				guideButton.setVisibility(View.VISIBLE);
				guideButton.setOnClickListener(new ItemGuideClickListener(item));
			}

			// The register block is shown only while hasJumin is false; a successful return with
			// request code 1 hides it again.
			if (!item.ttpCore.hasJumin()) {
				item.registerLayout.setVisibility(View.VISIBLE);
				((Button) item.findViewById(item.cTTPView.getResId("ttp_btn_register"))).setOnClickListener(new ItemRegisterClickListener(item));
			}

			item.showReceiverForms();

			// Each plain option set gets its own spinner, added to optionSpinners at the same
			// index as in product.optionSets, which onOptionSelected and updatePrice depend on.
			if (item.product.optionSets != null && item.product.optionSets.size() > 0) {
				item.optionLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < item.product.optionSets.size(); i++) {
					OptionSet optionSet = (OptionSet) item.product.optionSets.get(i);
					View optionView = item.cTTPView.createOptionView(optionSet);
					Spinner optionSpinner = (Spinner) optionView.findViewById(item.cTTPView.getResId("ttp_sp_item_option_detail"));
					item.optionSpinners.add(optionSpinner);
					// Only the first spinner is filled; the following ones wait for the previous choice
					if (i == 0) {
						item.setOptionSpinner(i, false);
					}
					else {
						item.setOptionSpinner(i, true);
					}
					optionSpinner.setOnItemSelectedListener(new OptionSelectListener(item, i));
					item.optionLayout.addView(optionView);
				}
			}

			// Additional option sets are filled right away and never chained, since each one is
			// added to the cart on its own.
			if (item.product.additionalOptionSets != null && item.product.additionalOptionSets.size() > 0) {
				LinearLayout additionalLayout = (LinearLayout) item.findViewById(item.cTTPView.getResId("ttp_ll_item_additional"));
				additionalLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < item.product.additionalOptionSets.size(); i++) {
					OptionSet optionSet = (OptionSet) item.product.additionalOptionSets.get(i);
					View optionView = item.cTTPView.createOptionView(optionSet);
					Spinner optionSpinner = (Spinner) optionView.findViewById(item.cTTPView.getResId("ttp_sp_item_option_detail"));
					ArrayAdapter adapter = new ArrayAdapter(item, item.cTTPView.getLayoutId("ttp_control_spinner_text"),
							((OptionSet) item.product.additionalOptionSets.get(i)).getOptionLabels());
					adapter.setDropDownViewResource(item.cTTPView.getLayoutId("ttp_control_spinner_item"));
					optionSpinner.setAdapter(adapter);
					optionSpinner.setOnItemSelectedListener(new OptionCountListener(item, i));
					additionalLayout.addView(optionView);
				}
			}

			ImageView plusButton = (ImageView) item.findViewById(item.cTTPView.getResId("ttp_iv_qty_plus"));
			ImageView minusButton = (ImageView) item.findViewById(item.cTTPView.getResId("ttp_iv_qty_minus"));
			plusButton.setOnClickListener(new IncreaseClickListener(item));
			minusButton.setOnClickListener(new DecreaseClickListener(item));

			// Computes the first total after the mode and spinners are set up; in mode 1 the
			// quantity comes from qtyText.
			item.updatePrice();

			// Records the viewed product in the item history together with today's date in
			// yyyy.MM.dd form.
			item.ttpCore.addItemHistory(new ItemHistoryEntry(item.product.productId, item.itemUrl, item.product.name,
					Integer.toString(item.product.price), item.product.imageUrl,
					item.product.category, new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

			item.loadingLayout.setVisibility(View.INVISIBLE);
			item.contentsLayout.setVisibility(View.VISIBLE);
		}
		catch (Exception e) {
			e.printStackTrace();
			item.handler.sendEmptyMessage(91);
		}
	}

	/**
	 * Rebuilds the receiver area from product.itemGroups, one view per group; removeAllViews makes
	 * a second call, such as after registration, replace the forms instead of adding more.
	 */
	final void showReceiverForms() {
		if (product.itemGroups == null || product.itemGroups.size() <= 0) {
			return;
		}

		// Saved user entries; each group is given only the parts whose name equals the group key.
		CouponListResponse history = ttpCore.getUserInfo();

		recvLayout.setVisibility(View.VISIBLE);
		recvLayout.removeAllViews();

		for (int i = 0; i < product.itemGroups.size(); i++) {
			ItemGroup info = (ItemGroup) product.itemGroups.get(i);
			String groupKey = info.key;

			/* Find part list */
			ArrayList mlist = new ArrayList();
			for (Part item : (ArrayList<Part>) history.items) {
				if (item.name.equals(groupKey)) {
					mlist.add(item);
				}
			}

			View view = null;
			// viewType 2 builds an address form prefilled with the stored name and phone number,
			// and viewType 1 builds a generic form control.
			if (info.viewType == 2) { // Address
				view = cTTPView.createAddressView(this, info, mlist, ttpCore.getSecurePref("Name"), ttpCore.getPhoneNumber());
			}
			else if (info.viewType == 1) { // Form Control
				view = cTTPView.createFormView(info, mlist);
			}

			recvLayout.addView(view);
			// Dividers go only between groups, so three groups give three forms and two dividers.
			if (i < product.itemGroups.size() - 1) {
				recvLayout.addView(cTTPView.createDivider());
			}
		}
	}

	/**
	 * Stores the mode and switches the price widgets: modes 1 and 2 show the computed total, and
	 * mode 0 hides the price block and shows the editable price field instead.
	 */
	private void setOrderMode(int orderMode) {
		this.orderMode = orderMode;
		if (orderMode == 1) {
			qtyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			priceText.setVisibility(View.VISIBLE);
			priceEdit.setVisibility(View.GONE);
		}
		else if (orderMode == 2) {
			qtyLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			priceText.setVisibility(View.VISIBLE);
			priceEdit.setVisibility(View.GONE);
		}
		else if (orderMode == 0) {
			priceLayout.setVisibility(View.GONE);
			priceText.setVisibility(View.GONE);
			priceEdit.setVisibility(View.VISIBLE);
			if (!itemPrice.equals("")) {
				priceEdit.setText(itemPrice);
				priceEdit.setEnabled(false);
			}
		}
	}

	/**
	 * Replacing the adapter also resets the spinner's selection. A placeholder fills a spinner
	 * with one label only, which keeps it from offering choices until the previous spinner has a
	 * real choice.
	 */
	final void setOptionSpinner(int idx, boolean addDefault) {
		Spinner optionSpinner = (Spinner) optionSpinners.get(idx);
		String[] labels;
		if (addDefault) {
			String label = "=== \uc120\ud0dd\ud558\uc138\uc694 ===";
			labels = new String[] { label };
		}
		else {
			OptionSet optionSet = (OptionSet) product.optionSets.get(idx);
			labels = optionSet.getOptionLabels();
		}
		ArrayAdapter adapter = new ArrayAdapter(this, cTTPView.getLayoutId("ttp_control_spinner_text"), labels);
		adapter.setDropDownViewResource(cTTPView.getLayoutId("ttp_control_spinner_item"));
		optionSpinner.setAdapter(adapter);
	}

	/**
	 * Position 0 counts as nothing chosen, and position p maps to options.get(p - 1). A choice on
	 * any spinner but the last fills the next one and resets all after it; a real choice on the
	 * last spinner adds the full combination to the cart.
	 */
	static void onOptionSelected(TTPActItem item, int index, int position) {
		if (index == item.optionSpinners.size() - 1) {
			// The last spinner completes the combination, which goes to the cart
			if (position > 0) {
				String label = "";
				String optionKey = "";
				int extraFee = 0;
				int optionPrice = 0;
				// Reads every spinner's current choice. With Color=Red (priceDelta 0) and Size=L
				// (priceDelta 1000, extraFee 500) on a base price of 10000, this gives key
				// "Color*Red$Size*L", label "Red / L", unit price 11000 and fee 500.
				for (int i = 0; i < item.product.optionSets.size(); i++) {
					OptionSet optionSet = (OptionSet) item.product.optionSets.get(i);
					OptionValue optionValue = (OptionValue) optionSet.options.get(((Spinner) item.optionSpinners.get(i))
							.getSelectedItemPosition() - 1);
					// One out-of-stock value in the combination cancels the whole add.
					if (optionValue.stock == 0) {
						Toast.makeText(item.getApplicationContext(), item.cTTPView.getStringId("ttp_msg_valid_no_stock"), Toast.LENGTH_SHORT).show();
						return;
					}
					optionKey += "$" + optionSet.name + "*" + optionValue.name;
					label += " / " + optionValue.name;
					optionPrice += optionValue.priceDelta;
					// The combination keeps the largest extraFee of its values, not their sum.
					extraFee = optionValue.extraFee > extraFee ? optionValue.extraFee : extraFee;
				}
				// substring(1) drops the leading "$" and substring(3) drops the leading " / " left
				// by the loop.
				item.addCartItem(optionKey.substring(1), label.substring(3), item.product.basePrice + optionPrice, extraFee);
			}
		}
		else {
			// Enable the next spinner and reset the ones after it
			for (int i = index + 1; i < item.optionSpinners.size(); i++) {
				// Only the spinner right after the changed one gets real labels, and only when the
				// change was a real choice; resetting to position 0 turns all later spinners back
				// into placeholders.
				if (i == index + 1 && position > 0) {
					item.setOptionSpinner(i, false);
				}
				else {
					item.setOptionSpinner(i, true);
				}
			}
		}
	}

	/**
	 * Adds a single additional option as its own cart line, priced at its priceDelta alone without
	 * the product base price.
	 */
	static void onAdditionalOptionSelected(TTPActItem item, int index, int position) {
		OptionSet optionSet = (OptionSet) item.product.additionalOptionSets.get(index);
		OptionValue optionValue = (OptionValue) optionSet.options.get(position - 1);
		if (optionValue.stock == 0) {
			Toast.makeText(item.getApplicationContext(), item.cTTPView.getStringId("ttp_msg_valid_no_stock"), Toast.LENGTH_SHORT).show();
		}
		else {
			// This key has no "$" part, so it cannot equal a combination key from onOptionSelected
			// unless the option set and value names match that exact form.
			String optionKey = optionSet.name + "*" + optionValue.name;
			String label = optionValue.name;
			int price = optionValue.priceDelta;
			// Negative fees are clamped to 0.
			int extraFee = optionValue.extraFee > 0 ? optionValue.extraFee : 0;
			if (item.hasCartItem(optionKey)) {
				Toast.makeText(item.getApplicationContext(), item.cTTPView.getStringId("ttp_msg_valid_exist_option"), Toast.LENGTH_SHORT).show();
			}
			else {
				item.addCartItem(optionKey, label, price, extraFee);
			}
		}
	}

	/**
	 * A repeated optionKey only shows a toast; otherwise a cart row is built, wired to its own
	 * plus, minus and delete listeners, and the total recomputed.
	 */
	final void addCartItem(String optionKey, String combinedLabel, int unitPrice, int extraFee) {
		if (hasCartItem(optionKey)) {
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_exist_option"), Toast.LENGTH_SHORT).show();
			return;
		}

		View view = cTTPView.createCartView(combinedLabel);
		TextView qtyText = (TextView) view.findViewById(cTTPView.getResId("ttp_tv_cart_qty"));
		TextView priceText = (TextView) view.findViewById(cTTPView.getResId("ttp_tv_cart_price"));
		ImageView plusButton = (ImageView) view.findViewById(cTTPView.getResId("ttp_iv_cart_plus"));
		ImageView minusButton = (ImageView) view.findViewById(cTTPView.getResId("ttp_iv_cart_minus"));
		ImageView closeButton = (ImageView) view.findViewById(cTTPView.getResId("ttp_iv_cart_delete"));

		CartItem item = new CartItem();
		// The new id is one more than the id of the last entry, or 0 for an empty cart; with ids
		// 0, 1 and 2 the next one is 3.
		item.id = cartItems.size() == 0 ? 0 : ((CartItem) cartItems.get(cartItems.size() - 1)).id + 1;
		item.optionKey = optionKey;
		// A new line starts at quantity 1, so its price equals the unit price.
		item.qty = 1;
		item.price = unitPrice;
		item.unitPrice = unitPrice;
		item.qtyView = qtyText;
		item.priceView = priceText;
		item.extraFee = extraFee;

		item.refresh();

		plusButton.setOnClickListener(new ItemIncreaseClickListener(this, item));
		minusButton.setOnClickListener(new ItemDecreaseClickListener(this, item));
		closeButton.setOnClickListener(new ItemRemoveClickListener(this, view, item));

		// The entry is listed before updatePrice runs, so the new line is part of the total.
		cartItems.add(item);
		cartLayout.addView(view);
		updatePrice();
	}

	/**
	 * Exact string match on optionKey over all cart entries.
	 */
	private boolean hasCartItem(String optionKey) {
		for (CartItem item : (ArrayList<CartItem>) cartItems) {
			if (item.optionKey.equals(optionKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the last index whose id matches, and removes only the list entry; the row view and the
	 * total are not touched here.
	 */
	static void removeCartItem(TTPActItem item, int id) {
		int index = -1;
		for (int i = 0; i < item.cartItems.size(); i++) {
			index = ((CartItem) item.cartItems.get(i)).id == id ? i : index;
		}
		if (index >= 0) {
			item.cartItems.remove(index);
		}
	}

	/**
	 * Mode 1 reads the number shown in qtyText, mode 2 adds up the cart quantities, and mode 0
	 * gives 0.
	 */
	final int getCartQty() {
		int qty = 0;

		if (orderMode == 1) {
			// parseInt throws on text that is not a plain integer.
			qty = Integer.parseInt(qtyText.getText().toString());
		}
		else if (orderMode == 2) {
			for (CartItem item : (ArrayList<CartItem>) cartItems) {
				qty += item.qty;
			}
		}

		return qty;
	}

	/**
	 * Recomputes the goods total for the current mode, then the shipping fee for type 1 products,
	 * and shows their sum.
	 */
	final void updatePrice() {
		boolean freeShip = false;
		int total = 0;
		int qty = getCartQty();

		if (orderMode == 1) {
			optionPriceSum = 0;
			for (int i = 0; i < product.optionSets.size(); i++) {
				OptionSet optionSet = (OptionSet) product.optionSets.get(i);
				Spinner optionSpinner = (Spinner) optionSpinners.get(i);
				// Each spinner's position is shifted by one to find its option, so mode 1 expects
				// a real choice on every spinner.
				OptionValue optionValue = (OptionValue) optionSet.options.get(optionSpinner.getSelectedItemPosition() - 1);
				optionPriceSum += optionValue.priceDelta;
			}

			// With base 10000, option sum 1000 and quantity 3 the total is 33000.
			total = (product.basePrice + optionPriceSum) * qty;
		}
		else if (orderMode == 2) {
			for (CartItem optionItem : (ArrayList<CartItem>) cartItems) {
				// Each cart line's price is added as stored, and extraFee is not part of this sum.
				total += optionItem.price;
			}
		}

		// Calculate shipping fee
		if (product.type == 1) {
			if (product.shipFee > 0) {
				// Either threshold can waive the fee, and a threshold of 0 is off. With shipFee
				// 2500, freeShipAmount 30000 and a total of 32000 the fee becomes 0.
				if ((product.freeShipAmount > 0 && product.freeShipAmount <= total) || (product.freeShipQty > 0 && product.freeShipQty <= qty)) {
					freeShip = true;
				}

				if (freeShip) {
					shipFee = 0;
				}
				else {
					shipFee = product.shipFee;
				}
			}
			else {
				shipFee = 0;
			}

			String shipFeeLabel;
			if (shipFee == 0) {
				shipFeeLabel = getString(cTTPView.getStringId("ttp_msg_free_shipping"));
			}
			else {
				shipFeeLabel = Helpers.formatWon(shipFee);
				// A positive free-shipping amount is appended to the fee in parentheses, so the
				// user sees the amount that waives it.
				if (product.freeShipAmount > 0) {
					shipFeeLabel += (" (" + Helpers.formatWon(product.freeShipAmount) + getString(cTTPView.getStringId("ttp_msg_limit_free_shipping")) + ")");
				}
			}

			shipFeeText.setText(shipFeeLabel);
		}

		totalPrice = total + shipFee;
		priceText.setText(Helpers.formatWon(totalPrice));
	}

	/**
	 * Returns true only when no error text was collected; otherwise all messages are shown in one
	 * dialog and false is returned. orderInfo and recvInfo are filled as a side effect and are
	 * meant to be used only after a true result.
	 */
	final boolean validateOrder() {
		String errorMessage = "";

		orderInfo = "";
		recvInfo = "";

		try {
			// Mode 0 builds one record whose unit price and line total are both the typed price,
			// with quantity 1.
			if (orderMode == 0) {
				String orderPrice = priceEdit.getText().toString().trim();
				if (orderPrice.length() == 0) {
					errorMessage += "\n[" + getString(cTTPView.getStringId("ttp_field_price")) + "] " + getString(cTTPView.getStringId("ttp_msg_error_mandatory"));
				}

				orderInfo += product.storeSeq + "^";
				orderInfo += itemUrl + "^";
				orderInfo += product.itemCode + "^";
				orderInfo += product.name + "^";
				orderInfo += product.category + "^";
				orderInfo += priceEdit.getText().toString().trim() + "^";
				orderInfo += "1^";
				orderInfo += priceEdit.getText().toString().trim() + "^";

				// The typed price replaces totalPrice, and an empty field gives 0.
				totalPrice = orderPrice.length() == 0 ? 0 : Integer.parseInt(orderPrice);
			}
			else if (orderMode == 1) {
				orderInfo += product.storeSeq + "^";
				orderInfo += itemUrl + "^";
				orderInfo += product.itemCode + "^";
				orderInfo += product.name + "^";
				orderInfo += product.category + "^";
				// Uses optionPriceSum and totalPrice from the last updatePrice call.
				orderInfo += Integer.toString(product.basePrice + optionPriceSum) + "^";
				orderInfo += Integer.toString(getCartQty()) + "^";
				orderInfo += Integer.toString(totalPrice) + "^";
			}
			else if (orderMode == 2) {
				if (cartItems.size() == 0) {
					errorMessage += "\n" + getString(cTTPView.getStringId("ttp_msg_error_no_option"));
				}

				// Each cart line becomes a "|"-prefixed record that ends with its optionKey; the
				// leading "|" is dropped just below.
				for (CartItem item : (ArrayList<CartItem>) cartItems) {
					orderInfo += "|";
					orderInfo += product.storeSeq + "^";
					orderInfo += itemUrl + "^";
					orderInfo += product.itemCode + "^";
					orderInfo += product.name + "^";
					orderInfo += product.category + "^";
					orderInfo += Integer.toString(item.unitPrice) + "^";
					orderInfo += Integer.toString(item.qty) + "^";
					orderInfo += Integer.toString(item.price) + "^";
					orderInfo += item.optionKey;
				}

				if (orderInfo != "") {
					orderInfo = orderInfo.substring(1);
				}
			}

			/* Verify the form controls */
			for (int i = 0; i < recvLayout.getChildCount(); i++) {
				// Children without a tag are skipped, so only views that carry their ItemGroup as
				// a tag are read.
				LinearLayout formLayout = (LinearLayout) recvLayout.getChildAt(i);

				if (formLayout.getTag() == null) {
					continue;
				}

				ItemGroup group = (ItemGroup) formLayout.getTag();
				String name, tel, zipcode, addr1, addr2, value = null;

				if (group.viewType == 2) { // Address
					boolean isNew = false;
					LinearLayout addLayout = (LinearLayout) formLayout.findViewById(cTTPView.getResId("ttp_ll_recv_addr_add"));

					// A visible add block means the user is typing a new address; otherwise the
					// saved address shown in the text views is used.
					if (addLayout.getVisibility() == View.VISIBLE) {
						isNew = true;
					}

					if (isNew) {
						name = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_ship_name"))).getText().toString().trim();
						tel = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_ship_tel"))).getText().toString().trim();
						zipcode = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_ship_zipcode"))).getText().toString().trim();
						addr1 = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_ship_addr1"))).getText().toString().trim();
						addr2 = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_ship_addr2"))).getText().toString().trim();
					}
					else {
						name = ((TextView) formLayout.findViewById(cTTPView.getResId("ttp_tv_ship_name"))).getText().toString();
						tel = ((TextView) formLayout.findViewById(cTTPView.getResId("ttp_tv_ship_tel"))).getText().toString();
						zipcode = ((TextView) formLayout.findViewById(cTTPView.getResId("ttp_tv_ship_zipcode"))).getText().toString();
						addr1 = ((TextView) formLayout.findViewById(cTTPView.getResId("ttp_tv_ship_addr1"))).getText().toString();
						addr2 = ((TextView) formLayout.findViewById(cTTPView.getResId("ttp_tv_ship_addr2"))).getText().toString();
					}

					// The five parts are joined with "$", so a value is produced even when fields
					// are empty.
					value = name + "$" + tel + "$" + zipcode + "$" + addr1 + "$" + addr2;

					// A mandatory group needs all five parts; the special-character check covers
					// name, tel, zipcode and addr2.
					if (group.mandatory && (name.length() == 0 || tel.length() == 0 || zipcode.length() == 0 || addr1.length() == 0 || addr2.length() == 0)) {
						errorMessage += "\n[" + group.label + "] " + getString(cTTPView.getStringId("ttp_msg_error_mandatory"));
					}
					else if (!Helpers.isValidText(name) || !Helpers.isValidText(tel) || !Helpers.isValidText(zipcode) || !Helpers.isValidText(addr2)) {
						errorMessage += "\n[" + group.label + "] " + getString(cTTPView.getStringId("ttp_msg_valid_special_char"));
					}
				}
				else if (group.viewType == 1) { // Form Control
					LinearLayout addLayout = (LinearLayout) formLayout.findViewById(cTTPView.getResId("ttp_ll_recv_single_add"));

					// A visible add block means free text input; otherwise the spinner's selected
					// entry is the value.
					if (addLayout.getVisibility() == View.VISIBLE) {
						value = ((EditText) formLayout.findViewById(cTTPView.getResId("ttp_et_recv_value"))).getText().toString().trim();
					}
					else {
						value = ((Spinner) formLayout.findViewById(cTTPView.getResId("ttp_sp_recv_value"))).getSelectedItem().toString();
					}

					if (group.mandatory && (value == null || value.length() == 0)) {
						errorMessage += "\n[" + group.label + "] " + getString(cTTPView.getStringId("ttp_msg_error_mandatory"));
					}
					else if (!Helpers.isValidText(value)) {
						errorMessage += "\n[" + group.label + "] " + getString(cTTPView.getStringId("ttp_msg_valid_special_char"));
					}
				}

				// Only non-empty values are recorded, so an optional group left blank is left out
				// of recvInfo.
				if (value != null && !value.equals("")) {
					recvInfo += "|" + group.key + "^" + group.label + "^" + value;
				}
			}

			if (recvInfo.length() > 0) {
				recvInfo = recvInfo.substring(1);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception replaces all collected messages with the one generic validation error.
			errorMessage = "\n" + getString(cTTPView.getStringId("ttp_msg_error_valid"));
		}

		if (errorMessage == "") {
			return true;
		}
		else {
			// Each message starts with "\n", so substring(1) drops only the first newline before
			// display.
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(cTTPView.getStringId("ttp_title_check_pay")).setMessage(errorMessage.substring(1));
			builder.setPositiveButton(cTTPView.getStringId("ttp_btn_ok"), new DialogNoopListener());
			builder.show();
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// After a successful registration the register block is hidden and the receiver forms are
		// rebuilt, so new user data shows up.
		case 1:
			if (resultCode == RESULT_OK) {
				registerLayout.setVisibility(View.GONE);
				showReceiverForms();
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// A successful result posts handler message 50 with the same 50 ms delay used on
				// start.
				handler.sendEmptyMessageDelayed(50, 50);
			}
			break;
		case 4: {
			// Fill in the zipcode search result for the address form that requested it
			for (int j = 0; j < recvLayout.getChildCount(); j++) {
				LinearLayout formLayout = (LinearLayout) recvLayout.getChildAt(j);

				if (formLayout.getTag() == null) {
					continue;
				}

				ItemGroup group = (ItemGroup) formLayout.getTag();

				if (group.viewType == 2) { // Address
					LinearLayout addLayout = (LinearLayout) formLayout.findViewById(cTTPView.getResId("ttp_ll_recv_addr_add"));
					if (addLayout.getTag() != null && addLayout.getTag().toString().equals("ON")) {
						addLayout.setTag(null);
						if (resultCode == RESULT_OK) {
							String zip = data.getStringExtra("Zipcode");
							String addr = data.getStringExtra("Addr");
							((EditText) addLayout.findViewById(cTTPView.getResId("ttp_et_ship_zipcode"))).setText(zip);
							((EditText) addLayout.findViewById(cTTPView.getResId("ttp_et_ship_addr1"))).setText(addr);
						}
					}
				}
			}
		}
			break;
		case 6:
			// The result code and order number are passed back to this screen's caller, and the
			// screen closes whether or not the result was OK.
			if (resultCode == RESULT_OK) {
				String resId = data.getStringExtra("RESULT_CODE");
				String orderId = data.getStringExtra("ORDER_NO");
				Intent i = new Intent(getIntent().getAction());
				i.putExtra("RESULT_CODE", resId);
				i.putExtra("ORDER_NO", orderId);
				setResult(RESULT_OK, i);
			}
			finish();
			break;
		default:
			break;
		}
	}
}
