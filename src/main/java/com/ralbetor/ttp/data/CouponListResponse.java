package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class CouponListResponse extends ApiResult
{
	public ArrayList items = new ArrayList();
	
	public CouponListResponse()
	{
	}
}
