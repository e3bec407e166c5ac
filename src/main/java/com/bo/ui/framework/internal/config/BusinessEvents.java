/*
 * Keeps a module name and a map of Command objects keyed by command name; adding a second command
 * with the same name replaces the first, and getCommand returns null for unknown names.
 */
package com.bo.ui.framework.internal.config;

import java.util.HashMap;
import java.util.Map;

public class BusinessEvents {

    private Map commands = new HashMap();
    /**
     * Module name.
     */    
    private String moduleName = null;

    public String getApplicationModuleName() {
        return moduleName;
    }
    public void setApplicationModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    
    public void addCommand(Command command) {
        commands.put(command.getName(), command);
    }
    
    public Command getCommand(String commandName) {
        return (Command) commands.get(commandName);
    }
}
