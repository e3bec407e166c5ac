package com.bo.ui.framework.internal.core;

import org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.swt.widgets.Shell;

/**
 * This class holds all currently active shells for a given application. It
 * stores them in two ways. One, by name. This allows the caller to quickly
 * locate an active shell when given its name. Two, by functional area.
 */
class ShellStore
{
	private static final Logger logger = Logger.getLogger(ShellStore.class);
	/**
	 * Both maps are TreeMaps with natural ordering, so a null name or functional area throws
	 * NullPointerException. The debug dump lists shells sorted by name.
	 */
	private Map currentShells;
	private Map shellsByFuncArea;
	/**
	 * Constructor for ShellStore
	 */
	ShellStore()
	{
		this.currentShells = new TreeMap();
		this.shellsByFuncArea = new TreeMap();
	}
	/**
	 * This method adds a shell to the shell store, both by name and by
	 * functional area.
	 * 
	 * @param funcArea
	 *            the functional area of the shell
	 * @param name
	 *            the key which is used for quick look up
	 * @param shell
	 *            the actual shell being added
	 */
	void addShell(String funcArea, String name, Shell shell)
	{
		// A name already in the store is overwritten here, while the earlier shell stays in its
		// functional-area list.
		this.currentShells.put(name, shell);
		List shellsInThisFuncArea = (List) this.shellsByFuncArea.get(funcArea);
		if (shellsInThisFuncArea == null)
		{
			shellsInThisFuncArea = new LinkedList();
			this.shellsByFuncArea.put(funcArea, shellsInThisFuncArea);
		}
		shellsInThisFuncArea.add(shell);
	}
	/**
	 * This allows the caller to quick retrieve an active shell when given its
	 * name (ID)
	 * 
	 * @param name
	 *            the name (ID) of the shell
	 * @return A shell with the given name if one could be found. Null otherwise
	 */
	public Shell getShellFromName(String name)
	{
		Shell result = (Shell) this.currentShells.get(name);
		return result;
	}
	/**
	 * Removes the shell with the given name from the store and from its
	 * functional area
	 * 
	 * @param funcArea
	 *            the functional area of the shell
	 * @param name
	 *            the name (ID) of the shell
	 */
	void removeShell(String funcArea, String name)
	{
		// For an unknown name, shell is null and nothing is removed from the area list. An area
		// whose list becomes empty is dropped, so every stored list is non-empty.
		Shell shell = (Shell) this.currentShells.remove(name);
		List shellsInThisFuncArea = (List) this.shellsByFuncArea.get(funcArea);
		if (shellsInThisFuncArea != null)
		{
			shellsInThisFuncArea.remove(shell);
			if (shellsInThisFuncArea.isEmpty())
				this.shellsByFuncArea.remove(funcArea);
		}
	}
	/**
	 * This method is used to indicate if there are any shells left in the
	 * store..
	 */
	boolean isEmpty()
	{
		// Only the by-name map decides whether the store is empty.
		return this.currentShells.isEmpty();
	}
	/**
	 * This method will dump the current shells into the log file if you have
	 * debugging turned on.
	 */
	protected void dumpDebugInfo()
	{
		// This outer check avoids walking the map at all when debug logging is off.
		if (logger.isDebugEnabled())
		{
			Set entrySet = this.currentShells.entrySet();
			for (Iterator iterator = entrySet.iterator(); iterator.hasNext();)
			{
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				String name = (String) mapEntry.getKey();
				Shell shell = (Shell) mapEntry.getValue();
				if (logger.isDebugEnabled())
					logger.debug("Shell " + name + " size " + shell.getSize());
			}
		}
	}	
}
