/*
 * Builds a ModuleConfigModel from module configuration XML as a SAX parser reports start and end
 * tags. startElement turns each known element into a descriptor or action and attaches it to the
 * object of the enclosing element. Those enclosing objects are kept in fields: each is set when
 * its start tag arrives and set back to null at its end tag, so child elements only work inside
 * their expected parent. A PluginModule element reads a further resource into the same model.
 * Parse warnings are ignored, errors are logged, and fatal errors are logged and rethrown.
 */
package com.bo.ui.framework.internal.config.parser;

import com.bo.ui.framework.internal.config.BusinessEvents;
import com.bo.ui.framework.internal.config.Command;
import com.bo.ui.framework.internal.config.EventDescriptor;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.config.ModuleDescriptor;
import com.bo.ui.framework.internal.config.ModuleEventDescriptor;
import com.bo.ui.framework.internal.config.ShellDescriptor;
import com.bo.ui.framework.internal.config.ViewConfig;
import com.bo.ui.framework.internal.config.ViewDescriptor;
import com.bo.ui.framework.internal.config.action.BusinessEventAction;
import com.bo.ui.framework.internal.config.action.CallModuleAction;
import com.bo.ui.framework.internal.config.action.DataContextAction;
import com.bo.ui.framework.internal.config.action.DialogAction;
import com.bo.ui.framework.internal.config.action.ModuleEventAction;
import com.bo.ui.framework.internal.config.action.PanelAction;
import com.bo.ui.framework.internal.config.action.ShellAction;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigModelSaxHandler extends DefaultHandler {

  private static final Logger logger = Logger
      .getLogger(ConfigModelSaxHandler.class);

  /**
   * Modules are looked up by name before new ones are created, so several documents read into one
   * model merge into the same module descriptors.
   */
  private final ModuleConfigModel model;
  /**
   * Module of the open Module-Config element; every element branch except PluginModule reads its
   * name, so those elements must sit inside a Module-Config.
   */
  private ModuleDescriptor moduleDsc = null;
  private ModuleEventDescriptor oModuleEvent = null;
  private BusinessEvents busEvents = null;
  private ViewConfig tmpViewConf = null;
  private EventDescriptor tmpEvent = null;
  private DialogAction tmpDialogAction = null;
  /**
   * Name of the latest ContextAction; endElement never clears it, so it carries over past Event
   * and Module-Config boundaries for the rest of this handler's parse.
   */
  private String dataContext = null;

  // Constructors
  public ConfigModelSaxHandler(final ModuleConfigModel model) {
    this.model = model;
  }

  /**
   * Receive notification of the start of an element.
   */
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXException {
    // Processing depends on element
    if (qName.equals("Module-Config")) {
      final String name = attributes.getValue("name");

      // Reuse an existing module configuration or create a new one
      moduleDsc = model.getModule(name);
      // A second Module-Config with the same name adds to the existing descriptor instead of
      // replacing it.
      if (moduleDsc == null) {
        moduleDsc = new ModuleDescriptor();
        moduleDsc.setName(name);
        model.addModule(moduleDsc);
      }
    } else if (qName.equals("PluginModule")) {
      final String location = attributes.getValue("location");
      // The location is resolved as a class path resource through the class loader of
      // ModuleConfigModel.
      InputStream in = ModuleConfigModel.class.getClassLoader()
          .getResourceAsStream(location);

      // Read the plugin configuration
      InputStreamReader isr = new InputStreamReader(in);
      // populateModel is called inside this callback, before the parser moves on to the next
      // element of the current document.
      model.populateModel(isr);
    } else if (qName.equals("ModuleEvent")) {
      final String name = attributes.getValue("name");
      // A new descriptor is created and added each time, even when a ModuleEvent with this name
      // already exists.
      oModuleEvent = new ModuleEventDescriptor();
      oModuleEvent.setModuleEventName(name);
      oModuleEvent.setModuleName(moduleDsc.getName());
      moduleDsc.addModuleEvent(oModuleEvent);
    } else if (qName.equals("BusinessEvents")) {
      // The module's existing BusinessEvents is reused if one exists; otherwise a new one is
      // created and stored.
      busEvents = moduleDsc.getAppEvents();
      /**
       * there is only one BusinessEvents per module
       */
      if (busEvents == null) {
        busEvents = new BusinessEvents();
        busEvents.setApplicationModuleName(moduleDsc.getName());
        moduleDsc.setAppEvents(busEvents);
      }
    } else if (qName.equals("Panel-Config")) {
      /**
       * there is only one PanelConfig per module; reuse it if it is already
       * known, otherwise create a new one.
       */

      tmpViewConf = moduleDsc.getViewConfig();
      if (tmpViewConf == null) {
        tmpViewConf = new ViewConfig();
        tmpViewConf.setApplicationModuleName(moduleDsc.getName());
        moduleDsc.setViewConfig(tmpViewConf);
      }

    } else if (qName.equals("Command")) {
      final String name = attributes.getValue("name");
      final String fqcn = attributes.getValue("fqcn");

      Command cmd = new Command();

      // When the name attribute is absent, the Command keeps whatever name it had when
      // constructed.
      if (name != null) {
        cmd.setName(name); // name may be null here
      }

      cmd.setFqcn(fqcn);
      cmd.setApplicationModuleName(moduleDsc.getName());

      // busEvents is only set between BusinessEvents tags, so a Command must be nested inside a
      // BusinessEvents element.
      busEvents.addCommand(cmd);
    } else if (qName.equals("Panel")) {
      final String name = attributes.getValue("name");
      final String fqcn = attributes.getValue("fqcn");
      final String title = attributes.getValue("title");

      ViewDescriptor oViewDsc = new ViewDescriptor();
      oViewDsc.setName(name);
      oViewDsc.setFqcn(fqcn);
      if (title != null) {
        oViewDsc.setTitle(title);
      }
      oViewDsc.setApplicationModuleName(moduleDsc.getName());

      // tmpViewConf is only set between Panel-Config tags, so Panel elements must be nested there;
      // the same holds for Shell elements.
      tmpViewConf.addView(oViewDsc);
    } else if (qName.equals("Shell")) {
      final String name = attributes.getValue("name");
      final String fqcn = attributes.getValue("fqcn");

      ShellDescriptor oShellDsc = new ShellDescriptor();
      oShellDsc.setName(name);
      oShellDsc.setFqcn(fqcn);
      oShellDsc.setApplicationModuleName(moduleDsc.getName());

      tmpViewConf.addShell(oShellDsc);
    } else if (qName.equals("Event")) {
      final String name = attributes.getValue("name");

      // Kept in tmpEvent so that the action elements nested inside this Event can be added to it.
      tmpEvent = new EventDescriptor();
      tmpEvent.setName(name);
      tmpEvent.setApplicationModule(moduleDsc.getName());

      // An Event must be nested inside a ModuleEvent, because oModuleEvent is null everywhere
      // else.
      oModuleEvent.addEvent(tmpEvent);
    } else if (qName.equals("PanelAction")) {
      final String composite = attributes.getValue("composite");
      final String panelName = attributes.getValue("panelName");
      final String status = attributes.getValue("status");
      final String context = attributes.getValue("context");
      final String reset = attributes.getValue("reset");

      PanelAction oAction = new PanelAction();
      oAction.setComposite(composite);
      oAction.setPanelName(panelName);
      if(context!=null){
        oAction.setDataContext(context);
      }
      if (status != null) {
        oAction.setStatus(status);
      }
      // Only the text "true", in any letter case, turns reset on; "TRUE" sets it, while "yes" or a
      // missing attribute leaves the PanelAction default.
      if (reset != null && reset.equalsIgnoreCase("true")) {
          oAction.setReset(true);
      }
      oAction.setModuleName(moduleDsc.getName());

      tmpEvent.addAction(oAction);

    } else if (qName.equals("ShellAction")) {
      final String actionName = attributes.getValue("action");
      final String shellName = attributes.getValue("shellName");
      final String status = attributes.getValue("status");
      final String context = attributes.getValue("context");
      final String widthHint = attributes.getValue("widthHint");
      final String heightHint = attributes.getValue("heightHint");
      final String title = attributes.getValue("title");

      ShellAction oAction = new ShellAction();
      oAction.setAction(actionName);
      oAction.setShellName(shellName);
      if (status != null) {
        oAction.setStatus(status);
      }

      // Fall back to the most recently declared data context
      if (context != null) {
        oAction.setContext(context);
      } else {
        // This is null when no ContextAction has been read yet in this parse.
        oAction.setContext(this.dataContext);
      }

      // A value that is not a whole number is logged and skipped, so the hint keeps
      // DIMENSION_HINT_PACK (-1); for example "abc" leaves -1, while "300" sets 300.
      if (widthHint != null) {
        try {
          oAction.setWidthHint(Integer.parseInt(widthHint));
        }
        catch (NumberFormatException e) {
          logger.error("ShellAction widthHint is not a valid number \"" + widthHint + "\"");
        }
      }
      // The same rules apply as for widthHint.
      if (heightHint != null) {
        try {
          oAction.setHeightHint(Integer.parseInt(heightHint));
        }
        catch (NumberFormatException e) {
          logger.error("ShellAction heightHint is not a valid number \"" + heightHint + "\"");
        }
      }
      if (title != null) {
        oAction.setTitle(title);
      }
      oAction.setApplicationModuleName(moduleDsc.getName());

      tmpEvent.addAction(oAction);
    } else if (qName.equals("BusinessEventAction")) {
      final String name = attributes.getValue("name");
      final String context = attributes.getValue("context");
      final String status = attributes.getValue("status");

      BusinessEventAction oAction = new BusinessEventAction();
      oAction.setName(name);

      if(context!=null){
        oAction.setDataContext(context);
      }
      if (status != null) {
        oAction.setStatus(status);
      }
      oAction.setModuleName(moduleDsc.getName());

      tmpEvent.addAction(oAction);
    } else if (qName.equals("ContextAction")) {
      final String name = attributes.getValue("name");
      final String actionName = attributes.getValue("action");

      DataContextAction oAction = new DataContextAction();
      oAction.setName(name);
      oAction.setActionName(actionName);
      oAction.setApplicationModuleName(moduleDsc.getName());

      // Stores this name so that later ShellActions without a context attribute use it.
      this.dataContext = name;

      tmpEvent.addAction(oAction);
    } else if (qName.equals("ModuleEventAction")) {
      final String moduleEventName = attributes.getValue("moduleEventName");
      final String event = attributes.getValue("event");
      final String status = attributes.getValue("status");

      ModuleEventAction oAction = new ModuleEventAction();
      oAction.setModuleEvent(moduleEventName);
      oAction.setEvent(event);
      if (status != null) {
        oAction.setStatus(status);
      }
      oAction.setApplicationModuleName(moduleDsc.getName());

      tmpEvent.addAction(oAction);
    } else if (qName.equals("CallModule")) {
      final String module = attributes.getValue("module");
      final String initEventName = attributes.getValue("initEventName");
      final String status = attributes.getValue("status");

      CallModuleAction oAction = new CallModuleAction();
      oAction.setModuleToCall(module);
      // When the attribute is absent, nothing is set and getInitEventName later falls back to
      // "init".
      if (initEventName != null) {
        oAction.setInitEventName(initEventName);
      }
      if (status != null) {
        oAction.setStatus(status);
      }

      // Records the module that declares the call, as opposed to the module being called.
      oAction.setActingModuleName(moduleDsc.getName());
      tmpEvent.addAction(oAction);
    } else if (qName.equals("DialogAction")) {
      final String title = attributes.getValue("title");
      final String message = attributes.getValue("message");
      final String status = attributes.getValue("status");
      final String dialogType = attributes.getValue("dialogType");

      // Kept so that nested Button elements can be added to it
      tmpDialogAction = new DialogAction();
      // Unlike the other actions, title, message, status and dialogType are set even when their
      // attributes are absent, so null may be passed.
      tmpDialogAction.setTitle(title);
      tmpDialogAction.setMessage(message);
      tmpDialogAction.setStatus(status);
      tmpDialogAction.setDialogType(dialogType);

      tmpEvent.addAction(tmpDialogAction);
    } else if (qName.equals("Button")) {
      final String label = attributes.getValue("label");
      // Boolean.valueOf gives true only for "true", ignoring case; a missing attribute or any
      // other text gives false.
      final Boolean isDefault = Boolean.valueOf(attributes
          .getValue("isDefault"));

      // tmpDialogAction is only set between DialogAction tags, so Button elements must be nested
      // inside a DialogAction.
      tmpDialogAction.addButton(label, isDefault);
    }
  }

  /**
   * Clears the field for the element that closes, so a later element cannot attach to a parent
   * that has ended; dataContext is not cleared here.
   */
  public void endElement(String uri, String localName, String qName) {

    if (qName.equals("Module-Config")) {
      moduleDsc = null;
    } else if (qName.equals("ModuleEvent")) {
      oModuleEvent = null;
    } else if (qName.equals("BusinessEvents")) {
      busEvents = null;
    } else if (qName.equals("Panel-Config")) {
      tmpViewConf = null;
    } else if (qName.equals("Event")) {
      tmpEvent = null;
    } else if (qName.equals("DialogAction")) {
      tmpDialogAction = null;
    }
  }

  // -- Methods required for ErrorHandler interface --

  public void warning(SAXParseException e) {
  }

  /**
   * Recoverable parse errors are only logged, and parsing goes on.
   */
  public void error(SAXParseException e) {
    logger.error("ModelSaxHandler received a SAXParserException error - "
        + e.getMessage(), e);
  }

  /**
   * Rethrowing the exception ends the parse, and it reaches whoever started the parser.
   */
  public void fatalError(SAXParseException e) throws SAXParseException {
    logger.error("ModelSaxHandler received a SAXParserException fatalError - "
        + e.getMessage(), e);
    throw e;
  }

}
