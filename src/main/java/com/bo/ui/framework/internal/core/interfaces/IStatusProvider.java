package com.bo.ui.framework.internal.core.interfaces;

/**
 * Offers status to a consumer.
 */
public interface IStatusProvider
{
	void setStatusConsumer(IStatusConsumer statusConsumer);
}
