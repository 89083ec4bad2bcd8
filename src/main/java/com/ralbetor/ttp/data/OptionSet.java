/*
 * Groups a name with option values and builds the labels offered for picking one.
 */
package com.ralbetor.ttp.data;

import java.util.ArrayList;

public final class OptionSet
{
	public String name;
	public ArrayList options = new ArrayList();
	
	public OptionSet()
	{
	}
	
	public final String[] getOptionLabels()
	{
		// Returns null, not an empty array, when there are no options.
		if (this.options == null || this.options.size() == 0) return null;
		
		// One extra slot: index 0 holds a fixed placeholder and option i lands at i + 1.
		String[] label = new String[this.options.size() + 1];
		
		label[0] = "=== 선택하세요 ===";

		for (int i = 0; i < this.options.size(); i++)
		{
			label[i + 1] = ((OptionValue)this.options.get(i)).name;
			
			if (((OptionValue)this.options.get(i)).priceDelta > 0)
			{
				// The price delta is grouped by the default locale, e.g. 1500 gives (+1,500 원)
				// with comma grouping; a negative delta carries its own minus sign, and zero adds
				// nothing.
				label[i + 1] += " " + String.format("(+%,d 원)", (((OptionValue)this.options.get(i)).priceDelta));
			}
			else if (((OptionValue)this.options.get(i)).priceDelta < 0)
			{
				label[i + 1] += " " + String.format("(%,d 원)", (((OptionValue)this.options.get(i)).priceDelta));
			}
			if (((OptionValue)this.options.get(i)).stock == 0)
			{
				label[i + 1] += " (재고없음)";
			}
		}
		
		return label;
	}
}
