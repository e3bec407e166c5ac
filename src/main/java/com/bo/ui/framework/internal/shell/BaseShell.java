/*
 * Builds the main window's widget tree when createContents is called, using a one-column grid
 * inside the shell to stack a content area above a status line. The content composite is tagged
 * "contents" and passed to the inherited default-processing and status-provider setters, and the
 * status line is passed to the status-consumer setter.
 */
package com.bo.ui.framework.internal.shell;

import com.bo.ui.framework.internal.core.AbstractShell;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;
import com.bo.ui.framework.internal.status.StatusLine;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Primary window for the client.
 */
public class BaseShell extends AbstractShell {

	private Composite baseComposite;

	/** Container panel that holds widgets */
	private Composite widgets = null;

	/**
	 * @param name
	 *            name of the panel
	 * @param viewManager
	 * @param style
	 */
	public BaseShell(String name, IViewManager viewManager, int style) {
		// The style argument is passed through unchanged.
		super(name, viewManager, style);
	}

	/**
	 * This method is called when creating widgets
	 */
	public void createContents() {
		Shell shell = getShell();
		shell.setText("Jump");
		shell.setLayout(new FillLayout());
		
		setCloseHandler(true);
		
		widgets = new Composite(shell, SWT.NONE);
		// One column with zero margins and spacing, so the content area and status line sit flush
		// and stack in the order they are created.
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		widgets.setLayout(gridLayout);

		baseComposite = new Composite(widgets, SWT.NONE);
		baseComposite.setLayout(new FillLayout());
		
		// The content area takes all extra space in both directions; the hints ask for a preferred
		// size of 501 by 343 pixels.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.heightHint = 343;
		gridData.widthHint = 501;
		baseComposite.setLayoutData(gridData);
		this.tagComposite(baseComposite, "contents");
		
		this.setDefaultProcessingTC(baseComposite);
		this.setStatusProviderTC(baseComposite);

		new Label(baseComposite, SWT.NONE).setText(
				"<<< Test Label - TC Content >>>");

		//Status Line
		final Composite statusWrapper = new Composite(widgets,
				SWT.NONE);
		// The status row fills the width but takes no extra height, so it stays at the bottom with
		// a preferred height of 30 pixels.
		gridData = new GridData(SWT.FILL,
				SWT.END, true, false);
		gridData.heightHint = 30;
		gridData.widthHint = 341;
		statusWrapper.setLayoutData(gridData);
		statusWrapper.setLayout(new FillLayout());
		StatusLine statusLine = new StatusLine(statusWrapper,
				SWT.NONE);
		statusLine.createContents();
		statusLine.setLayoutData(new GridData(SWT.FILL, SWT.END, true, false));
		// Registered only after createContents has built the status line's own widgets.
		this.setStatusConsumer(statusLine);
		
	}

}
