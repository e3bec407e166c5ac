package com.bo.ui.framework.internal.core.interfaces;

/**
 * Marker for the actions that an event runs.
 */
public interface IAction
{
}
