package com.ralbetor.ttp.data;

public final class NoticeItem
{
	public String title;
	public int noticeType;
	public String linkType;
	public String linkValue;

	public NoticeItem()
	{
	}
}
