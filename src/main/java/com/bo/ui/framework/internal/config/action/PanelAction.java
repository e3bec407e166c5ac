/*
 * Settings for an event step that shows a panel: the target composite, which panel, which data
 * context and module, and whether to reset. The values are plain fields with no checks or
 * behaviour here. The strings start null and reset starts false.
 */
package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * Action that renders a panel in the tagged composite named by composite.
 */
public class PanelAction implements IAction {

  /**
   * Name of the target composite, matched by text, so it must equal the tag name exactly.
   */
  private String composite = null;
  private String panelName = null;
  private String dataContext = null;
  private String status = null;
  /**
   * False unless set; this class only carries the flag and does nothing with it.
   */
  private boolean reset = false;
  private String moduleName = null;

  public String getComposite() {
    return composite;
  }

  public void setComposite(final String pComposite) {
    this.composite = pComposite;
  }

  public String getPanelName() {
    return panelName;
  }

  public void setPanelName(final String pPanelName) {
    this.panelName = pPanelName;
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

  public boolean isReset() {
    return reset;
  }

  public void setReset(final boolean pReset) {
    this.reset = pReset;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(final String pModuleName) {
    this.moduleName = pModuleName;
  }
}
