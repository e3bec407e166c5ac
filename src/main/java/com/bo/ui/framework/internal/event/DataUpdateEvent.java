package com.bo.ui.framework.internal.event;

import com.bo.ui.framework.internal.core.interfaces.IDataUpdateEvent;
import com.bo.ui.framework.internal.core.interfaces.IPanel;

/**
 *
 * Implementation for DataUpdate event,which gets fired as and when a data change
 * occurs.
 */
public class DataUpdateEvent implements IDataUpdateEvent{
	
	
	private IPanel sourcePanel =null;
	private String dataBinding = null;

	/**
	 * Both values are kept as given, nulls included; the event holds only the source panel and the
	 * binding name, not the changed data.
	 */
	public DataUpdateEvent(IPanel sourcePanel,String dataBinding) {
		this.sourcePanel = sourcePanel;
		this.dataBinding = dataBinding;
	}
	
	/**
	 * @return IPanel
	 */
	public IPanel getSourcePanel() {
		return sourcePanel;
	}

	/**
	 * @return String
	 */
	public String getDataBinding() {
		return dataBinding;
	}

}
