package com.bo.ui.framework.internal.core.interfaces;

/**
 * Told when a popup view closes.
 */
public interface IViewCloseListener
{
	void popupClosing();
}
