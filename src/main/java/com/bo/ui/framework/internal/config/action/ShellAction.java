package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * Request to open or close a shell. The action string is stored unchecked, so it may hold a value
 * other than the three constants.
 */
public class ShellAction implements IAction {
  
  public static final String ACTION_OPEN_SHELL = "openShell";
  public static final String ACTION_CLOSE_SHELL = "closeShell";
  public static final String ACTION_OPEN_DIALOG = "openDialogShell";
  
  /**
   * Default for both hints. It is kept when the parser finds a hint absent or not parseable as an
   * int; for example, widthHint="wide" leaves -1.
   */
  public static final int DIMENSION_HINT_PACK = -1;
	  
  private String action = null;
  /**
   * The parser always sets this. Without a context attribute it takes the last ContextAction name,
   * which may still be null.
   */
  private String context = null;
  private String shellName = null;
  /**
   * Hints are plain ints with no range check. The parser passes through any value parseInt
   * accepts, including 0 and negatives.
   */
  private int widthHint = DIMENSION_HINT_PACK;
  private int heightHint = DIMENSION_HINT_PACK;
  private String title = null;
  private String extraTitle = null;
  private String status = null;
  private String moduleName = null;
  
  /**
   * @return Returns the moduleName.
   */
  public String getApplicationModuleName() {
    return moduleName;
  }
  /**
   * @param pModuleName The moduleName to set.
   */
  public void setApplicationModuleName(final String pModuleName) {
      this.moduleName = pModuleName;
  }
  
  /**
   * @return Returns the action.
   */
  public String getAction() {
    return action;
  }
  /**
   * @return Returns the context.
   */
  public String getContext() {
    return context;
  }
  /**
   * @return Returns the name.
   */
  public String getShellName() {
    return shellName;
  }
  /**
   * @return Returns the height.
   */
  public int getHeightHint() {
    return heightHint;
  }
  /**
   * @return Returns the title.
   */
  public String getTitle() {
    return title;
  }
  /**
   * @return Returns the width.
   */
  public int getWidthHint() {
    return widthHint;
  }
  /**
   * @param pAction The action to set.
   */
  public void setAction(final String pAction) {
    this.action = pAction;
  }
  /**
   * @param pContext The context to set.
   */
  public void setContext(final String pContext) {
    this.context = pContext;
  }
  /**
   * @param pName The name to set.
   */
  public void setShellName(final String pName) {
    this.shellName = pName;
  }
  /**
   * @param pHeight The height to set.
   */
  public void setHeightHint(final int pHeight) {
    this.heightHint = pHeight;
  }
  /**
   * @param pTitle The title to set.
   */
  public void setTitle(final String pTitle) {
    this.title = pTitle;
  }
  /**
   * @param pWidth The width to set.
   */
  public void setWidthHint(final int pWidth) {
    this.widthHint = pWidth;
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
  /**
   * @return Returns the extraTitle.
   */
  public String getExtraTitle() {
    return extraTitle;
  }
  /**
   * @param pExtraTitle The extraTitle to set.
   */
  public void setExtraTitle(final String pExtraTitle) {
    this.extraTitle = pExtraTitle;
  }
}
