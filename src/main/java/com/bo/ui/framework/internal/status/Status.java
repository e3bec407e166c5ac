/*
 * Holds a message, a severity number and a success flag. Fields that the chosen constructor does
 * not set keep their defaults of 0, an empty message and false.
 */
package com.bo.ui.framework.internal.status;

import com.bo.ui.framework.internal.core.interfaces.IStatus;

public class Status
      implements IStatus {

   private int severity = 0;
   private String message = "";
   private boolean sucess = false;

   public Status(int severity,
                 String message) {
      this.severity = severity;
      this.message = message;
   }

   public Status(String message) {
      this.message = message;
   }

   public Status(boolean sucess) {
      this.sucess = sucess;
   }

   public int getSeverity() {
      return severity;
   }

   public String getMessage() {
      return message;
   }

   /**
    * Uses severity as an array index, so it must lie within SEVERITY_TEXT; the default of 0 reads
    * the first entry.
    */
   public String getSeverityText() {
      return IStatus.SEVERITY_TEXT[severity];
   }

   public String toString() {
      return this.message;
   }

   /**
    * @return the sucess
    */
   public boolean isSucess() {
      return sucess;
   }

   /**
    * @param sucess the sucess to set
    */
   public void setSucess(boolean sucess) {
      this.sucess = sucess;
   }

   public void setMessage(String msg) {
      this.message = msg;
   }

}
