/*
 * Holds one selectable, expandable data item: a Long identifier, a display value, selection and
 * expansion flags, a user object and a key-value map for extra data. Every public constructor
 * first runs the protected no-argument one, so the identifier starts at
 * ModelConstant.ID_NOT_SPECIFIED and the map exists before any setData call.
 */
package com.bo.ui.framework.data.providers.model;

import com.bo.ui.framework.internal.constants.ModelConstant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data Model used to store the  data.
*/

public class BaseDataModel implements Serializable {

    private static final long serialVersionUID = -8100704718787929058L;
    private Long identifier;
    private String value;
    private boolean isSelected;
    private boolean expanded;
    /**
     * Raw HashMap, so any key type and null keys are accepted; a later put with an equal key
     * replaces the earlier value.
     */
    private Map dataMap;
    private Object userObject;

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    protected BaseDataModel() {
        identifier = ModelConstant.ID_NOT_SPECIFIED;
        dataMap    = new HashMap();
    }

    public BaseDataModel(Long identifier) {
        this();
        this.identifier = identifier;
    }

    public BaseDataModel(Long identifier, String value) {
        this();
        this.identifier = identifier;
        this.value      = value;
    }

    public BaseDataModel(Long identifier, String value, boolean isSel) {
        this();
        this.identifier = identifier;
        this.value      = value;
        isSelected      = isSel;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public String getValue() {
        return this.value;
    }

    protected void setIdentifier(Long id) {
        this.identifier = id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Writes the identifier both to the field and to the map under ModelConstant.IDENTIFIER, so
     * getData() and getData(ModelConstant.IDENTIFIER) both return it afterwards.
     */
    public void setData(Long identifier) {
        this.identifier = identifier;
        dataMap.put(ModelConstant.IDENTIFIER, identifier);
    }
    
    /**
     * Only touches the map; storing under ModelConstant.IDENTIFIER here leaves the identifier
     * field, and so getData(), unchanged.
     */
    public void setData(Object key, Object object) {
        dataMap.put(key, object);
    }
    
    /**
     * Reads the field, not the map, so it reflects the constructors, setIdentifier and
     * setData(Long) but not setData(key, object).
     */
    public Long getData() {
        return identifier;
    }
    
    public Object getData(Object key) {
        return dataMap.get(key);
    }

    /**
     * Reports the class name, value and selection flag only; identifier, expansion state and map
     * contents are left out.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getClass().getName());
        buf.append(" ");
        buf.append("value-");
        buf.append(value);
        buf.append(", ");
        buf.append("isSelected-");
        buf.append(isSelected);
        return buf.toString();
    }

	public boolean getExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
