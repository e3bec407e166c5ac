package com.bo.ui.example;

/**
 * The bean the panel edits, stored as "customer" in the data context.
 */
public class Customer
{
	private String name = null;

	private Integer age = null;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Integer getAge()
	{
		return age;
	}

	public void setAge(Integer age)
	{
		this.age = age;
	}
}
