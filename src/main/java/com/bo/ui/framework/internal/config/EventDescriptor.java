package com.bo.ui.framework.internal.config;

import com.bo.ui.framework.internal.core.interfaces.IAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model class for an event: the actions it runs, in the order they were added.
 */
public class EventDescriptor {
    private String name = null;
    private List actions = new ArrayList();
    /**
     * Module name.
     */
    private String moduleName = null;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setApplicationModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public void addAction(IAction action)
    {
        actions.add(action);
    }

    public Iterator getActions()
    {
        return actions.iterator();
    }
}
