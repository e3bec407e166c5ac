/*
 * Supplies combo viewer elements. A Collection input is logged by class name and returned as an
 * array; null or any other input yields an empty array, so a lone object is never shown.
 */
package com.bo.ui.framework.data.providers;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ComboContentProvider implements IStructuredContentProvider {
	private static final Logger logger = Logger
			.getLogger(ComboContentProvider.class);

	public Object[] getElements(Object inputElement) {
		if (inputElement != null && inputElement instanceof Collection) {
			logger.info(inputElement.getClass().getName());

			Object[] objs = ((Collection) inputElement).toArray();
			return objs;
		} else {
			return new Object[0];
		}
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
