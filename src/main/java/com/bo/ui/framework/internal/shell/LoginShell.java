/*
 * Builds a login window whose style is fixed, whatever style the caller passes. createContents
 * puts one composite that fills the shell under a zero-spacing one-column grid, tags it "contents"
 * and passes it to the inherited default-processing and status-provider setters.
 */
package com.bo.ui.framework.internal.shell;

import com.bo.ui.framework.internal.core.AbstractShell;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Login window for the client.
 */
public class LoginShell extends AbstractShell {
	
	private Composite popupComposite;

	/** Container panel that holds widgets */
	private Composite widgets = null;

	/**
	 * @param name
	 *            name of the panel
	 * @param viewManager
	 * @param style
	 *            ignored, a fixed style is used
	 */
	public LoginShell(String name, IViewManager viewManager, int style) {
		// The style argument is dropped; BORDER | CLOSE | TITLE gives a bordered window with a
		// title bar and close box, with no resize flag.
		super(name, viewManager, 
				SWT.BORDER | SWT.CLOSE | SWT.TITLE);
	}

	/**
	 * This method is called when creating widgets
	 */
	public void createContents() {
		Shell shell = getShell();
		shell.setText("Popup Screen");
		shell.setLayout(new FillLayout());
		shell.setData("name", "popupShell");
		
		widgets = new Composite(shell, SWT.NONE);
		// Zero margins and spacing so the content composite reaches the shell's edges.
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		widgets.setLayout(gridLayout);

		popupComposite = new Composite(widgets, SWT.NONE);
		popupComposite.setLayout(new FillLayout());
		// Fills and grabs space in both directions with no size hints, so the shell's size decides
		// the content size.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		popupComposite.setLayoutData(gridData);
		this.tagComposite(popupComposite, "contents");
		this.setDefaultProcessingTC(popupComposite);
		this.setStatusProviderTC(popupComposite);
		
		new Label(popupComposite, SWT.NONE).setText(
				"<<>>");
	}

}
