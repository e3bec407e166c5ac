package com.bo.ui.framework.internal.core.interfaces;

/**
 * A shell managed by the framework.
 */
public interface IAbstractShell
{
	/** Builds the shell's widgets */
	void createContents();
}
