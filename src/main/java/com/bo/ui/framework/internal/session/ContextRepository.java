package com.bo.ui.framework.internal.session;

import com.bo.ui.framework.internal.core.interfaces.IDataContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Repository of context objects
 * 
 *  
 */
class ContextRepository {

	/** Logger */
	private static final Logger logger = Logger
			.getLogger(ContextRepository.class);

	/**
	 * One map for the whole process, keyed by scope name. Each single call is synchronized; a get
	 * followed by a put is two separate calls.
	 */
	private static Map contextRepository = Collections.synchronizedMap(
			new HashMap());

	/**
	 * static access only, no instances
	 */
	private ContextRepository() {

	}

	/**
	 * @param ctxScope
	 *            context scope
	 */
	public static void createDataContext(
			String ctxScope) {
		// An existing scope keeps its context and stored data; creating it again never replaces
		// it. The map's lock is held over the check and the put, so two threads cannot both
		// create the scope.
		synchronized (contextRepository) {
			if (contextRepository.get(ctxScope) != null) {
				logger
						.debug("requested context {" + ctxScope
								+ "} is alerady present will do nothing ");
			} else {
				DataContext context = new DataContext(ctxScope);
				contextRepository.put(ctxScope, context);
				logger.debug("created context :" + ctxScope);
			}
		}

	}

	/**
	 * @param scope
	 *            context scope
	 */
	public static void removeDataContext(String scope) {
		// Removing an unknown scope changes nothing beyond the debug line.
		contextRepository.remove(scope);
		logger.debug("Removed context :" + scope);
	}

	/**
	 * @param scope
	 *            context scope
	 * @return IDataContext
	 */
	public static IDataContext getDataContext(String scope) {
		return (IDataContext) contextRepository.get(scope);
	}

	/**
	 * @return debug string
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		int count = 1;
		// The synchronized-map wrapper needs its own lock held while iterating the values.
		synchronized (contextRepository) {
			for (Iterator iterator = contextRepository.values().iterator(); iterator
					.hasNext();) {
				sb.append(count++ + " " + iterator.next().toString() + " \n");
			}
		}
		logger.debug(sb.toString());
		return sb.toString();
	}

}
