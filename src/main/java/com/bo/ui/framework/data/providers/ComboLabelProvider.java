package com.bo.ui.framework.data.providers;

import com.bo.ui.framework.data.providers.model.BaseDataModel;
import com.bo.ui.framework.internal.session.SessionManager;

import org.eclipse.jface.viewers.LabelProvider;

public class ComboLabelProvider extends LabelProvider {
	private String valueName = null;

	public ComboLabelProvider(String valueName) {
		this.valueName = valueName;
	}

	public ComboLabelProvider() {
		valueName = null;
	}

	/**
	 * This method is used to provide value in the combo from the
	 * <code>DataModels</code> provided to the JFace viewer.
	 * <p/>
	 * 
	 */
	public String getText(Object element) {
		// BaseDataModel elements show their own value, with a placeholder when it is null. Other
		// elements are read through SessionManager by the property named valueName; without a name
		// they raise an error.
		if (element instanceof BaseDataModel) {
			if (((BaseDataModel) element).getValue() == null)
				return "{No Name specified}";
			else
				return ((BaseDataModel) element).getValue();
		} else if (valueName != null)
			return (String) SessionManager.getInstance().getObject(element,
					valueName);
		else
			throw unknownElement(element);
	}

	/**
	 * <p/>
	 * Returns a new runtime exception reporting that the given element is of
	 * an unknown type.
	 * 
	 * @param element
	 *            the element with the unrecognazable / unknown data type
	 */
	protected RuntimeException unknownElement(Object element) {
		// The element must be non-null, because its class name builds the message.
		return new RuntimeException("Unknown type of element in " + " type "
				+ element.getClass().getName());
	}
}
