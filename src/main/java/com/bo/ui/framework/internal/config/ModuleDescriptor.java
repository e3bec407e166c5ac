/*
 * Describes one application module: its name, a map of ModuleEventDescriptor entries keyed by
 * module event name, and one BusinessEvents and one ViewConfig reference, both null until their
 * setters are called.
 */
package com.bo.ui.framework.internal.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Model class that contains the information for an application module.
 *
 */
public class ModuleDescriptor {
    private String name = null;
    private Map moduleEvents = new HashMap();
    private BusinessEvents appEvents = null;
    private ViewConfig viewConfig = null;
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * A later module event with the same name replaces the earlier one; getModuleEvent returns
     * null when no entry matches.
     */
    public void addModuleEvent(ModuleEventDescriptor moduleEvent)
    {
        moduleEvents.put(moduleEvent.getModuleEventName(), moduleEvent);
    }
    
    public ModuleEventDescriptor getModuleEvent(String moduleEventName)
    {
        return (ModuleEventDescriptor) moduleEvents.get(moduleEventName);
    }

    public BusinessEvents getAppEvents() {
        return appEvents;
    }
    
    public ViewConfig getViewConfig() {
        return viewConfig;
    }
    
    public void setAppEvents(BusinessEvents appEvents) {
        this.appEvents = appEvents;
    }
    
    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }
}
