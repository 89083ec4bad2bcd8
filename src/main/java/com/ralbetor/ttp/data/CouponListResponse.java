/*
 * Result wrapper whose item list starts empty rather than null.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class CouponListResponse<T> extends ApiResult
{
	public ArrayList<T> items = new ArrayList<T>();
	
	public CouponListResponse()
	{
	}
}
