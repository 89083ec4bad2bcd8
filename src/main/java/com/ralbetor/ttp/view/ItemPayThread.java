/*
 * Runs the payment call for the item screen on a background thread. It sets loadingMessage and
 * sends 1, then calls PaymentApi.pay with the order fields and keeps the reply in store.
 * Afterwards it sends 2 and then 51 even when the call threw, so store may still hold its earlier
 * value after a failure.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.PaymentApi;

final class ItemPayThread extends Thread
{
	private TTPActItem activity;
	
	public ItemPayThread(TTPActItem activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		activity.loadingMessage = activity.cTTPView.getStringValue("ttp_msg_loading_pay");
		activity.handler.sendEmptyMessage(1);
		try
		{
			activity.store = PaymentApi.pay(
					activity.ttpCore.getCommKey(),
					activity.ttpCore.getAppKey(),
					activity.ttpCore.getAppCode(),
					activity.itemFrom,
					activity.product.sellerCode,
					Integer.toString(activity.totalPrice),
					activity.shipType,
					Integer.toString(activity.shipFee),
					activity.orderInfo,
					activity.recvInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(2);
		activity.handler.sendEmptyMessage(51);
	}
}
