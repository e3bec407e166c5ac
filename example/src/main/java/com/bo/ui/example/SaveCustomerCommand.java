package com.bo.ui.example;

import com.bo.ui.framework.internal.core.BaseCommand;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;

/**
 * Reads the customer back from the data context, where the panel wrote the edits, and reports it.
 */
public class SaveCustomerCommand extends BaseCommand
{
	public SaveCustomerCommand(Object[] data)
	{
		super(data);
	}

	public IBusinessCommandStatus execute()
	{
		Customer customer = (Customer) getSession().getAttribute(getDataContext(), "customer");
		getStatus().setStatus("true");
		getStatus().setMessages(new StringBuffer("Saved ").append(customer.getName())
				.append(", age ").append(customer.getAge()).toString());
		return getStatus();
	}
}
