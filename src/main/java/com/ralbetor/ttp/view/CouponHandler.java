package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CouponHandler extends Handler
{
	private TTPActCoupon activity;
	
	CouponHandler(TTPActCoupon activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 1:
			{
				this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.loadingMessage, true);
				break;
			}
			case 2:
			{
				this.activity.progressDialog.dismiss();
				break;
			}
			case 10:
			{
				(new CouponDetailThread(this.activity)).start();
				break;
			}
			case 11:
			{
				TTPActCoupon.showCouponDetail(this.activity);
				this.activity.handler.sendEmptyMessage(20);
				break;
			}
			case 20:
			{
				(new CouponImageThread(this.activity)).start();
				break;
			}
			case 21:
			{
				if (this.activity.logoBitmap != null)
				{
					this.activity.logoImage.setImageBitmap(this.activity.logoBitmap);
				}
				break;
			}
			case 43:
			{
				// 받기/사용 결과: 성공이면 화면의 수량을 바꾼다
				if (this.activity.couponDetail != null && "100".equals(this.activity.couponDetail.code))
				{
					TTPActCoupon.applyCouponResult(this.activity, this.activity.action);
				}
				else
				{
					Toast.makeText(this.activity.getApplicationContext(), this.activity.couponDetail == null ? this.activity.cTTPView.getStringValue("ttp_msg_error_data") : this.activity.couponDetail.message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 90:
			{
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_error_data"));
				this.activity.showEmpty();
				break;
			}
			case 91:
			{
				this.activity.emptyMessage.setText(this.activity.cTTPView.getStringValue("ttp_msg_error_set_data"));
				this.activity.showEmpty();
				break;
			}
		}
	}
}
