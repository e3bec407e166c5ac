package com.bo.ui.framework.internal.session;

import com.bo.ui.framework.internal.config.action.DataContextAction;
import com.bo.ui.framework.internal.core.interfaces.IDataContext;
import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * the class responsible for managing the session information. Wrapper around
 * the Context repository. This class is responsible for binding any objects
 * that need to accessed across contexts.
 * 
 * 
 * Note that there are few convention to be follow to follow in case of
 * attribute is used in following format. For example in case of window context
 * if we are defining an attribute of main window we can use the following.
 * window.mainWindow.formatProductData.description then within context factory
 * it should be bound as a key/value pair like window.mainWindow ->
 * IWindowAgent (MainWindowAgent)
 * 
 * Now nested setter getter should be call as windowAgent.formatProductData.setDescription(String).
 */
public class SessionManager implements ISessionManager {
	/**
	 * Class logger
	 */
	public static final Logger logger = Logger.getLogger(SessionManager.class);

	/**
	 * Handle to session manager instance
	 */
	private static SessionManager sessionManager = null;

	/**
	 * private, instance is obtained through getInstance
	 *  
	 */
	private SessionManager() {
		//do nothing
	}

	/**
	 * exposes the utility class as singleton
	 * 
	 * @return SessionManager
	 */
	public static SessionManager getInstance() {
		// Created on first call; the class has no instance fields, so any instance behaves the
		// same.
		if (sessionManager == null) {
			sessionManager = new SessionManager();
		}
		return sessionManager;
	}

	/**
	 * @param scope
	 *            name of the context to be created
	 * @param command
	 *            create, remove or empty
	 */
	public void executeContextAction(String scope, String command) {
		// Any command other than "create", "remove" or "empty" is ignored; a null command throws
		// NullPointerException.
		if (command.equals(DataContextAction.ACTION_CREATE_CONTEXT)) {
			ContextRepository.createDataContext(scope);
		} else if (command.equals(DataContextAction.ACTION_REMOVE_CONTEXT)) {
			ContextRepository.removeDataContext(scope);
		} else if (command.equals(DataContextAction.ACTION_EMPTY_CONTEXT)) {
			ContextRepository.removeDataContext(scope);
			ContextRepository.createDataContext(scope);
		}
	}

	/**
	 * Sets the attribute of a context object with name using bean utils
	 * 
	 * @param context
	 *            the context to which the attribute needs to be set
	 * @param name
	 *            attributeNane
	 * @param value
	 *            object value
	 */
	public void setAttribute(String context, String name, Object value) {
		// An unknown scope yields a null context, and the overload below then throws
		// NullPointerException.
		setAttribute(ContextRepository.getDataContext(context), name, value);
	}

	/**
	 * Sets the attribute of a context object with name using bean utils
	 * 
	 * @param context
	 *            the context to which the attribute needs to be set
	 * @param name
	 *            attributeNane
	 * @param value
	 *            object value
	 */
	public void setAttribute(IDataContext context, String name, Object value) {
		if (name == null || name.equals("")) {
			return;
		}
		// Example: "agent.data.description" gives root "agent" and path "data.description".
		String[] attItems = parseAttribute(name);
		if (attItems[0] == null) {
			return;
		}
		// No dot: the value itself is stored under the whole name and replaces any earlier entry.
		if (attItems[1] == null) {
			context.store(attItems[0], value);
			return;
		}
		try {
			// The root is looked up again through the repository by this context's name. A missing
			// root or bad path is logged and ignored.
			PropertyUtils.setNestedProperty(getAttribute(context
					.getContextName(), attItems[0]), attItems[1], value);
		} catch (Exception e) {
			logger.error("There has been an exception setting the property ["
					+ name + "] with [" + value + "] " + e.getMessage(), e);
		}
	}

	/**
	 * Helper method to pull out the root attribute and property name, split
	 * at the first dot.
	 */
	private static String[] parseAttribute(String name) {

		// A null name gives {null, null}; a name without a dot gives {name, null}.
		if (name == null) {
			return new String[] { null, null };
		}

		String propertyPath = null;
		// Only the first dot splits; later dots stay in the path for PropertyUtils. "a." gives
		// {"a", ""}.
		int index = name.indexOf('.');
		if (index != -1) {
			propertyPath = name.substring(index + 1);
			name = name.substring(0, index);
		}
		return new String[] { name, propertyPath };

	}

	/**
	 * Getter for an attribute of a given context
	 * 
	 * @param context
	 *            name
	 * @param attribute
	 *            for which get return the value
	 * @return Object the value you want.
	 */
	public Object getAttribute(String context, String name) {
		String[] attItems = parseAttribute(name);
		// An unknown scope throws NullPointerException here, while a missing key returns null.
		Object object = ContextRepository.getDataContext(context).retreive(
				attItems[0]);
		if (object == null) {
			return null;
		}
		if (attItems[1] == null) {
			return object;
		}
		try {
			// Property errors are logged without the stack trace and return null, the same as a
			// missing value.
			return PropertyUtils.getNestedProperty(object, attItems[1]);
		} catch (Exception e) {
			logger
					.error("There has been an exception getting the property ["
							+ name + "] " + e.getMessage());
			return null;
		}
	}

	/**
	 * the stretagy to be applied in same as getAttribute
	 * 
	 * @param context
	 * @param name
	 * @return Object
	 */
	public Object getObject(Object context, String name) {
		try {
			// Works on the given bean directly, with no context lookup; errors are logged and give
			// null.
			return PropertyUtils.getNestedProperty(context, name);
		} catch (Exception e) {
			logger.error("There has been an exception setting the property ["
					+ name + "] " + e.getMessage());
			return null;
		}
	}

	/**
	 * the stretagy to be applied in same as getAttribute
	 * 
	 * @param context
	 * @param name
	 * @param value
	 */
	public void setObject(Object context, String name, Object value) {
		try {
			PropertyUtils.setNestedProperty(context, name, value);
		} catch (Exception e) {
			logger.error("There has been an exception setting the property ["
					+ name + "] " + e.getMessage());
		}
	}

}
