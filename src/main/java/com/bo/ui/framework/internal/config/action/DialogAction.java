package com.bo.ui.framework.internal.config.action;

import com.bo.ui.framework.internal.core.interfaces.IAction;

/**
 * Action that shows a message dialog; the label of the pressed button becomes the status.
 */
public class DialogAction implements IAction {

  private String title = null;
  private String message = null;
  private String status = null;
  private String dialogType = null;
  private String[] buttons = new String[0];
  /** Index of the button marked default, the first one when none is */
  private int defaultButton = 0;

  public String getTitle() {
    return title;
  }

  public void setTitle(final String pTitle) {
    this.title = pTitle;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(final String pMessage) {
    this.message = pMessage;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(final String pStatus) {
    this.status = pStatus;
  }

  public String getDialogType() {
    return dialogType;
  }

  public void setDialogType(final String pDialogType) {
    this.dialogType = pDialogType;
  }

  /**
   * Appends a button; one marked default becomes the default button.
   */
  public void addButton(final String label, final Boolean isDefault) {
    String[] newButtons = new String[buttons.length + 1];
    System.arraycopy(buttons, 0, newButtons, 0, buttons.length);
    newButtons[buttons.length] = label;
    if (isDefault.booleanValue()) {
      defaultButton = buttons.length;
    }
    buttons = newButtons;
  }

  public String[] getButtons() {
    return buttons;
  }

  public void setButtons(final String[] pButtons) {
    this.buttons = pButtons;
  }

  public int getDefaultButton() {
    return defaultButton;
  }
}
