// Stand-in for the gift-code SDK's prop: one item of a gift and how many of it.
package com.mt.act;

public class Prop
{
	public String name;
	public int count;

	public Prop (String name, int count)
	{
		this.name = name;
		this.count = count;
	}

	@Override
	public String toString ()
	{
		return name + "x" + count;
	}
}
