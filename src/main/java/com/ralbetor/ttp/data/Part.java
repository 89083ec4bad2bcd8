package com.ralbetor.ttp.data;

public final class Part
{
	public String name;
	public String value;

	public Part(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
