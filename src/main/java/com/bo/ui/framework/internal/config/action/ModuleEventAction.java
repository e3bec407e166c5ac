package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * The parser fills moduleEvent from the moduleEventName attribute and event from the event
 * attribute. Status stays null unless that attribute is present.
 */
public class ModuleEventAction implements IAction {
  
  private String event = null;
  private String moduleEvent = null;
  private String status = null;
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
   * @return Returns the event.
   */
  public String getEvent() {
    return event;
  }
  /**
   * @param pEvent The event to set.
   */
  public void setEvent(final String pEvent) {
    this.event = pEvent;
  }
  /**
   * @return Returns the moduleEvent.
   */
  public String getModuleEvent() {
    return moduleEvent;
  }
  /**
   * @param pModuleEvent The moduleEvent to set.
   */
  public void setModuleEvent(final String pModuleEvent) {
    this.moduleEvent = pModuleEvent;
  }
  /**
   * @return Returns the status.
   */
  public String getStatus() {
    return status;
  }
  /**
   * @param pStatus The status to set.
   */
  public void setStatus(final String pStatus) {
    this.status = pStatus;
  }
}
