// Stand-in for the gift-code SDK's gift, as the gift-code server describes it.
package com.mt.act;

import java.util.ArrayList;

public class Gift
{
	public int id;
	public String name;
	public GiftType type;
	public String endDate;
	public ArrayList<Prop> content = new ArrayList<>();

	@Override
	public String toString ()
	{
		return "Gift{id=" + id + ", name=" + name + ", type=" + type + ", endDate=" + endDate + ", content=" + content + "}";
	}
}
