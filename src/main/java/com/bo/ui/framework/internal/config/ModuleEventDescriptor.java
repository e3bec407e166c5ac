/*
 * Groups EventDescriptor objects under one module event name and records the owning module's name;
 * events are kept in a map keyed by EventDescriptor name.
 */
package com.bo.ui.framework.internal.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Model class that holds and module event information.
 *
 */
public class ModuleEventDescriptor {
    /**
     * Moudule Event name.
     */
    
    private String moduleEventName;
    private Map events = new HashMap();
    /**
     * Module name.
     */    
    private String moduleName = null;
    
    public String getModuleName() {
        return moduleName;
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public String getModuleEventName() {
        return moduleEventName;
    }
    public void setModuleEventName(String moduleEventName) {
        this.moduleEventName = moduleEventName;
    }
    /**
     * Adding an event whose name is already present replaces the earlier entry; getEvent returns
     * null for an unknown name.
     */
    public void addEvent(EventDescriptor event)
    {
        events.put(event.getName(), event);
    }
    
    public EventDescriptor getEvent(String eventName)
    {
        return (EventDescriptor) events.get(eventName);
    }
}
