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
 * Modal popup window for the client.
 */
public class PopupShell extends AbstractShell {
	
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
	public PopupShell(String name, IViewManager viewManager, int style) {
		// The style argument is dropped. APPLICATION_MODAL blocks input to the application's other
		// windows while this shell is open.
		super(name, viewManager,
				SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE);
	}

	/**
	 * This method is called when creating widgets
	 */
	public void createContents() {
		Shell shell = getShell();
		shell.setText("Popup Screen");
		shell.setLayout(new FillLayout());
		// The same "name" value as LoginShell, so this data alone does not tell the two shells
		// apart.
		shell.setData("name", "popupShell");
		
		widgets = new Composite(shell, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		widgets.setLayout(gridLayout);

		popupComposite = new Composite(widgets, SWT.NONE);
		popupComposite.setLayout(new FillLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// There are no size hints, so the starting size follows the content's preferred size.
		popupComposite.setLayoutData(gridData);
		// The "popupContents" tag keeps this area apart from the "contents" areas of the other
		// shells.
		this.tagComposite(popupComposite, "popupContents");
		this.setDefaultProcessingTC(popupComposite);
		this.setStatusProviderTC(popupComposite);
		
		new Label(popupComposite, SWT.NONE).setText(
				"<<>>");
	}

}
