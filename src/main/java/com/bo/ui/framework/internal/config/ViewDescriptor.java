/*
 * Plain holder for one configured panel: its name, class name, window title and owning module.
 * Every field starts null and changes only through its setter, which stores the value without
 * validation.
 */
package com.bo.ui.framework.internal.config;

/**
 * Model class for a panel: its name, class and title.
 */
public class ViewDescriptor {
    private String name = null;
    private String fqcn = null;
    /**
     * Null until set; this class supplies no default title.
     */
    private String title = null;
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
    public String getFqcn() {
        return fqcn;
    }
    public void setFqcn(String fqcn) {
        this.fqcn = fqcn;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getApplicationModuleName() {
        return moduleName;
    }
    public void setApplicationModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
