package com.bo.ui.example;

import com.bo.ui.framework.internal.core.Panel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the customer's name (mandatory) and age (numeric), bound to the session, and a Save
 * button that fires the "save" event of the module event named as this panel.
 */
public class CustomerPanel extends Panel
{
	public CustomerPanel(Composite parent, int style)
	{
		super(parent, style);
	}

	public void buildControls()
	{
		setLayout(new GridLayout(2, false));

		new Label(this, SWT.NONE).setText("Name *");
		Text name = new Text(this, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.setData("WIDGET_DATA", "customer.name");
		spotAsMandatoryField(name);

		new Label(this, SWT.NONE).setText("Age");
		Text age = new Text(this, SWT.BORDER);
		age.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		age.setData("WIDGET_DATA", "customer.age");
		spotAsNumericField(age);

		new Label(this, SWT.NONE);
		Button save = new Button(this, SWT.PUSH);
		save.setText("&Save");
		save.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// validates the panel first; no event runs while a field is invalid
				getEventDelegator().triggerEvent("save", true);
			}
		});
		setDefaultButton(save);
	}
}
