/*
 * Plain serializable holder for a String identifier, a display value and a selected flag, each
 * settable through a constructor or its setter.
 */
package com.bo.ui.framework.data.providers.model;

import java.io.Serializable;

/**
 * Used in component Class as a model.
 */

public class ComboModel implements Serializable {

    private static final long serialVersionUID = -5096228510996232423L;

    private String identifier;

    private String value;

    private boolean isSelected;

    /**
     * Leaves every field at its default: identifier and value null, not selected.
     */
    public ComboModel() {}

    public ComboModel(String id, String value) {
        identifier = id;
        this.value = value;
    }

    public ComboModel(String id, String value, boolean isSel) {
        identifier = id;
        this.value = value;
        isSelected = isSel;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public String getValue() {
        return this.value;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the identifier rather than the value, so any text built from toString shows the id;
     * it is null after the no-argument constructor until setIdentifier is called.
     */
    public String toString() {
        return identifier;
    }
}
