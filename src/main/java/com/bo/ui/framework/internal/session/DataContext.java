package com.bo.ui.framework.internal.session;

import com.bo.ui.framework.internal.core.interfaces.IDataContext;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * named store of context data
 * 
 * 
 */
public class DataContext implements IDataContext {
	/** Logger */
	private static final Logger logger = Logger.getLogger(DataContext.class);

	/**
	 * Replaced by the constructor argument, even when that argument is null.
	 */
	private String contextName = "Undefined";

	private Map context = null;

	/**
	 * context mapped for switching between scope
	 * 
	 * @param name
	 */
	public DataContext(String name) {
		contextName = name;
		// Plain HashMap: null keys and null values are accepted, and storing under an existing key
		// overwrites it.
		context = new HashMap();
	}

	/**
	 * store data in context
	 * 
	 * @param key
	 * @param object
	 */
	public void store(String key, Object object) {
		context.put(key, object);
	}

	/**
	 * retreive the object stored in context with key
	 * 
	 * @param key
	 * @return Object
	 */
	public Object retreive(String key) {
		// Returns null both for a missing key and for a key stored with a null value.
		return context.get(key);
	}

	/**
	 * remove the object stored in context with key
	 * 
	 * @param key
	 */
	public void remove(String key) {
		context.remove(key);
	}

	/**
	 * getter method for context name
	 * 
	 * @return contextName
	 */
	public String getContextName() {
		return contextName;
	}

}
