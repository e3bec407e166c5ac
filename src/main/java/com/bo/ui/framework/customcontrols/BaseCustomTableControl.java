/*
 * An abstract SWT composite that fills itself with a table built by the subclass, wrapped in a
 * JFace TableViewer. createContents must run before setInputData or getListenerAdapter, because
 * the viewer is only created there. It asks the subclass for the Table, then attaches a content
 * provider that turns a collection or a single object into rows, and a label provider that reads
 * each cell's text from the bean.
 */
package com.bo.ui.framework.customcontrols;

import com.bo.ui.framework.data.providers.DynaBeanTableContentProvider;
import com.bo.ui.framework.data.providers.JavaBeanTableLabelProvider;
import com.bo.ui.framework.internal.core.interfaces.ICustomComposite;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public abstract class BaseCustomTableControl extends Composite implements
		ICustomComposite {
	private TableViewer viewer;

	/*
	 * To Set And Bind The Data In Table Viewer
	 */
	public void setInputData(Object theDataObjects) {
		viewer.setInput(theDataObjects);
		viewer.refresh();
	}

	/*
	 * Constructor...
	 */
	public BaseCustomTableControl(Composite parent, int style) {
		super(parent, style);
	}

	public abstract Table constructTableStructure();

	/*
	 * Create Contents
	 */
	public void createContents() {
		
		FillLayout layout = new FillLayout();
		setLayout(layout);
		Table table = constructTableStructure();
		viewer = new TableViewer(table);
		viewer.setContentProvider(new DynaBeanTableContentProvider());
		viewer.setLabelProvider(new JavaBeanTableLabelProvider(table, true));
	}

	/*
	 * return table viewer object
	 */
	public TableViewer getListenerAdapter() {
		return viewer;
	}

	/**
	 * Fixed at false for every table control.
	 */
	public boolean updateOnDemand() {
		return false;
	}
}
