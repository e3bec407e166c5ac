package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.status.Status;
import org.apache.log4j.Logger;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

/**
 * TabView class.  Contains generic functions from TabView
 */
public abstract class TabView extends Panel {

    private static final Logger logger =
        Logger.getLogger( TabView.class );

    /**
     * Variable to contain the currently selected tab
     */
    private int tabSelectionIndex = -1;

    /**
     * Constructor for TabView.
     *
     * @param parent the parent composite
     * @param style the style to be applied
     */
    public TabView( Composite parent, int style ) {
        super( parent, style );
    }

    /**
     * Helper method to perform processing to enable cursor to be moved
     * between the tabs
     */
    protected boolean changeTab( TabFolder source,
                                 boolean allowValidationError ) {

        logger.debug( "Changing tab" );

        boolean changedTabValue = true;

        // -1 means no tab is recorded yet; the first call only records the selection and returns
        // false.
        if ( this.tabSelectionIndex != -1 ) {

            // When allowValidationError is false, any later change is accepted without validation.
            if ( allowValidationError == true ) {

                // Validates the tab being left. On failure the folder is switched back to it and
                // false is returned.
                if ( validate( null, this.tabSelectionIndex ) == false ) {

                    source.setSelection( this.tabSelectionIndex );
                    changedTabValue = false;
                } else {
                    changedTabValue = true;
                }
            }
        } else {
            changedTabValue = false;
        }
        // Read after any revert, so on failure this stays the tab that failed validation.
        this.tabSelectionIndex = source.getSelectionIndex();

        return changedTabValue;
    }
    
    /**
     * Validate method that just returns the validation
     * result as boolean
     */
    protected boolean validate( Control control, int labelIndex ) {
        // Reduces Panel's Status result to its success flag.
        return ( ( Status )super.validate( control ) ).isSucess();
    }
    /**
     * Accessor for the currently selected tab
     *
     * @return the tabSelectionIndex
     */
    public int getTabSelectionIndex() {
        return tabSelectionIndex;
    }
}
