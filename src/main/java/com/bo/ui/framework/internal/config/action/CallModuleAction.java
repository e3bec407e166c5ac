/*
 * Holds the settings of an action that calls another module: the module to call, the event that
 * starts it, an optional status and the name of the module making the call.
 */
package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

public class CallModuleAction implements IAction {
  public static final String DEFAULT_INIT_EVENT_NAME = "init";
  private String moduleToCall = null;
  private String initEventName = null;
  private String status = null;
  private String actingModuleName = null;
  
  public String getModuleToCall() {
    return moduleToCall;
  }

  public void setModuleToCall(String moduleToCall) {
    this.moduleToCall = moduleToCall;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
  	
  public String getActingModuleName(){
	return actingModuleName;
  }
  
  public void setActingModuleName(String actingModuleName) {
	  this.actingModuleName = actingModuleName;
  }
  	
  /**
   * Never returns null: when no name was set, or null was set, the result is
   * DEFAULT_INIT_EVENT_NAME, so "init" is the start event unless the configuration names another.
   */
  public String getInitEventName() {
    String eventName = DEFAULT_INIT_EVENT_NAME;
    if (initEventName != null) {
      eventName = initEventName;
    }
    return eventName;
  }

  public void setInitEventName(String initEventName) {
    this.initEventName = initEventName;
  }
}
