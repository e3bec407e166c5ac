package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IAbstractShell;
import com.bo.ui.framework.internal.core.interfaces.IStatusConsumer;
import com.bo.ui.framework.internal.core.interfaces.IStatusProvider;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the base class for Shells abstraction in the UI framework.
 * 
 */
public abstract class AbstractShell implements IAbstractShell 
{
	/** Logger instance for logging stuff */
	private static final Logger logger = Logger.getLogger(AbstractShell.class);
	
	/** Instance of IStatusConsumer registered with this shell */
	private IStatusConsumer statusConsumer;
	
	/** SWT Shell that this class manages */
	private Shell oShell = null;
	/** Reference to view manager that manages shells */
	private IViewManager viewManager = null;
	/** Flag to indicate whether a shell can be closed anytime*/
	private boolean closeHandler = false;
	/** name of the shell this instance manages*/
	private String shellName = null;
	
	/** Tagged composite holding the components that signify busy*/
	private Composite defaultProcessingTC = null;
	/** Tagged Composite holding the components that act like status providers (like receivers) */
	private Composite statusProviderTC = null; 
	
	/** 
	 * Constructor that creates the SWT shell on the view manager's UI thread.
	 * 
	 * @param shellName ID of SWT shell being manaaged by this class
	 * @param viewManager Reference to the view manager
	 * @param style SWT shell style ( refer SWT documentation)
	 */
	public AbstractShell(String shellName, IViewManager viewManager, final int style)
	{
		// Both fields must be assigned before syncExec, because the runnable reads them through
		// AbstractShell.this instead of through the constructor parameters.
		this.viewManager = viewManager;
		this.shellName = shellName;

		// SWT requires widgets to be created on the display's UI thread. The shell and its
		// contents are therefore built inside this runnable rather than directly in the
		// constructor.
		viewManager.syncExec(
				new Runnable() 
				{
					public void run() 
					{
						// The style parameter is final so the anonymous runnable can capture it.
						oShell = new Shell(AbstractShell.this.viewManager.getDisplay(),style);
						// allow this instance to be accessed from the shell
						oShell.setData("SHELL_CONTAINER",AbstractShell.this);
						// initialize shell name property of the shell instance.
						oShell.setData("SHELL_NAME",AbstractShell.this.shellName);
						// initialize shell id property of the shell instance.
						oShell.setData("ID",AbstractShell.this.shellName);
						// createContents runs from inside the superclass constructor. Subclass
						// fields set by their own constructors or field initializers are not
						// assigned yet when it runs. It comes after the setData calls so the
						// contents can already find this container and name from the shell.
						createContents();
					}
				}
		);
	}
	
	/**
	 * Need to redeclare abstract method that is in the super interface, 
	 * so that the instances of this class don't need to have an import of 
	 * two classes.
	 */
	public abstract void createContents();
	
	/**
	 * Getter for SWT Shell instance.
	 * 
	 * @return Shell that is managed by this instance
	 */
	public Shell getShell()
	{
		// Stays null until the syncExec runnable has run.
		return oShell;
	}
	
	/**
	 * Getter for the reference to the ViewManager instance.
	 * 
	 * @return ViewManager instance
	 */
	public IViewManager getViewManager() 
	{
		return viewManager;
	}
	
	/**
	 * Getter for the name of the shell, as configured in the external 
	 * model file.
	 * 
	 * @return ID of the shell (unique within application)
	 */
	public String getShellName() 
	{
		return shellName;
	}

    /**
     * Method to tag any composite, with an unique ID hardcoded in the model
     * file as an attribute. The tag parameter must be unique within the 
     * application. 
     * <p>
     * Once tagged, the composite can used to attach properties, for further 
     * use in the applications,like setting an instance of <code>IStatusConsumer</code>
     * 
     * @param tag ID of the composite specified in the model file which would 
     * 			   be used as the tag
     */
    protected void tagComposite(final Composite composite, final String tag) 
    {
    	// The same tag is stored under two keys, so lookups by "TAGGED_COMPOSITE" and by "ID" both
    	// find it.
    	composite.setData("TAGGED_COMPOSITE",tag);
    	// initialize id property of the composite instance
    	composite.setData("ID",tag);
    }
    
    /**
     * Method to take an action on change of the current tagged composite.
     * 
     * @param tag ID of the tagged composite in focus
     */
    protected void compositeChange(String tag, Panel oPanel)
    {
		// Get the controller bound to the composite 
		Composite tc = (Composite) FrameworkUtility.getTaggedCompositesMap(oShell).get(tag);
		// If this composite is the status provider composite, initialize its view
		// with the status consumer registered with this shell.
		if(tc != null)
		{
			// This is an identity comparison. Only the composite registered through
			// setStatusProviderTC is acted on; other tagged composites are ignored.
			if(tc == statusProviderTC)
			{
				Object targetController = FrameworkUtility.getViewFromTaggedComposite(tc);
				if(targetController instanceof IStatusProvider)
				{
					IStatusProvider targetStatusController = (IStatusProvider)targetController;
					// The consumer is pushed only when one is registered. Otherwise the provider
					// keeps whatever consumer it had before.
					if(statusConsumer != null)
					{
						targetStatusController.setStatusConsumer(statusConsumer);
						
					}
				}
				else
				{
					// The guard avoids building the message when debug logging is off.
					if(logger.isDebugEnabled())
					{
						StringBuffer sb = new StringBuffer();
						sb.append("View ");
						// No view may be bound there, and then the lookup gave null.
						sb.append(targetController == null ? null : targetController.getClass().getName());
						sb.append(" in ");
						sb.append(FrameworkUtility.getTaggedCompositeName(tc));
						sb.append(" isn't a status provider.");
						logger.debug(sb.toString());
					}
				}
			}
		}    	
    }

    /**
     * Getter for the composite that is used to display busy status. Also provides
     * ability of let clients to change this composite in one place, in the event
     * of change.
     * @return the tagged composite that is used to display busy
     */
	protected Composite getDefaultProcessingTC()
	{
		return defaultProcessingTC;
	}
	
	/**
	 * Getter for the composite that consumes status messages.
	 * @return the tagged composite that holds the status providers
	 */
	protected Composite getStatusProviderTC()
	{
		return statusProviderTC;
	}
	
	/**
	 * Setter for the tagged composite that holds components that are meant to 
	 * be used as default busy indicators
	 * @param defaultProcessingTC an SWT composite that is tagged using the value 
	 * set in the global configuration file
	 */
	protected void setDefaultProcessingTC(Composite defaultProcessingTC)
	{
		this.defaultProcessingTC = defaultProcessingTC;
	}
	
	/**
	 * Setter for the composite that holds the components that should be get status 
	 * messages. All components provide messages directly to this composite container,
	 * and any controller that needs to consume status, has to be attached to this
	 * container
	 * @param statusProviderTC an SWT composite that is tagged using the value 
	 * set in the global configuration file
	 */
	protected void setStatusProviderTC(Composite statusProviderTC)
	{
		this.statusProviderTC = statusProviderTC;
	}

	
	/**
	 * Getter for instance of IStatusConsumer that will be registered with all
	 * the controller that hold a reference to components that offer status 
	 * for display.
	 * @return instance of IStatusConsumer registered with this shell
	 */
	protected IStatusConsumer getStatusConsumer()
	{
		return statusConsumer;
	}

	/**
	 * Setter for the instance of IStatusConsumer that would be used to register
	 * with a controller holding a reference to a component that offers status.
	 * @param statusConsumer the instance of IStatusConsumer
	 */
	protected void setStatusConsumer(IStatusConsumer statusConsumer)
	{
		this.statusConsumer = statusConsumer;
	}
	
	/**
	 * Delegate method that cannot be defined in the interface, since a menubar
	 * can be added only to a shell.
	 * 
	 * @return the menu bar
	 */
	protected Menu getMenuBar()
	{
		// The default is no menu bar. Subclasses that own a menu bar return it by overriding this
		// method.
		return null;
	}

	/**
	 * Getter for flag that indicates whether this shell has a close handler.
	 * @return true if this shell can be closed anytime, false otherwise
	 */
	public boolean hasCloseHandler() 
	{
		// This is false unless setCloseHandler(true) has been called.
		return closeHandler;
	}

	/**
	 * @param closeHandler The closeHandler flag to set.
	 */
	public void setCloseHandler(boolean closeHandler) 
	{
		this.closeHandler = closeHandler;
	}

}
