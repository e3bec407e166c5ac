/*
 * Turns a table viewer's input into rows: a Collection becomes its elements in iteration order,
 * any other non-null object becomes a single row, and null gives no rows. dispose and inputChanged
 * do nothing, so no state is held between calls.
 */
package com.bo.ui.framework.data.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DynaBeanTableContentProvider implements
		IStructuredContentProvider {

	private static final Logger logger = Logger
			.getLogger(DynaBeanTableContentProvider.class);

	public Object[] getElements(Object inputElement) {
		if (inputElement != null && inputElement instanceof Collection) {
			logger.info(inputElement.getClass().getName());
			return ((Collection) inputElement).toArray();
		} else if (inputElement != null) {
			List<Object> objectList = new ArrayList<Object>();
			objectList.add(inputElement);
			return objectList.toArray();
		} else {
			return new Object[0];
		}
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
