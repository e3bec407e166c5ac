package com.bo.ui.example;

import com.bo.ui.framework.internal.core.BaseCommand;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;

/**
 * Puts the customer, and the user and server shown in the window title, in the data context.
 */
public class LoadCustomerCommand extends BaseCommand
{
	public LoadCustomerCommand(Object[] data)
	{
		super(data);
	}

	public IBusinessCommandStatus execute()
	{
		Customer customer = new Customer();
		customer.setName("Ada Lovelace");
		customer.setAge(new Integer(36));
		getSession().setAttribute(getDataContext(), "customer", customer);
		getSession().setAttribute(getDataContext(), "USERNAME", "demo");
		getSession().setAttribute(getDataContext(), "CMS", "localhost");
		getStatus().setStatus("true");
		return getStatus();
	}
}
