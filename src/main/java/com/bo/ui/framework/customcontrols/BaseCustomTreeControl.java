/*
 * An abstract SWT composite that shows a subclass's data in a bordered, single-selection JFace
 * TreeViewer filling the composite. The constructor sets the layout, but the viewer only exists
 * after createContents, so setInputData and getListenerAdapter depend on that call coming first.
 * setInputData either just refreshes the viewer or asks the subclass for a new tree root through
 * getDataBinding. A flag set by refreshOnlyTreeView, resetRefreshOnlyTreeView and
 * setUpdateOnDemand chooses between the two.
 */
package com.bo.ui.framework.customcontrols;

import com.bo.ui.framework.data.providers.TreeContentProvider;
import com.bo.ui.framework.data.providers.TreeLabelProvider;
import com.bo.ui.framework.internal.core.interfaces.ICustomComposite;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class BaseCustomTreeControl extends Composite implements
		ICustomComposite {

	private Object theDataObjects = null;
	private TreeViewer treeViewer = null;
	private boolean updateOnlyTreeView = false;
	private boolean isExpandAll = false;
	private boolean updateOnDemand = false;
	private String dataContext = "";

	public BaseCustomTreeControl(Composite parent, int style) {
		super(parent, style);
		FillLayout layout = new FillLayout();
		setLayout(layout);
		theDataObjects = null;
		treeViewer = null;
	}
	public String getDataContext() {
		return dataContext;
	}

	public void setDataContext(String dataContext) {
		this.dataContext = dataContext;
	}

	// Create contents
	public void createContents() {
		// The providers treat every element, the input included, as a TreeDataModel. The label
		// provider gets the viewer's class so it can load its icon through that class's loader.
		treeViewer = new TreeViewer(this, SWT.BORDER | SWT.SINGLE);
		treeViewer.setContentProvider(new TreeContentProvider());
		treeViewer
				.setLabelProvider(new TreeLabelProvider(treeViewer.getClass()));
	}

	protected abstract Object getDataBinding(Object theBusinessProcess);

	/*
	 * Set Tree Viewer Data
	 */
	public void setInputData(Object theBusinessProcess) {
		if (updateOnlyTreeView) {
			treeViewer.refresh();
		} else {
			theDataObjects = getDataBinding(theBusinessProcess);
			// A null binding leaves the previous input on display.
			if (theDataObjects != null) {
				treeViewer.setInput(theDataObjects);
				treeViewer.setAutoExpandLevel(1);
			}
		}
	}

	/*
	 * Returns the tree viewer as listener adapter
	 */
	public TreeViewer getListenerAdapter() {
		return treeViewer;
	}

	public void refreshOnlyTreeView() {
		updateOnlyTreeView = true;
	}

	public void resetRefreshOnlyTreeView() {
		updateOnlyTreeView = false;
	}

	public boolean isExpandAll() {
		return isExpandAll;
	}

	public void setExpandAll(boolean isExpandAll) {
		this.isExpandAll = isExpandAll;
	}

	public void setUpdateOnDemand(boolean updateOnlyTreeView) {
		this.updateOnlyTreeView = updateOnlyTreeView;
	}

	public boolean updateOnDemand() {
		return this.updateOnDemand;
	}
}
