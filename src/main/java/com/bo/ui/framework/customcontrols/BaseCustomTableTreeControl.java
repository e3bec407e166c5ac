/*
 * An abstract SWT composite holding a single-selection, scrollable Tree with visible headers, laid
 * out to fill the composite. createContents creates the tree, so getListenerAdapter returns null
 * until it has run. setInputData passes the business object to the subclass's getDataBinding and
 * keeps the result, but only while auto-update is on; setAutoUpdateOff and setAutoUpdateOn switch
 * that gate.
 */
package com.bo.ui.framework.customcontrols;

import com.bo.ui.framework.internal.core.interfaces.ICustomComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public abstract class BaseCustomTableTreeControl extends Composite implements ICustomComposite {

	private Object theDataObjects = null;
	private Tree tree = null;
	private boolean autoUpdate = true;
	private boolean isExpandAll = false;
	private boolean updateOnDemand = false;

	/*
	 * Constructor
	 */
	public BaseCustomTableTreeControl(Composite parent, int style) {
		super(parent, style);
		theDataObjects = null;
		tree = null;
	}

	/*
	 * Create Contents
	 */
	protected void createContents() {
		FillLayout layout = new FillLayout();
		setLayout(layout);
		tree = new Tree(this, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		tree.setHeaderVisible(true);
	}

	protected abstract Object getDataBinding(Object buisinessProcess);

	/*
	 * Set Tree Data
	 */
	public void setInputData(Object theBusinessProcess) {
		// With auto-update off the call is ignored and the earlier binding result is kept.
		if (autoUpdate)
			theDataObjects = getDataBinding(theBusinessProcess);
	}

	/*
	 * Returns the tree as listener adapter
	 */
	public Tree getListenerAdapter() {
		return tree;
	}

	public boolean isExpandAll() {

		return isExpandAll;
	}

	public void setExpandAll(boolean isExpandAll) {

		this.isExpandAll = isExpandAll;
	}

	public void setAutoUpdateOff() {
		autoUpdate = false;
	}

	public void setAutoUpdateOn() {
		autoUpdate = true;
	}

	public boolean updateOnDemand() {
		return this.updateOnDemand;
	}

}
