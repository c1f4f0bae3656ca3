/*
 * Holds one followed business as string fields; only level and credit are read through a default,
 * and the rest come back as stored.
 */
package com.evdevex.hanyu.enity;

import com.evdevex.hanyu.utils.StringUtil;

public class Myattentionbusiness {

	private String id;

	private String head;

	private String merchant_name;

	private String cname;

	private String manage;

	private String level;

	private String credit;

	private String numbers;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getHead()
	{
		return head;
	}

	public void setHead(String head)
	{
		this.head = head;
	}

	public String getMerchant_name()
	{
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name)
	{
		this.merchant_name = merchant_name;
	}

	public String getCname()
	{
		return cname;
	}

	public void setCname(String cname)
	{
		this.cname = cname;
	}

	public String getManage()
	{
		return manage;
	}

	public void setManage(String manage)
	{
		this.manage = manage;
	}

	/**
	 * Returns "0" in place of a value that StringUtil.isBlank reports blank, while setLevel still
	 * stores the raw input, so what was set and what is read can differ; getCredit below follows
	 * the same rule.
	 */
	public String getLevel()
	{
		return StringUtil.isBlank(level) ? "0" : level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getCredit()
	{
		return StringUtil.isBlank(credit) ? "0" : credit;
	}

	public void setCredit(String credit)
	{
		this.credit = credit;
	}

	public String getNumbers()
	{
		return numbers;
	}

	public void setNumbers(String numbers)
	{
		this.numbers = numbers;
	}

}
