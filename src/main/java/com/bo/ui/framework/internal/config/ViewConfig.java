/*
 * Keeps view and shell descriptors in two separate maps keyed by their names, plus a module name,
 * so a view and a shell may share a name without clashing.
 */
package com.bo.ui.framework.internal.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Model class that holds view realted information.
 *
 */
public class ViewConfig {
    private Map views = new HashMap();
    private Map shells = new HashMap();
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
    
    /**
     * Same-name additions replace the earlier entry in that map, and lookups of unknown names
     * return null.
     */
    public void addView(ViewDescriptor view)
    {
        views.put(view.getName(), view);
    }
    
    public ViewDescriptor getView(String viewName)
    {
        return (ViewDescriptor) views.get(viewName);
    }
    
    public void addShell(ShellDescriptor shell)
    {
        shells.put(shell.getName(), shell);
    }
    
    public ShellDescriptor getShell(String shellName)
    {
        return (ShellDescriptor) shells.get(shellName);
    }
}
