/*
 * Plain holder for one configured shell: its name, the class name it is created from, and the
 * owning module. Each field starts null and changes only through its setter, with no checks.
 */
package com.bo.ui.framework.internal.config;

/**
 * Model class for a shell: its name and class.
 */
public class ShellDescriptor {
    private String name = null;
    /**
     * Class name kept as a string; nothing here loads it.
     */
    private String fqcn = null;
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
    public String getApplicationModuleName() {
        return moduleName;
    }
    public void setApplicationModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
