/*
 * Keeps the controls under a panel's composite in step with session attributes, using the helper's
 * data context and the name stored on each control as "WIDGET_DATA". discoverDataProperties walks
 * the composite tree, keeps the tagged controls and adds listeners to them. A user edit then goes
 * through widgetValueChanged into the session, and a DataUpdateEvent is fired through the view
 * manager. Events from other panels refill the matching controls here. The canFireDataUpdates flag
 * is cleared while controls are filled in code, so that filling does not write back or fire again.
 * The helper also runs validation, opens popups and reports event status through the status bar
 * and dialogs.
 */
package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.customcontrols.BaseCustomTreeControl;
import com.bo.ui.framework.data.providers.model.BaseDataModel;
import com.bo.ui.framework.data.providers.model.ComboModel;
import com.bo.ui.framework.data.providers.model.TreeDataModel;
import com.bo.ui.framework.internal.constants.Messages;
import com.bo.ui.framework.internal.core.interfaces.IAction;
import com.bo.ui.framework.internal.core.interfaces.ICustomComposite;
import com.bo.ui.framework.internal.core.interfaces.IDataUpdateEvent;
import com.bo.ui.framework.internal.core.interfaces.IDataUpdateListener;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;
import com.bo.ui.framework.internal.core.interfaces.IPanel;
import com.bo.ui.framework.internal.core.interfaces.IViewCloseListener;
import com.bo.ui.framework.internal.core.interfaces.IViewHelper;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;
import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;
import com.bo.ui.framework.internal.event.DataUpdateEvent;
import com.bo.ui.framework.internal.session.SessionManager;
import com.bo.ui.framework.internal.status.Status;
import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class ViewHelper implements IViewHelper {
	private static final Logger logger = Logger.getLogger(ViewHelper.class);
	/**
	 * Static and public, so every instance shares it, and each constructor sets it again from
	 * SessionManager.getInstance().
	 */
	public static  ISessionManager session = null;
	IPanel panel=null;
	IViewManager viewMgr =null;
	private String moduleName=null;
	private String panelName = null;
	/**
	 * Holds only controls that carry "WIDGET_DATA". It stays empty until discoverDataProperties
	 * runs, so until then findControlsForBinding finds nothing.
	 */
	private List dataWidgets=new ArrayList();//List<Control>
	/**
	 * Starts false, so edits made before the first fill (populateWidgetsBoundData, or a data
	 * update from another panel) are not stored. Every fill clears it while the fill runs and sets
	 * it to true afterwards.
	 */
	private boolean canFireDataUpdates=false;
	private Object dataBean=null;
	private DataHelper dataHelper  = new DataHelper();
	private IViewCloseListener viewCloseListener;
	/**
	 * Stays null until setDataContext is called; every session read and write below passes it as
	 * the first argument.
	 */
	private String dataContext=null;
	public ViewHelper(IViewManager viewMgr,IPanel panel,String moduleName,String panelName){
		this.moduleName=moduleName;
		this.panel=panel;
		this.viewMgr=viewMgr;
		this.panelName= panelName;
		session = SessionManager.getInstance();
	}
	/**
	 * Replaces dataWidgets with a fresh scan. A second call adds a second set of listeners to each
	 * control and registers a second update listener.
	 */
	public void discoverDataProperties(){
		this.dataWidgets= discoverDataPropertiesForWidgets(panel.getComposite());
		attachWidgetListeners(this.dataWidgets);
	}
	private void attachWidgetListeners(List list) { //List<Control>
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			final Control control = (Control) iter.next();
			attachModifyListener(control);
			// Buttons get no default-button listener. Other controls, when they gain focus, make
			// the panel's default button the default of the active shell; this needs panel to be a
			// Panel.
			if(!(control instanceof Button))
				control.addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent e) {
						Button defaultButton = ((Panel)panel).getDefaultButton(); 
						viewMgr.getDisplay().getActiveShell().setDefaultButton(defaultButton);
					}
				});
		}
		// The update listener ignores events whose source is this panel, because its controls
		// already show that value. It clears the flag while it refills controls and then sets it
		// to true, even if it was false before.
		viewMgr.attachUpdateListener(panel, new IDataUpdateListener(){
			public void dataUpdated(IDataUpdateEvent event) {
				if(event.getSourcePanel()!=panel){
					canFireDataUpdates = false;
					populateDataAwareWidgetsRecursively(event.getDataBinding());
					canFireDataUpdates = true;					
				}
				else
					if(logger.isDebugEnabled())
						logger.debug("Not updating binding "+event.getDataBinding()+" since was fired from this view ");
					
			}});
		
	}
	/**
	 * Searches depth first and lists a tagged control before its descendants. A tagged Composite,
	 * such as a radio group, is added, and its children are still searched.
	 */
	public List discoverDataPropertiesForWidgets(Composite composite) {  //List<Control>
		List widgetList= new ArrayList();
		Control[] widgets=composite.getChildren();
		for (int i = 0; i < widgets.length; i++) {
			Control control=widgets[i];
			if(control.getData("WIDGET_DATA")!=null)
				widgetList.add(control);
			if(control instanceof Composite){
				widgetList.addAll(discoverDataPropertiesForWidgets((Composite)control));
			}
		}
		return widgetList;
	}
	/**
	 * Text, StyledText and Combo get a modify listener, and Button gets a selection listener; each
	 * of these also validates on focus lost. Tables, trees, CCombos and custom composites get no
	 * listener here, so only the fill path writes to them.
	 */
	private void attachModifyListener(final Control control) {
		if (control instanceof Text) {
			((Text) control).addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					widgetValueChanged(control, ((Text) event.widget).getText());
				}
			});

			/*
			 * We add a focus lost event to do a global validation on the control that lost the focus
			 */
			((Text) control).addFocusListener(new FocusAdapter() {					
				public void focusLost(FocusEvent e) {
					performValidation(control);
				}
			});
		} else if (control instanceof StyledText) {
			((StyledText) control).addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					widgetValueChanged(control, ((StyledText) event.widget).getText());
				}
			});
			/*
			 * We add a focus lost event to do a global validation on the control that lost the focus
			 */
			((StyledText) control).addFocusListener(new FocusAdapter() {					
				public void focusLost(FocusEvent e) {
					performValidation(control);
				}
			});
		} else if (control instanceof Combo) {
			((Combo) control).addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					String value = ((Combo) event.widget).getText();
					// Empty combo text is ignored, so clearing a combo leaves the session value
					// unchanged.
					if (value != null && !value.equalsIgnoreCase(""))
						widgetValueChanged(control, value);
				}
			});
			/*
			 * We add a focus lost event to do a global validation on the control that lost the focus
			 */
			((Combo) control).addFocusListener(new FocusAdapter() {					
				public void focusLost(FocusEvent e) {
					performValidation(control);
				}
			});
		} else if (control instanceof Button) {
			((Button) control).addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					Button button = ((Button) event.widget);
					if (!button.isDisposed()) {
						// Stored as the string "true" or "false".
						widgetValueChanged(control, button.getSelection() + "");
					}
				}

				public void widgetDefaultSelected(SelectionEvent event) {
					Button button = ((Button) event.widget);
					if (!button.isDisposed())
						widgetValueChanged(control, button.getSelection() + "");
				}
			});
			/*
			 * We add a focus lost event to do a global validation on the control that lost the focus
			 */
			 ((Button) control).addFocusListener(new FocusAdapter() {					
				public void focusLost(FocusEvent e) {
					performValidation(control);
				}
			});
		}
	}


	/**
	 * Does nothing while a fill runs. For a Combo it stores the viewer's selected element, or the
	 * raw text when nothing is selected. Buttons are passed to the DataHelper together with this
	 * helper. Other controls go through convertForSession before being stored. Each branch then
	 * fires an event with this panel as source, which this panel's own update listener ignores.
	 */
	private void widgetValueChanged(Control control, String value) {
		if (canFireDataUpdates==true) {
			String dataName = (String) control.getData("WIDGET_DATA");
			if (control instanceof Combo) {
				logger.debug("combo supoorting viever detected");
				// Every Combo here must hold its ComboViewer under "COMBO_VIEWER".
				StructuredSelection selection = (StructuredSelection) (((ComboViewer) ((Combo) control).getData("COMBO_VIEWER"))
						.getSelection());
				Object comboModel = selection.getFirstElement();
				if (comboModel != null) {
					session.setAttribute(getDataContext(), dataName, comboModel);
				} else {
					session.setAttribute(getDataContext(), dataName, value);
				}
			} else if ( control instanceof Button) {
              dataHelper.handleButtonChanged((Button)control, dataName, value, this);
			} else {
			
				String dataType = (String) control.getData("WIDGET_DATA_TYPE");
				// The current session value and the control's "WIDGET_DATA_TYPE" go to
				// convertForSession along with the new text.
				Object dataToSet = dataHelper.convertForSession(session.getAttribute(getDataContext(), dataName), value, dataType);
				if(logger.isDebugEnabled())
					logger.debug("inside controlValueChanged, data widgets= "+ dataWidgets.size());
				session.setAttribute(getDataContext(), dataName, dataToSet);
			}
			viewMgr.fireDataUpdate(new DataUpdateEvent(panel, dataName));
		}
	}

	/**
	 * populates data for list of data awarewidgets.
	 * 
	 * @param list -
	 *            Controls for which data is to be filled
	 */
	
	public void populateWidgetsBoundData(List list) { //List<Control>
		// Setting widget text in code raises modify events, and clearing the flag stops those
		// events from writing back to the session.
		canFireDataUpdates = false;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Control control = (Control) iter.next();
			populateDataAwareWidget(control);
		}
		canFireDataUpdates = true;
	}

	public void populateWidgetsBoundData() {
		populateWidgetsBoundData(this.dataWidgets);
	}
    /**
     * Fills every control that findControlsForBinding returns for this binding. Each one is filled
     * once, and the flag is handled by the caller.
     */
    private void populateDataAwareWidgetsRecursively(String dataBinding){
    	List controls = findControlsForBinding(dataBinding);  //List<Control>
		for (Iterator iter = controls.iterator(); iter.hasNext();) {
			Control control = (Control) iter.next();
			populateDataAwareWidget(control);
			
		}
    }
    private List findControlsForBinding(String dataBinding){
    	Iterator iterator = dataWidgets.iterator();
    	List controls = new ArrayList(); //List<Control>
    	while(iterator.hasNext()){
    		Control control =(Control) iterator.next();
    		String widgetBinding =(String) control.getData("WIDGET_DATA");
    		// Matches by prefix: a binding "customer" matches controls bound to "customer.name"
    		// and also to "customerType". Discovered controls always have a non-null binding.
    		if(widgetBinding.startsWith(dataBinding)){
    			controls.add(control); 
    		}
    	}
    	return controls;
    } 
    /**
     * Every session read in this class goes through this method, so a subclass can change where
     * data comes from.
     */
    protected Object getWidgetData(String dataName) {
    	return session.getAttribute(getDataContext(), dataName);
	}

	/**
	 * populates data in a data aware widget.
	 * 
	 * 
	 * @param control
	 */
	private void populateDataAwareWidget(Control control) {
		String dataName = (String) control.getData("WIDGET_DATA");
		// Controls found by discovery always have a name, but the list given to
		// populateWidgetsBoundData can hold any control.
		if(dataName==null){
			logger.error("dataName for widget is null");
			return;
		}
		Object data = getWidgetData(dataName);
		// first handling combo and then proceeding;
		if ((control instanceof Combo) || (control instanceof CCombo)) { 
			// A CCombo is no Combo, so the viewer is read from the control itself.
			ComboViewer comboViewer = (ComboViewer) control.getData("COMBO_VIEWER");
			// The combo's items come from another session attribute, whose name is stored on the
			// control as "COMBO_VALUES_LIST".
			String comboListName = (String) control.getData("COMBO_VALUES_LIST");
			Object list = getWidgetData(comboListName);
			comboViewer.setInput(list);
			if (data != null && list != null) {
				// ComboModel values match on identifier, and string values match on
				// case-insensitive text; the first match is selected. When nothing matches, no
				// selection is set after setInput.
				if (data instanceof ComboModel) {
					for (Iterator iter = ((List) list).iterator(); iter.hasNext();) {
						ComboModel comboData = (ComboModel) iter.next();
						ComboModel filledData = (ComboModel) data;
						if (filledData.getIdentifier().equals(comboData.getIdentifier())) {
							comboViewer.setSelection(new StructuredSelection(comboData));
							break;
						}
					}
				} else { 
					for (Iterator iter = ((List) list).iterator(); iter.hasNext();) {
						String comboItem = (String) iter.next();
						String filledData = (String) data;
						if (filledData.equalsIgnoreCase(comboItem)) {
							comboViewer.setSelection(new StructuredSelection(comboItem));
							break;
						}
					}
				}

			}

		} else if (control instanceof Button) {
			// Only a Boolean value changes the button, so any other value leaves the check state
			// as it is.
			if (data instanceof Boolean) {
				Boolean booleanValue = (Boolean) data;
				Button button = (Button) control;
				button.setSelection(booleanValue.booleanValue());
			}

		} else if (control instanceof Table) {

			final Table table = (Table) control;
			TableViewer viewer = (TableViewer) table.getData("TABLE_VIEWER");
			// Compares identity. If the same list object is held again, only a refresh happens, so
			// changed contents show but checked states are not worked out again. A new object is
			// set as input and its checks are recomputed.
			if (viewer.getInput() == data) // If data has not changed, just refresh
				viewer.refresh();
			else {
				viewer.setInput(data);
				// Added on the first fill only, so repopulating does not pile up listeners.
				if (table.getData("FOCUS_SELECTS_FIRST_ROW") == null) {
					// The marker property makes sure the focus listener is added only once.
					table.setData("FOCUS_SELECTS_FIRST_ROW", Boolean.TRUE);
					table.addFocusListener(new FocusAdapter() {
					
						public void focusGained(FocusEvent e) {
							// On focus, if there are rows and none is selected, row 0 is selected
							// and Selection listeners are notified, so handlers that depend on the
							// selection run.
							if (table.getItemCount() > 0 && table.getSelectionIndex() == -1) {
								table.select(0);
								table.notifyListeners(SWT.Selection, null);
							}
						}
					});
				}

				// Update checked state if viewer supports
				if (viewer instanceof CheckboxTableViewer) {
					CheckboxTableViewer checkboxTableViewer = (CheckboxTableViewer) viewer;
					if (data instanceof List) {
						List elements = new ArrayList();
						for (Iterator iter = ((List) data).iterator(); iter.hasNext();) {
							// Each element must be a BaseDataModel; an element is checked when
							// isSelected() returns true.
							BaseDataModel element = (BaseDataModel) iter.next();
							if (element.isSelected())
								elements.add(element);
						}
						checkboxTableViewer.setCheckedElements(elements.toArray());
					}
				}
			}
		} else if (control instanceof Tree) {
			final Tree tree = (Tree) control;
			TreeViewer viewer = (TreeViewer) tree.getData("TREE_VIEWER");
			viewer.setInput(data);
			// Collapses the tree after new input, then checks the selected models (for a checkbox
			// viewer) or selects and reveals them.
			viewer.collapseAll();

			// Update checked state if viewer supports
			List dataModels = getSelectedElementsList(data);
			Object[] selections = dataModels.toArray(); 

			if (viewer instanceof CheckboxTreeViewer) {
				CheckboxTreeViewer treeViewer = (CheckboxTreeViewer) viewer;
				treeViewer.setCheckedElements(selections); 
			} else {
				StructuredSelection structuredSelect = new StructuredSelection(selections); 
				viewer.setSelection(structuredSelect, true); 
			}
		} else if ((control instanceof Composite) && ("RADIO_GROUP".equals(control.getData("WIDGET_TYPE")))) {
			Control[] radioGroupControls = ((Composite) control).getChildren();
			List list = null;
			if (data instanceof List)
				list = (List) data;

			if (list != null) {
				Iterator iterator = list.iterator();
				int radioBtnIndex = 0;

				// Populate the label for each radio button from the items list
				while (iterator.hasNext() && radioBtnIndex < radioGroupControls.length) {
					if (radioGroupControls[radioBtnIndex] instanceof Button) {
						Button radioButton = (Button) radioGroupControls[radioBtnIndex];
						BaseDataModel radioButtonModel = (BaseDataModel) iterator.next();
						radioButton.setData("WIDGET_DATA_ID", radioButtonModel.getIdentifier());
						radioButton.setText(radioButtonModel.getValue());
						radioButton.setSelection(radioButtonModel.isSelected());
					}
					radioBtnIndex++;
				}
			}

		} else if (control instanceof ICustomComposite) {
			// The data context is set before the input, so the tree can read the session when it
			// receives data.
			if(control instanceof BaseCustomTreeControl){
				((BaseCustomTreeControl)control).setDataContext(getDataContext());
			}
			((ICustomComposite) control).setInputData(data);
			if (control instanceof BaseCustomTreeControl) {
				BaseCustomTreeControl customTree = (BaseCustomTreeControl) control;
				TreeViewer viewer = customTree.getListenerAdapter();
				if (customTree.isExpandAll()) {
					
					// After expanding, the first expanded element is scrolled into view.
					viewer.expandAll();
					Object[] expandedElements = viewer.getExpandedElements();
					if (expandedElements != null && expandedElements.length > 0) {
						viewer.reveal(expandedElements[0]);
					}
				}
			}
		}
		// generic controls
		if (data == null)
			data = "";
		
		// A String names a session attribute that holds a Boolean. A Boolean is used as it is.
		// Without the key the control is enabled. If the named attribute is unset, the result is
		// null and the enabled state is left unchanged.
		Object disableWidget= control.getData("WIDGET_DISABLE");
		Boolean disabledValue= new Boolean(false);
		if(disableWidget instanceof String){
			disabledValue =(Boolean) getWidgetData((String) disableWidget);
		}else if(disableWidget instanceof Boolean){
			disabledValue = (Boolean)disableWidget;
		}
		
		if(disabledValue!=null){
			control.setEnabled(!disabledValue.booleanValue());
		}
       
		// Text is set only on controls that are not Button, Table or Tree and not a Composite,
		// except StyledText. In SWT, Combo and CCombo are Composites, so they are skipped here and
		// show their value through the viewer selection above.
		if (!(((control instanceof Button)) || (control instanceof Table) || (control instanceof Tree))
				&& (!(control instanceof Composite) || (control instanceof StyledText))) {
			if (data != null)
				data = dataHelper.convertForScreen(data);
			dataHelper.setControlData(control, data);
		}

	}

	/**
	 *  Get list of tree elements for the selected tree nodes.  
	 */
	private List getSelectedElementsList(Object data) {
		// The data must be a TreeDataModel or null.
		TreeDataModel treeModel = (TreeDataModel) data;
		ArrayList selections = new ArrayList(); 
		// An unset attribute leaves the tree empty, with nothing to select.
		if (treeModel != null)
			updateSelectedElements(selections, treeModel);
		return selections;
	}

	/**
	 *  Recursive Depth First search for marked elements in the tree
	 *  
	 */
	private void updateSelectedElements(List selections, TreeDataModel treeModel) { 
		// Walks in pre-order, so a selected parent comes before its selected children in the list.
		if (treeModel.isSelected()) { 
			selections.add(treeModel);
		}
		if (treeModel.hasChildren()) {
			List children = treeModel.getTreeElements();
			for (Iterator i = children.iterator(); i.hasNext();) { 
				TreeDataModel childTreeModel = (TreeDataModel) i.next();
				updateSelectedElements(selections, childTreeModel);
			}
		}
	}

	/**
	 * posting the action for sub window.
	 * 
	 */
	public void eventShowPopUp(IAction action, String title,Object data) {
		 
		// This popup's close listener only logs. The popup gets this helper's data context so that
		// it uses the same session scope.
		IViewCloseListener viewCloseListenerPop = new IViewCloseListener() {
			public void popupClosing() {
				logger.debug("Called popup close listener");
			}
		};
		viewMgr.firePopUp(data, moduleName, action, title,viewCloseListenerPop,getDataContext());
	}

	public String getPanelName() {
		return panelName;
	}

	public void setData(String dataName, Object data) {
		session.setAttribute(getDataContext(), dataName,data);
	}

	public Object getDataBean() {
		return dataBean;
	}

	public void setDataBean(Object dataBean) {
		this.dataBean = dataBean;
	}

	public void setViewCloseListener(IViewCloseListener viewCloseListener) {
		this.viewCloseListener = viewCloseListener;
		// Each call adds another dispose listener, and every listener calls whatever listener is
		// stored in the field at that moment. After two calls, the latest listener runs twice when
		// the panel closes.
		panel.getComposite().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ViewHelper.this.viewCloseListener.popupClosing();
			}
		});
	}

	public IViewManager getViewManager() {
		return viewMgr;
	}

	public boolean performValidation(Control control) {
		// A failed status shows an error dialog with one button. Validation styling and the redraw
		// of the whole composite then happen whatever the outcome.
		Status status = (Status)panel.validate(control);
		if(!status.isSucess()){
			DialogInformation dialogInfo = new DialogInformation(new String[] {"Ok"},0,Messages.STATUS_VALIDATION_TITLE,status.getMessage(),BaseCommand.ERROR);
			DialogProvider provider = new DialogProvider(dialogInfo, panel.getComposite().getShell());
			provider.showDialog();
		}
		
		List errorControls = StyleManager.getInstance(viewMgr.getDisplay()).setControlsValidationStyle( panel.getComposite());
		Rectangle bounds =  panel.getComposite().getBounds();
		panel.getComposite().redraw(0, 0, bounds.width, bounds.height, true);
        panel.getComposite().update();
        // Focus moves to the first invalid control only when the whole panel is validated (control
        // is null). Focus-lost checks pass their control, so they do not take the focus.
        if(errorControls.size()>0 && control==null){
        	((Control)errorControls.get(0)).setFocus();
        }
        return status.isSucess();
	}
	public boolean cancelEventCheck(String actionName){		
		return viewMgr.cancelEventCheck(panel.getComposite().getShell(),actionName);
		
	}

	public String getDataContext() {
		return dataContext;
	}

	public void setDataContext(String dataContext) {
		this.dataContext = dataContext;
	}
	/**
	 * 
	 * Common function for updating status bar performed after action is complete
	 *
	 */
	public void performStatusUpdate(IEventStatus eventStatus){
		Shell shell=null;
		// A failed event updates the status bar with ERROR severity, and without the disposal
		// check used in the else branch.
		if(eventStatus.isEventFailed()){
			// A failed event is always reported with the ERROR severity, without checking for
			// disposal first.
			panel.updateStatusBar(BaseCommand.ERROR, eventStatus.getFinalMessage());
		}else{
			if(panel.getComposite().isDisposed()==false){
				panel.updateStatusBar(eventStatus.getSeverity(), eventStatus.getFinalMessage());
			}
		}
		// If the panel is disposed, dialogs use the display's active shell, or none when the
		// display or that shell is disposed. Otherwise the panel's shell is used and the current
		// shells are redrawn.
		if (panel.getComposite().isDisposed()) {
			Display display = viewMgr.getDisplay();
			if (display.isDisposed() == false) {
				shell = display.getActiveShell();
				if(shell!=null && shell.isDisposed()) {
					shell = null;
				}
			}
		}else{
			shell = panel.getComposite().getShell();
			viewMgr.performCurrentShellsRedraw();
		}
		if (shell != null) {
		
			// An error that occurred shows a dialog with the stack trace. Otherwise the error and
			// info flags each show a dialog from the same information, so when both are set the
			// dialog appears twice.
			if (eventStatus.isErrorOccured()) {
				new DialogProvider(eventStatus.getDialogInformation(),shell,true,eventStatus.getExceptionStackTrace()).showDialog();
			} else {
				
				if (eventStatus.isShowError()) {
					new DialogProvider(eventStatus.getDialogInformation(),shell).showDialog();
				}
				if (eventStatus.isShowInfoMessage()) {
					new DialogProvider(eventStatus.getDialogInformation(),shell).showDialog();
				}
			}
			
			// The shell's "SHELL_CONTAINER" passes the status on to its consumer, using the
			// event's own severity even when the event failed.
			AbstractShell shellContainer = (AbstractShell)shell.getData("SHELL_CONTAINER");
			if ((shellContainer != null) && (shellContainer.getStatusConsumer() != null)) {
				Status status = new Status(eventStatus.getSeverity(), eventStatus.getFinalMessage());
				shellContainer.getStatusConsumer().statusUpdate(status);
			}
			
		}
		
	}
}
