package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.constants.Messages;
import com.bo.ui.framework.internal.core.interfaces.IEventDelegator;
import com.bo.ui.framework.internal.core.interfaces.IPanel;
import com.bo.ui.framework.internal.core.interfaces.IStatus;
import com.bo.ui.framework.internal.core.interfaces.IStatusConsumer;
import com.bo.ui.framework.internal.core.interfaces.IStatusProvider;
import com.bo.ui.framework.internal.core.interfaces.IViewHelper;
import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;
import com.bo.ui.framework.internal.status.Navigator;
import com.bo.ui.framework.internal.status.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

/**
 * Base class for all the views
 */
public abstract class Panel extends Composite implements IPanel,
		IStatusProvider
{
	private static final Logger logger = Logger.getLogger(Panel.class);
	protected IViewHelper viewHelper = null;

	/**
	 * Filled by spotAsMandatoryField and spotAsNumericField. validate checks only the Text
	 * controls in these lists and skips all others.
	 */
	protected List mandatoryFields = new ArrayList();

	protected List numericFields = new ArrayList();

	public ISessionManager session = null;

	private IStatusConsumer statusConsumer;

	private MenuItem viewMenu = null;

	private String dataContextName = null;

	private IEventDelegator eventDelegator = null;
	
	private String moduleName = null;

	private String closeDialogMsg = null;

	private Button defaultButton = null;
	
	/**
	 * Static, so it is shared by every Panel and keyed by module name. dispose does not remove
	 * entries.
	 */
	private	static Map navigators = new HashMap();
	

	/**
	 * @param defaultButton
	 *            The defaultButton to set.
	 */
	public void setDefaultButton(Button defaultButton)
	{
		this.defaultButton = defaultButton;
	}

	/**
	 * @return Returns the moduleName.
	 */
	public String getModuleName()
	{
		return moduleName;
	}

	/**
	 * @param moduleName
	 *            The moduleName to set.
	 */
	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param style
	 */

	protected Panel(Composite parent, int style)
	{
		super(parent, style);
	}

	/**
	 * Method to be implemented by derived classes. Used to buils the SWT
	 * controls
	 */
	public abstract void buildControls();

	/**
	 * @return Returns the viewHelper.
	 */
	public IViewHelper getViewHelper()
	{
		return viewHelper;
	}

	/**
	 * View expects a view helper to be initialized through this method
	 * 
	 * @param viewHelper
	 */
	public void setViewHelper(IViewHelper viewHelper)
	{
		this.viewHelper = viewHelper;
		// The helper must be non-null. Its panel name is stored under the "ID" data key.
		setData("ID", this.viewHelper.getPanelName());
	}

	/**
	 * Does nothing by default; derived classes may override it
	 */
	public void peformPostRenderViewWork()
	{

	}

	/**
	 * This method is used to get the composite reference
	 */
	public Composite getComposite()
	{
		return this;
	}

	/**
	 * @return the data context name
	 */
	public String getDataContext()
	{
		return this.dataContextName;
	}

	/**
	 * overridden method, sets the data context name
	 */
	public void setDataContext(String dataContextName)
	{
		this.dataContextName = dataContextName;
	}

	/**
	 * The status starts as a success. Every failing field is marked INVALID and turns the status
	 * into a failure, and the last failure's message is the one kept. Mandatory fields are checked
	 * before numeric ones.
	 */
	public IStatus validate(Control compositeToBeValidated)
	{
		Status status = new Status(true);

		for (int i = 0; i < mandatoryFields.size(); i++)
		{
			Control control = (Control) mandatoryFields.get(i);

			if (control instanceof Text)
			{
				String value = ((Text) control).getText();
				if (value == null || value.trim().length() == 0)
				{
					FrameworkUtility.setWidgetValidState(control, false);
					status.setSucess(false);
					status.setMessage(Messages.STATUS_MANDATORY);
				}
				else
					FrameworkUtility.setWidgetValidState(control, true);
			}
		}

		for (int i = 0; i < numericFields.size(); i++)
		{
			Control control = (Control) numericFields.get(i);

			if (control instanceof Text)
			{

				String value = ((Text) control).getText();
				if (value != null && value.trim().length() > 0)
				{
					// Stays 0 when parsing fails, so the negative check does not report the same
					// field a second time.
					int valueInt = 0;
					try
					{
						// The text is parsed untrimmed, so " 12" fails. A value such as "-3"
						// parses but is then rejected as negative.
						valueInt = Integer.parseInt(value);
						FrameworkUtility.setWidgetValidState(control, true);
					}
					catch (NumberFormatException nfe)
					{
						FrameworkUtility.setWidgetValidState(control, false);
						status.setSucess(false);
						status.setMessage(Messages.STATUS_NUMERIC);
					}
					if (valueInt < 0)
					{
						FrameworkUtility.setWidgetValidState(control, false);
						status.setSucess(false);
						status.setMessage(Messages.STATUS_NUMERIC);
					}
				}
				// An empty field that is also mandatory keeps the mark of the mandatory check.
				else if (!mandatoryFields.contains(control))
					FrameworkUtility.setWidgetValidState(control, true);
			}
		}

		return status;
	}

	protected Button getDefaultButton()
	{
		return this.defaultButton;
	}

	public void setStatusConsumer(IStatusConsumer statusConsumer)
	{
		this.statusConsumer = statusConsumer;
	}

	/**
	 * Both overloads build the same Status and differ only in argument order. They do nothing when
	 * no consumer is set.
	 */
	public void updateStatusBar(int status, String msg)
	{
		if (statusConsumer != null)
			statusConsumer.statusUpdate(new Status(status, msg));
	}
	
	public void updateStatusBar(String msg,int status)
	{
		if (statusConsumer != null)
			statusConsumer.statusUpdate(new Status(status, msg));
	}	
	
	
	protected void spotAsMandatoryField(Control control)
	{
		this.mandatoryFields.add(control);
	}

	protected void spotAsNumericField(Control control)
	{
		this.numericFields.add(control);
	}

	public void getMenu(Menu parentMenu)
	{

	}

	/**
	 * A MenuItem belongs to a Menu, not to this composite's widget tree, so disposing the panel
	 * does not dispose it.
	 */
	public void dispose()
	{
		super.dispose();
		if (this.viewMenu != null)
			viewMenu.dispose();
	}

	/**
	 * Handles the escape key: either triggers the popup close event, or
	 * triggers the close event once the cancel check has been confirmed
	 */
	public boolean handleEscapeKey(boolean inDevelopment)
	{
		// In development the popupClose event fires straight away. Otherwise close fires only if
		// cancelEventCheck confirms it. Either way the method returns true.
		if (inDevelopment)
		{
			getEventDelegator().triggerEvent("popupClose",
					"close", false, null);
		}
		else
		{
			if (getViewHelper().cancelEventCheck(getCloseDialogMsg()))
			{
				getEventDelegator().triggerEvent("close", false, null);
			}
		}

		return true;
	}

	/**
	 * This method expects a method to be implemented which has clear all fields
	 * in a panel
	 */
	public void clearPanel()
	{
		logger.debug("method to clear the panel");
	}

	/**
	 * @return the eventDelegator
	 */
	public IEventDelegator getEventDelegator()
	{
		return eventDelegator;
	}

	/**
	 * @param eventDelegator
	 *            the eventDelegator to set
	 */
	public void setEventDelegator(IEventDelegator eventDelegator)
	{
		this.eventDelegator = eventDelegator;
	}

	public void setSession(ISessionManager session)
	{
		this.session = session;
	}

	/**
	 * @return the closeDialogMsg
	 */
	public String getCloseDialogMsg()
	{
		return closeDialogMsg;
	}

	/**
	 * @param closeDialogMsg
	 *            the closeDialogMsg to set
	 */
	public void setCloseDialogMsg(String closeDialogMsg)
	{
		this.closeDialogMsg = closeDialogMsg;
	}
	
	/**
	 * @return Returns the navigator instance, creating it on first use
	 */
	protected Navigator createNavigator(String moduleName, Composite panel, int scrollStyle) 
	{
		// The navigator is created and built once per module name. Later calls return the cached
		// instance and ignore the panel and scrollStyle they are given.
		Navigator navigatorInstance = (Navigator)navigators.get(moduleName);
		if (navigatorInstance == null)
		{
			navigatorInstance = new Navigator(panel, scrollStyle);
			navigatorInstance.createContents();
			navigators.put(moduleName, navigatorInstance);
			
		}
		return navigatorInstance;
	}

	/**
	 * @return Returns the navigator instance
	 */
	protected Navigator getNavigator(String moduleName) 
	{
		return (Navigator)navigators.get(moduleName);					
	}	
}
