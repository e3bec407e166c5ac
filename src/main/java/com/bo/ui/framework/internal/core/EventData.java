package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IDataContext;
import com.bo.ui.framework.internal.core.interfaces.IEventData;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a default implementation for IEventData. User can extend this class.
 * 
 */
public class EventData implements IEventData {

	/**
	 * Stays null until setSourceContext is called.
	 */
	private IDataContext sourceContext;
	/**
	 * Keys are unique, so setting a key again replaces its value. getEventArgument returns null
	 * both for an absent key and for a stored null.
	 */
	private Map eventArguments;
	
	
	/**
	 * Default Constructor ....
	 */
	public EventData(){
		super();
		eventArguments = new HashMap();
		
	}

	public IDataContext getSourceContext() {
		return sourceContext;
	}

	public void setSourceContext(IDataContext dataContext){
		this.sourceContext = dataContext;
	}

	public Object getEventArgument(String key){
		return eventArguments.get(key);
	}
	/**
	 * @param key
	 * @param value
	 */
	public void setEventArgument(String key, Object value){
		eventArguments.put(key, value);
	}

}
