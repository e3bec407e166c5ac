package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * Action that runs the business command named after it, in the given data context. Status stays
 * null unless that attribute is present.
 */
public class BusinessEventAction implements IAction {

  private String name = null;
  private String dataContext = null;
  private String status = null;
  private String moduleName = null;

  public String getName() {
    return name;
  }

  public void setName(final String pName) {
    this.name = pName;
  }

  public String getDataContext() {
    return dataContext;
  }

  public void setDataContext(final String pDataContext) {
    this.dataContext = pDataContext;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(final String pStatus) {
    this.status = pStatus;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(final String pModuleName) {
    this.moduleName = pModuleName;
  }
}
