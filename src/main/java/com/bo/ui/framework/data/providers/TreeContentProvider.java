/*
 * Feeds a JFace tree viewer from TreeDataModel nodes. The input's children become the top-level
 * items, and each node reports its own children and parent. A node has children when its child
 * array is non-empty, and any other element type fails with a ClassCastException.
 */
package com.bo.ui.framework.data.providers;

import com.bo.ui.framework.data.providers.model.TreeDataModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		return ((TreeDataModel) parentElement).getChildren();
	}

	public Object getParent(Object element) {
		return ((TreeDataModel) element).getParent();
	}

	public boolean hasChildren(Object element) {
		return ((TreeDataModel) element).getChildren().length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return ((TreeDataModel) inputElement).getChildren();

	}

	public void dispose() {
		// Intentionally left blank
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		System.out.println("input Changed");
	}

}
