package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.exception.ApplicationException;
import com.bo.ui.framework.exception.FrameworkException;
import com.bo.ui.framework.internal.config.EventDescriptor;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.config.ModuleDescriptor;
import com.bo.ui.framework.internal.config.ModuleEventDescriptor;
import com.bo.ui.framework.internal.config.action.BusinessEventAction;
import com.bo.ui.framework.internal.config.action.CallModuleAction;
import com.bo.ui.framework.internal.config.action.DataContextAction;
import com.bo.ui.framework.internal.config.action.DialogAction;
import com.bo.ui.framework.internal.config.action.ModuleEventAction;
import com.bo.ui.framework.internal.config.action.PanelAction;
import com.bo.ui.framework.internal.config.action.ShellAction;
import com.bo.ui.framework.internal.constants.Messages;
import com.bo.ui.framework.internal.core.interfaces.IAction;
import com.bo.ui.framework.internal.core.interfaces.IApplicationController;
import com.bo.ui.framework.internal.core.interfaces.IBusinessEventController;
import com.bo.ui.framework.internal.core.interfaces.IEventData;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;
import com.bo.ui.framework.internal.core.interfaces.ISplash;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;
import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;
import com.bo.ui.framework.internal.session.SessionManager;
import org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Concrete Application controller class. This class is the implementation of the MVC 
 * pattern, and is responsible for loading the model (which is a collection of action 
 * instances), and run the actions when events are triggered from the view.
 *<p>
 *
 */
public final class ApplicationController implements IApplicationController
{	
	/** Logger instance for logging stuff */
	private static final Logger logger = Logger.getLogger(ApplicationController.class);
	/** name of application module associated with this instance. */
	private String moduleName = null;
	
	/** Shared session manager instance */
	private static ISessionManager session = null;
	
	/** Controller instances, keyed by application module name */
	private static Map instances = new HashMap();
		
	
	/**
	 * The session manager is looked up once, when the class is loaded, and is shared by every
	 * controller instance.
	 */
	static
	{
		session = SessionManager.getInstance() ;
	}
	
	/** Module configuration model */
	private ModuleConfigModel model = ModuleConfigModel.getInstance();
	
	/** View manager */   
	private IViewManager viewManager = null;
	
	/** Business event controller used for delegating commands */
	private IBusinessEventController businessEventController = null;
	
	/** Event status object used to pass status betweeen actions */
	private IEventStatus eventStatus  = null;
	
	/** previous module event name */
	private String previousModuleEventName = "";
	/** current module event name */
	private String currentModuleEvent = "";
	
	/** 
	 * Reference to the IApplicationObject that responds to 
	 * receiving shutdown, and requesting shutdown.
	 */
	private ISplash splash = null;
		
	/**
	 * Private constructor so that only one instance of this class can 
	 * be created, with the given application module name
	 * @param moduleName name of the associated application module
	 */
	private ApplicationController(String moduleName)
	{
		setApplicationModule(moduleName);
	}	
	
	/**
	 * Getter for the singleton instance of this application controller object.
	 * Since, there has to be only one instance of this class for each 
	 * module used within the application.
	 * 
	 * @param moduleName name of the application moduleName with which this
	 * app controller should be associated with
	 * @return the singleton instance of this class
	 */
	public static ApplicationController getInstance(String moduleName)
	{
		// There is one registered controller per module name. The first call for a name creates
		// and stores it, and later calls return that same object.
		ApplicationController instance = (ApplicationController) instances.get(moduleName);
		if(instance == null)
		{
			instance = new ApplicationController(moduleName); 
			instances.put(moduleName,instance);
		}
		return instance;
	}
	
	/**
	 * Creates a new instance of this application controller object for the
	 * given module. The new instance is registered only if no instance exists
	 * yet for that module.
	 * 
	 * @param moduleName name of the application moduleName with which this
	 * app controller should be associated with
	 * @return a new instance of this class
	 */
	public static ApplicationController  getNewInstance(String moduleName)
	{
		ApplicationController instance = (ApplicationController) instances.get(moduleName);	
		// A new controller is always created and returned. It is stored only if the module has
		// none yet, so a later getInstance for that module may return a different, earlier
		// controller.
		ApplicationController newInstance =  new ApplicationController(moduleName);
		//put the instance for the first time
		if(instance == null)
		{
			instances.put(moduleName,newInstance);
		}
		
		return newInstance;
	}
	
	
	/**
	 * Setter for the name of the central model module
	 * to be associated with this controller's model.
	 * 
	 * @param moduleName name of the application module
	 */
	public void setApplicationModule(String moduleName) 
	{
		this.moduleName = moduleName;		
	}
	
	/**
	 * Getter for the name of the application module associated with 
	 * this application controller.
	 * 
	 * @return name of the moudle loaded from the model
	 */
	public String getApplicationModule()
	{
		return moduleName;		
	}
	
	/**
	 * Method intended to be used by the view, to trigger events in the 
	 * controller, accompanied with the immutable event data that may need
	 * to be passed to commands that would be executed in the event.
	 * 
	 * @param moduleEventName name of the module event corresponding to the event triggered in the view
	 * @param eventName name of the event from the set of events defined for the model, that is 
	 * 					to be performed on this event trigger
	 * @return the <code>IEventStatus</code> object with the outcome of this call
	 * 
	 */
	public IEventStatus triggerEvent(String moduleEventName,String eventName) 
	{
		// A null eventData is replaced with an empty EventData by the private overload.
		return triggerEvent(moduleEventName,eventName,(IEventData) null);
	}
	
	/**
	 * Method intended to be used by the view, to trigger events in the 
	 * controller. The view should hold a reference to the controller then 
	 * call methods in its interface(public or private), as this is the only 
	 * way allowed to communicate between the view and the controller.
	 * 
	 * @param moduleEventName name of the module event corresponding to the event triggered in the view
	 * @param eventName name of the event from the set of events defined for the model, that is 
	 * 					to be performed on this event trigger
	 */
	public IEventStatus triggerEvent(String moduleEventName,String eventName, IEventData eventData)
	{		
		// Public calls always use moduleMode false, so post-shell checks run after every event
		// triggered from the view.
		return triggerEvent(moduleEventName,eventName, eventData, false);
	}

	/**
	 * Internal Method intended to be used by the class, to trigger events in the 
	 * controller. The view should hold a reference to the controller then 
	 * call methods in its interface(public or private), as this is the only 
	 * way allowed to communicate between the view and the controller.<p>
	 * 
	 * An extra boolean called <i>moduleMode</i> is added which is accessed 
	 * using stacked calls. the boolean is used to suppress the post module 
	 * shell checking in module mode, since it has to done only at the end 
	 * of module switching. 
	 * 	 
	 * @param moduleEventName name of the module event corresponding to the event triggered in the view
	 * @param eventName name of the event from the set of events defined for the model, that is 
	 * 					to be performed on this event trigger
	 * @param eventData instance of <code>IEventData</code> containing the data required to run a
	 * specific action (mainly businesscommand)
	 * @param moduleMode boolean indicating if this mode is being called within a switch module mode
	 */
	private IEventStatus triggerEvent(String moduleEventName,String eventName, IEventData eventData,boolean moduleMode)
	{	
		if(eventData == null)
		{
			eventData = new EventData();
			
		}
		try 
		{
			// getActions throws RuntimeException for an unknown module, module event or event.
			// That exception falls through to the Throwable catch below. Every catch returns a
			// failed status.
			Iterator actions = getActions(moduleEventName,eventName);
			executeEventActions(actions,eventData);
			// update the previous module event name
			if(!moduleEventName.equals(currentModuleEvent))
			{
				previousModuleEventName = currentModuleEvent;
				currentModuleEvent = moduleEventName;
			}
			// Check if the view manager's current shell is null
			if(!moduleMode)
			{
				// Inside a module-event call (moduleMode true) the check is skipped. Only the
				// outermost trigger performs it.
				viewManager.performPostShellUpdateChecks();
			}
		}
		catch(ApplicationException ae)
		{
			ae.printStackTrace();
			// Button index 1 is Quit, which shuts the view manager down. Continue leaves the
			// controller running.
			String[] cmdButtons = { "&Continue","&Quit"};
			final DialogInformation dialogInformation = new DialogInformation(cmdButtons,
					0, "error", ae.getMessage(),BaseCommand.ERROR);
			// reply indicates which button was selected; the dialog is shown on the display thread
			final int[] reply = new int[1];
			viewManager.syncExec(new Runnable() {
				public void run() {
			DialogProvider dialog = new DialogProvider(dialogInformation,
					viewManager.getDisplay().getActiveShell());
			reply[0] = dialog.showDialog();
				}
			});
			if(reply[0] == 1)
			{
				// quit button
				viewManager.shutDown();
			}
			eventStatus = failedStatus(ae);
		}
		catch(FrameworkException fe)
		{
			fe.printStackTrace();
			// The only button, "Ok", is index 0, so acknowledging a framework error shuts the view
			// manager down.
			final String cmdButtons[] = {"Ok"};
			// reply indicates which button was selected; the dialog is shown on the display thread
			final int[] reply = new int[1];
			viewManager.syncExec(new Runnable() {
				public void run() {
			DialogProvider dialog = new DialogProvider(new DialogInformation(
					cmdButtons,0,Messages.MSG_FRAMEWORK_ERROR,
					Messages.MSG_FRAMEWORK_ERROR,BaseCommand.ERROR),viewManager.getDisplay().getActiveShell());
					reply[0] = dialog.showDialog();
				}
			});
					if(reply[0] == 0)
					{
						viewManager.shutDown();
					}
			eventStatus = failedStatus(fe);
		} catch (Throwable t) {
			
			// Any other failure, runtime exceptions included, is printed only; no dialog is shown.
			t.printStackTrace();
			eventStatus = failedStatus(t);
		}
		// This is the controller's field, not a per-call value. It can hold the status of an
		// earlier event, or be null if no command has run yet and nothing failed.
		return eventStatus;
	}

	/**
	 * The status of an event that failed with t, so that the caller does not take it for a
	 * success.
	 */
	private static IEventStatus failedStatus(Throwable t)
	{
		EventStatus failed = new EventStatus();
		failed.setEventFailed();
		failed.setFinalStatus("false");
		failed.setFinalMessage(t.getMessage());
		failed.setSeverity(BaseCommand.ERROR);
		return failed;
	}
	
	/**
	 * Method that runs all the actions configured for the event that is
	 * passed in.
	 * 
	 * @param actions an iterator of actions that is to be executed, for 
	 * the requested event
	 * @param eventData an instance of <code>IEventData</code> that holds the 
	 * data to be used as arguments to the business methods invoked
	 * 			  
	 * 
	 * @throws ApplicationException
	 */
	private void executeEventActions(Iterator actions, IEventData eventData) throws ApplicationException
	{	
		// abort is set only from executeModuleEventActions, which always returns false. The loop
		// therefore ends only when the actions are exhausted.
		boolean abort = false; // Flag to indicate if the event processing should be aborted
		while (!abort && actions.hasNext()) 
		{			
			IAction action = (IAction) actions.next();
			IEventStatus eventStatus = null; // instance of class returned from command engine, and passed to dialog.									
			
			if(action instanceof BusinessEventAction)
			{
					BusinessEventAction businessEventAction = (BusinessEventAction)action;
					logger.debug(new StringBuffer().append("Command name= ").append(businessEventAction.getName()).append(" Status qualifier = ").append(businessEventAction.getStatus()).toString());
					// With no status yet the final status defaults to "true". For example, an
					// action qualified "false" is skipped until a command reports "false".
					String tempStatus = "true";	
					eventStatus = this.eventStatus;
					if (eventStatus != null) {
						tempStatus = eventStatus.getFinalStatus();
					}	
					
					/**
					 * if status in businessEventAction is present and tempStatus not matches
					 * bypass the specified command
					 */
					if (businessEventAction.getStatus() != null
							&& !tempStatus.equals(businessEventAction.getStatus())) {
						
						if (logger.isDebugEnabled()) {
							StringBuffer sb = new StringBuffer(new StringBuffer().append("Status does not match for event ").append(businessEventAction.getName()).toString());
							logger.debug(sb);
						}
						// A skipped command leaves the current event status unchanged for the
						// following actions.
						continue;						
					} else {
						eventStatus = businessEventController.triggerCommand(
								businessEventAction.getModuleName(),
								businessEventAction.getName(),
								businessEventAction.getDataContext(), eventData);						
						
					}
					// The command's result replaces the controller's status, so later status
					// qualifiers test this command's final status.
					updateEventStatus(eventStatus);
					
					logger.debug(new StringBuffer().append("Command Execution status = ").append(eventStatus.getFinalStatus()) .toString());
			} 
			
			else if (action instanceof ModuleEventAction) {
				logger.debug("ModuleEventAction action detected ");
				abort = executeModuleEventActions(
						(ModuleEventAction) action, eventData);
				continue;
			}
			else if (action instanceof ShellAction || action instanceof PanelAction) 														
			{
				logger.debug(new StringBuffer().append("eventStatus =").append(this.eventStatus).toString());
				
				if (this.eventStatus != null)
				{
					// Shell and panel actions receive the current final status, or "" when no
					// command has run.
					viewManager.executeUserInterface(action, this.eventStatus.getFinalStatus());
					
				}
				else
				{
					viewManager.executeUserInterface(action, "");
				}
			} 
			else if (action instanceof DialogAction) 
			{
				logger.debug("Dialog action");
				if(this.eventStatus != null)
				{
					// The dialog result becomes the final status, so following qualified actions
					// branch on the user's choice. With no status yet, the result is discarded.
					this.eventStatus.setFinalStatus(viewManager.executeDialogInterface(action, this.eventStatus.getFinalStatus()));
				}
				else
				{
					viewManager.executeDialogInterface(action, "");					
				}
					
					
			}else if (action instanceof DataContextAction) 
			{
				DataContextAction dataContextAction = (DataContextAction) action;
				logger.debug("Data context action, delegating to registered context holder ");
				// Data context actions go to the session manager shared by all controllers.
				session.executeContextAction(dataContextAction.getName(), dataContextAction.getAction());
			}
			else if ( action instanceof CallModuleAction )
			{
				CallModuleAction callModuleAction = (CallModuleAction) action;
				eventStatus = this.eventStatus;
				String tempStatus = "true";	
				if (eventStatus != null) {
					tempStatus = eventStatus.getFinalStatus();
				}	
				//if status does not match bypass the specified command
				if (callModuleAction.getStatus() == null
						|| tempStatus.equals(callModuleAction.getStatus())) 
				{		
					/*
					 *  Need to do a explicit check before calling another module.
					 *  Note that this is the only place this check must be called,
					 *  when the framework is switching modules.
					 */
					viewManager.performPostShellUpdateChecks(false);
					// This returns only after the called module's event loop has ended.
					executeCallModuleActions(callModuleAction, eventData);
				}

			}
		}
		
		if(abort)
		{
			logger.debug("application controller is aborting the action processing");
		}						
	}

	private boolean executeModuleEventActions(ModuleEventAction moduleEventAction,
			IEventData eventData) {
		boolean abort;
		
		// Runs when the qualifier is null or equals the current final status, which is "true"
		// before any command has run. Either way abort stays false.
		if (moduleEventAction.getStatus() == null
				|| (this.eventStatus == null ? "true" : this.eventStatus.getFinalStatus()).equals(moduleEventAction.getStatus()))
		{
			// The module event runs in this controller, with its own processor and view manager,
			// also when it was made by getNewInstance and another one is registered for the module.
			//pass moduleMode as true since it is within a module.
			triggerEvent(moduleEventAction.getModuleEvent(),
						moduleEventAction.getEvent(), eventData,true);
			abort = false;
			
			
		} else {
			// status is different so do nothing.
			logger.debug("event status is different, hence skipping triggering Module event");
			abort = false;
		}
		return abort;
	}	

	private void executeCallModuleActions(CallModuleAction callModuleAction,
			IEventData eventdata) {
		
		String primaryModuleName = callModuleAction.getModuleToCall();
		String eventName = callModuleAction.getInitEventName();
		logger.debug(new StringBuffer().append(
				"Calling Module action : (").append(primaryModuleName).append(
		")").toString());			
		// Each call gets a fresh controller with its own BusinessEventController and ViewManager
		// on the same Display, so a called module does not share state with the caller.
		ApplicationController secondaryController = getNewInstance(primaryModuleName);
		
		
		BusinessEventController businessEventController = new BusinessEventController(secondaryController);
		IViewManager secondaryViewManager = new ViewManager(secondaryController,viewManager.getDisplay());
		secondaryController.bindEventProcessor(businessEventController);
		secondaryController.bindViewManager(secondaryViewManager);
		// This uses the public overload, so the called module's "init" event runs its own
		// post-shell checks.
		secondaryController.triggerEvent("init",eventName, eventdata);
		
		// Run the called module's event loop until it ends.
		secondaryViewManager.runEventLoop();
		
		// After coming back from the called module, take over its event status, if it has one
		if (secondaryController.getEventStatus() != null) {
			this.eventStatus = secondaryController.getEventStatus();
		}
	}
	
	protected IEventStatus getEventStatus()
	{
		return eventStatus;
	}
	
	private void updateEventStatus(IEventStatus eventStatus)
	{
		this.eventStatus = eventStatus;
	}
	
	public void bindViewManager(IViewManager viewManager)
	{
		this.viewManager = viewManager;
	}
	
	public void bindEventProcessor(IBusinessEventController businessEventController)
	{
		this.businessEventController = businessEventController;
	}
	
	/**
	 * Returns the shared instance of the session manager.
	 * @return instance of the singleton ISessionManager
	 */
	public ISessionManager getSession()
	{
		// The field is static, so every instance returns the same session manager.
		return this.session;
	}
	
	/**
	 * delegate method to fetch actions using the model instance.
	 * 
	 * @param moduleEventName
	 * @param eventName
	 * @return list of <code>IAction</code> objects for running in order of listing
	 */
	public Iterator getActions(String moduleEventName, String eventName)
	{
		// Each lookup level fails with a RuntimeException naming the missing module, module event
		// or event.
		Iterator actions = null;
		ModuleDescriptor appModuleDef = model.getModule(moduleName);
		if(appModuleDef == null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("Application module ");
			sb.append(this.moduleName);
			sb.append(" could not be found in the model");
			logger.error(sb.toString());
			throw new RuntimeException (sb.toString());
		}
		else
		{
			ModuleEventDescriptor appModuleEventDef = appModuleDef.getModuleEvent(moduleEventName);
			if(appModuleEventDef == null)
			{
				StringBuffer sb = new StringBuffer();
				sb.append("Module Event ");
				sb.append(moduleEventName);
				sb.append(" could not be found in Application Module ");
				sb.append(this.moduleName);
				sb.append(" in the model");
				logger.error(sb.toString());
				throw new RuntimeException (sb.toString());
			}
			else
			{
				EventDescriptor eventDef = appModuleEventDef.getEvent(eventName);
				if(eventDef == null)
				{
					StringBuffer sb = new StringBuffer();
					sb.append("Event ");
					sb.append(eventName);
					sb.append(" could not be found in Application Module/ModuleEvent ");
					sb.append(this.moduleName);
					sb.append("/");
					sb.append(moduleEventName);
					sb.append(" in the model");
					logger.error(sb.toString());
					throw new RuntimeException (sb.toString());
				}
				else
				{
					actions = eventDef.getActions();					
				}
			}			
		}
		return actions;
	}
	
	public void bindSplash(ISplash splash)
	{
		this.splash = splash;
	}
	
	public ISplash getSplash()
	{
		return this.splash;
	}
}
