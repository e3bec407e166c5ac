package com.bo.ui.framework.internal.constants;

/**
 * Interface that contains static constants used within the Model
 * components. These are not intended for use outside the model
 *
 */
public interface ModelConstant
{
    /** Special object for use as model entity IDs, to indicate that no ID is currently assigned.*/
    public final static Long ID_NOT_SPECIFIED = new Long( -1L );

    /** Name of property for identifying an entity */
    public final static String IDENTIFIER = "identifier";
}
