package com.ralbetor.ttp.data;

import java.util.HashMap;

public class ApiResult
{
	public String code;
	public String message;
	public String exceptionMessage;
	public String returnValue1;
	public String returnValue2;
	public String returnValue3;
	public String reason;
	public String orderNo;

	public ApiResult()
	{
	}

	public void parse(HashMap values)
	{
		this.code = (String)values.get("Code");
		this.message = (String)values.get("Message");
		this.exceptionMessage = (String)values.get("ExceptionMessage");
		this.returnValue1 = (String)values.get("ReturnValue1");
		this.returnValue2 = (String)values.get("ReturnValue2");
		this.returnValue3 = (String)values.get("ReturnValue3");
		this.reason = (String)values.get("Reason");
		this.orderNo = (String)values.get("OrderNo");
	}

	public static int toInt(Object value)
	{
		return value == null || value.equals("") ? 0 : Integer.parseInt((String)value);
	}
}
