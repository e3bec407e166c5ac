package com.bo.ui.framework.internal.core.interfaces;

/**
 * The application object that responds to, and requests, shutdown.
 */
public interface ISplash
{
}
