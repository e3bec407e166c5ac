package com.bo.ui.framework.internal.core.interfaces;

/**
 * A custom control that is filled from its bound session data.
 */
public interface ICustomComposite
{
	void setInputData(Object data);
}
