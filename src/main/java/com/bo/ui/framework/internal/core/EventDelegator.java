package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.config.ViewDescriptor;
import com.bo.ui.framework.internal.config.action.PanelAction;
import com.bo.ui.framework.internal.config.action.ShellAction;
import com.bo.ui.framework.internal.core.interfaces.IAction;
import com.bo.ui.framework.internal.core.interfaces.IApplicationController;
import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;
import com.bo.ui.framework.internal.core.interfaces.IEventData;
import com.bo.ui.framework.internal.core.interfaces.IEventDelegator;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;
import com.bo.ui.framework.internal.core.interfaces.IPanel;
import com.bo.ui.framework.internal.core.interfaces.ISplash;
import com.bo.ui.framework.internal.core.interfaces.IViewHelper;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;
import org.apache.log4j.Logger;

import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>EventDelegator</code> is responsible to fire events
 * and update the view as per the event status OOB. The following kind of actions
 * are common for this component described below.
 * <ol>
 * <li>Firing an event on the ApplicationController </li>
 * <li>Performing validation.</li>
 * <li>Updating the view when the event is finished.</li>
 * </ol>
 * 
 *  
 */
public class EventDelegator implements IEventDelegator {

    private static final Logger logger = Logger
            .getLogger(EventDelegator.class);

    private IPanel panel = null;

    private IViewManager viewMgr = null;

    private IApplicationController appController = null;

    private String panelName = null;

    private String dataContext = null;

    private IViewHelper viewHelper;

    /**
     * Constructor to create a initialize an event delegator with its
     * dependencies.
     * 
     * @param appController
     *            the application object to talk
     * @param desc
     *            ViewDescriptor for this panel
     */

    public EventDelegator(IApplicationController appController,
            IViewManager viewMgr, IPanel panel, ViewDescriptor desc) {

        this.appController = appController;
        this.viewMgr = viewMgr;
        this.panel = panel;
        this.panelName = desc.getName();
        // Building the delegator also creates the view helper, discovers its data properties and
        // registers it on the panel.
        ViewHelper vHelper = new ViewHelper(viewMgr, panel,desc.getApplicationModuleName(),
                panelName);
        vHelper.discoverDataProperties();
        panel.setViewHelper(vHelper);
        viewHelper = vHelper;
    }

    /**
     * This method will ask the application object to fire an event, coming from
     * this panel, on the given module, optionally validating the view first.
     * 
     * @param moduleName
     * @param eventName
     * @param data
     * @return status of the event. Will return null if the event was not fired
     *         for any reason.
     */
    public IEventStatus triggerEvent(String moduleName, String eventName,
            boolean validate, IEventData data) {
        IEventStatus status = null;
        // Created before the try so the finally block always disposes it; SWT cursors hold native
        // resources until disposed.
        Cursor waitCursor = new Cursor(viewMgr.getDisplay(), SWT.CURSOR_WAIT);
        try {

            boolean valid = true;

            if (validate) {
                // A null argument validates the whole view. A failed validation fires no event,
                // and null is returned.
                valid = viewHelper.performValidation(null);
            }

            if (valid) {
                // The wait cursor is shown only while a validated event runs.
                panel.getComposite().setCursor(waitCursor);
                if (logger.isDebugEnabled()) {
                    logger.debug("Firing event from delegator :"
                            + moduleName + " " + eventName + " " + data);
                }
                status = appController.triggerEvent(moduleName, eventName, data);

                // The showHelp and showOption events skip the status update, so the view keeps its
                // current state.
                boolean updateView = true;

                // help and option events do not update the view
                if("showHelp".equals(eventName) || "showOption".equals(eventName)){
                	updateView = false; 
                }
               
                // No command may have run yet, and then there is no status to show.
                if(updateView && status != null){
                	viewHelper.performStatusUpdate(status);
                }

            }
            else {
                logger
                        .error("Event delegator will not fire event beacuse the view failed validation");
            }

        }
        finally {
        	// The event may have disposed the panel, and setting a cursor on a disposed SWT widget
        	// throws.
        	if (!panel.getComposite().isDisposed())
                panel.getComposite().setCursor(null);
            waitCursor.dispose();
        }
        return status;
    }

    /**
     * fire an event on the module named after this panel.
     * 
     * @param eventName
     * @param data
     * @return
     */

    public IEventStatus triggerEvent(String eventName, boolean validate,
            IEventData data) {
        // The panel name doubles as the module name.
        return triggerEvent(this.getPanelName(), eventName, validate, data);
    }

    /*
     * trigger an event on the module named after this panel with no
     * IEventData object
     */
    public IEventStatus triggerEvent(String eventName, boolean validate) {
        return triggerEvent(this.getPanelName(), eventName, validate, null);
    }

    /*
     * populates the widgets with their bound data
     */
    public void populateWidgetsData() {

        viewHelper.populateWidgetsBoundData();
    }

    public String getDataContext() {
        return dataContext;
    }

    public void setDataContext(String dataContext) {
        this.dataContext = dataContext;
    }

    public String getPanelName() {

        return panelName;
    }

    public void setPanelName(String panelName) {

        this.panelName = panelName;
    }    
    
    public IEventStatus triggerPopup(String moduleName, String eventName) {
		// Requires the controller to be an ApplicationController; any other implementation raises
		// ClassCastException.
		Iterator it = ((ApplicationController)appController).getActions(moduleName, eventName);
		
		// panel actions are shown as pop ups only after a shell action has been found
		boolean proceedProcessing = false;
		IAction sAction = null;
		while (it.hasNext()) {
			IAction act = (IAction) it.next();
			if (act instanceof ShellAction) {
				logger.debug("application controller is aborting the action processing");
				proceedProcessing = true;
				sAction = act;
			}
			// Panel actions before the first ShellAction are skipped; each later one pops up with
			// the most recent ShellAction.
			if (proceedProcessing && act instanceof PanelAction) {
				PanelAction panelAction = (PanelAction)act;
				viewHelper.eventShowPopUp(sAction,panelAction.getPanelName(),new Object()); 
			}			
		}
		// Always returns null.
		return null;    	
    }
    
    public ISplash getSplash() {
        return ((ApplicationController)appController).getSplash();        
    }
	
	public boolean openDialog(String title,String message){
		boolean returnValue = false;
		// Yes is index 0 and the default. Any other result, including closing the dialog without a
		// choice, returns false.
		String [] buttons = { "&Yes", "&No" };
		IDialogInformation dInfo = new DialogInformation(buttons,0,title,message,MessageDialog.INFORMATION);
		DialogProvider dp = new DialogProvider(dInfo,panel.getComposite().getShell());
		//The button with index 0 is Yes
		if(dp.showDialog() == 0){
			returnValue = true;			
		}		
		return returnValue;
	}
	
	public String openFileDialog(){
		Shell shell=panel.getComposite().getShell();
		
		// Type 1 always yields a FileDialog, so the cast holds.
		FileDialog fd=(FileDialog)DialogProvider.getDialog(shell, 1);
	    String [] filterNames = new String [] {"Comma Separated Value Document (*.csv)", "All Files (*.*)"};
	    // Names and extensions pair by index: the first name describes "*.csv" and the second
	    // "*.*".
	    String [] filterExtensions = new String [] {"*.csv", "*.*"};

	    fd.setFilterNames(filterNames);
	    fd.setFilterExtensions(filterExtensions);
	  
	    fd.setFilterPath("c:\\");
	    // Returns the chosen path, or null if the dialog is cancelled.
	    String returnvalue=fd.open();
		
		return returnvalue;
	}

}
