package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.exception.ApplicationException;
import com.bo.ui.framework.exception.FrameworkException;
import com.bo.ui.framework.internal.config.Command;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.constants.Messages;
import com.bo.ui.framework.internal.core.interfaces.IBaseCommand;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IBusinessEventController;
import com.bo.ui.framework.internal.core.interfaces.IEventData;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;

import org.apache.log4j.Logger;

/**
 * <code>BusinessEventController</code> Handles business events gets the command
 * from the model for the event and executes the concerened command
 */
public class BusinessEventController implements IBusinessEventController {

    private static final Logger logger = Logger
            .getLogger(BusinessEventController.class);

    private ModuleConfigModel model;

    private ApplicationController appMgr = null;

    /**
     * The default constructor for Event controller. Takes the Application
     * manager as parameter, whose session is handed to the executed commands.
     * 
     * @param appMgr
     */
    public BusinessEventController(ApplicationController appMgr) {
        // The shared model is fetched once here; modules and their events are looked up in it on
        // every trigger.
        this.model = ModuleConfigModel.getInstance();
        this.appMgr = appMgr;
    }

    /**
     * This method trigger's command for the event on the given module
     * The implementation of this is to get the command for the given modulw
     * with the appropriate context(File Menu,Contract Screen) and execute the
     * command
     * 
     * @param moduleName
     * @param eventName
     * @param context
     * @param data
     * @return IEventStatus
     * @throws ApplicationException
     */
    public IEventStatus triggerCommand(String moduleName, String eventName,
            String context, IEventData data) throws ApplicationException {
        IBusinessCommandStatus status = new BusinessCommandStatus();
        // Wall-clock start; the logged time covers the command lookup, its creation and its
        // execution.
        long startTime = System.currentTimeMillis();
        IEventStatus eventStatus = new EventStatus();
        Command c = null;
        logger.info("Event::Processing Business Event .." + eventName);
        c = this.model.getModule(moduleName).getAppEvents().getCommand(
                eventName);
        // An unknown event is logged with the module and event names, while the thrown exception
        // carries only a generic message.
        if (c == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Event ").append(eventName);
            sb.append(" could not be found in module ").append(moduleName)
                    .append(" in the model");
            logger.error(sb.toString());
            throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
        }
        logger.debug("Event::Executing command [" + c.getName() + "," + c.getFqcn()
                + "]");
        // Exactly one command runs per event, so every final field set below mirrors this one
        // command status.
        status = executeCommand(c, data, context);
        eventStatus.addCommandStatus(status);
        logger.debug("Event::Return status is " + status.getStatus());
        //Setting the Final status
        eventStatus.setFinalMessage(status.getMessages());
        eventStatus.setFinalMessagePriority(status.getMessagePriority());
        eventStatus.setFinalStatus(status.getStatus());
        eventStatus.setShowError(status.isShowError());
        eventStatus.setShowInfo(status.isShowInfo());
        //for the status severity
        eventStatus.setSeverity(status.getSeverity());
        eventStatus.setDialogInformation(status.getDialogInformation());

        //Calculating the elapsed time
        long endTime = System.currentTimeMillis();
        logger.info("Event:: The (" + eventName + ") took "
                + (endTime - startTime) + "ms");
        return eventStatus;
    }

    /**
     * The execute command method define's the command and executer the same
     */
    private IBusinessCommandStatus executeCommand(Command command,
            IEventData data, String context) throws ApplicationException {
        IBaseCommand c = null;
        try {
            // The command class needs a public constructor taking a single Object[] parameter; it
            // is called with a null array as that one argument.
            c = (IBaseCommand) (Class
                    .forName(command.getFqcn()).getConstructor(
                            new Class[] { Object[].class })
                    .newInstance(new Object[] { null }));
            c.setContext(context);
            c.setEventData(data);
            // The session is read on each trigger, so the command sees the session as it is at
            // that moment.
            c.setSession(appMgr.getSession());
        } catch (Exception e) {
            logger.error("Unable to create command " + command.getName() + " "
                    + e.getMessage());
            e.printStackTrace();
            throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
        }
        try {
            return c.execute();
        } catch (Throwable e) {
            e.printStackTrace();
            throw new ApplicationException(e);
        }

    }

}
