package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * Action on a named data context. The parser also records this name as the fallback context for
 * later ShellActions.
 */
public class DataContextAction implements IAction {  
  
  public static final String ACTION_CREATE_CONTEXT = "create";
  public static final String ACTION_REMOVE_CONTEXT = "remove";
  public static final String ACTION_EMPTY_CONTEXT = "empty";
  
  
  private String name;
  
  private String action;
  private String moduleName = null;
  
    /**
     * @return Returns the moduleName.
     */
    public String getApplicationModuleName() {
        // Name of the module whose configuration declared this action.
        return moduleName;
    }
    /**
     * @param pModuleName The moduleName to set.
     */
    public void setApplicationModuleName(final String pModuleName) {
        this.moduleName = pModuleName;
    }
    
    /**
	 * @return Returns the action which has to perform with the context.
	 */
	public String getAction() {
		return action;
	}
	
  /**
   * @return Returns the name of the context.
   */
  public String getName () {
    return name;
  }	
	
	/**
	 * @param actionName The action which has to perform with the context. { create | remove | empty }
	 */
	public void setActionName(final String actionName) {
		// Stored as given, without checking it against the create, remove and empty constants.
		// getAction reads this same field.
		this.action = actionName;
	}
  /**
   * @param pName The name set the name of the context.
   */
  public void setName (final String pName) {
    name = pName;
  }
}
