/*
 * Walks an SWT control tree and styles each control from one shared UIStyleResources holder
 * (fonts, colors, the shell icon), with per-control choices read from data keys that callers set.
 * applyStyle recurses through composites and passes a parent's STYLE_COLOR down to its children.
 * applyStyleToWidget marks each styled control so a later pass skips it.
 * setControlsValidationStyle makes a separate walk that collects the controls FrameworkUtility
 * reports as invalid and attaches a paint listener to each affected parent to draw the error icon
 * beside them. The fonts, colors and images stay allocated until dispose releases them through the
 * holder.
 */
package com.bo.ui.framework.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * This class is responsible for applying common style of   view.
 *
 */
public class StyleManager {

    /**
     * Used only to build the resource holder; dispose clears it.
     */
    private Display display = null;

	/**
	 * Data key, also used as its own value, that applyStyleToWidget stores on a styled control so
	 * a later pass returns at once.
	 */
	public static final String STYLE_APPLIED = "STYLE_APPLIED";

	/**
	 * Data key a caller sets to one of the STYLE_FONT_* values below; it is compared with equals,
	 * so the constants themselves must be used, and any other value, STYLE_FONT_DEFAULT included,
	 * gives the default font.
	 */
	public static final String STYLE_FONT = "STYLE_FONT";

    /** Font types in the system */
	public static final String STYLE_FONT_DEFAULT = "STYLE_FONT_DEFAULT";

	public static final String STYLE_FONT_BOLD = "STYLE_FONT_DEFAULT_BOLD";

	public static final String STYLE_FONT_ITALIC = "STYLE_FONT_DEFAULT_ITALIC";

	public static final String STYLE_FONT_HEADING = "STYLE_FONT_HEADING";

	public static final String STYLE_FONT_TEXTFIELD = "STYLE_FONT_TEXTFIELD";

	/**
	 * Data key under which the paint listener attached to a composite is kept, so the next
	 * validation pass can find it and remove it.
	 */
	private static final String INVALID_PAINT_LISTENER = "INVALID_PAINT_LISTENER";

	/**
	 * Data key read by applyColor; only STYLE_COLOR_RED and STYLE_COLOR_WHITE change the
	 * background, and any other value is ignored.
	 */
	public static final String STYLE_COLOR = "STYLE_COLOR";

	public static final String STYLE_COLOR_RED = "STYLE_COLOR_RED";

	public static final String STYLE_COLOR_WHITE = "STYLE_COLOR_WHITE";

	public static final String STYLE_COLOR_PINK = "STYLE_COLOR_PINK";

    private UIStyleResources resourceManager = null;

    // Specifies whether to apply style or not.
    private boolean applyStyle = true;

    /**
     * Shared instance created by the first getInstance call; later calls ignore their display
     * argument.
     */
    public static StyleManager styleManager = null;

    public static StyleManager getInstance(Display display) {
        if (styleManager == null) {
            styleManager = new StyleManager(display);
        }
        return styleManager;
    }

    /**
     * Builds a new resource holder on each call, so instances created directly hold their own
     * fonts, colors and images.
     */
    public StyleManager(Display display) {
        super();
        this.display = display;
        this.resourceManager = new UIStyleResources(this.display);
    }

    /**
     * Returns an image at given resource path
     *
     */
    public Image getImage(Class instanceClass, String resourcePath) {
        // The image is also recorded by the resource holder and released when this manager is
        // disposed.
        return this.resourceManager.createCustomImage(instanceClass,
            resourcePath);
    }

    /**
     * Returns a custom color.
     *
     * @param red
     * @param green
     * @param blue
     * @return
     */
    public Color getColor(int red, int green, int blue) {
        // Each call allocates a new Color with its components clamped to 0-255 and keeps it until
        // dispose; for example getColor(300, -5, 128) gives 255, 0, 128.
        return this.resourceManager.getCustomColor(red, green, blue);
    }

    /**
     * Returns the banner image to be used at the top of a window.
     *
     * @return
     */
    public Image getBanner() {
        return this.resourceManager.getBanner();
    }

    /**
     * This method gets all the child widgets of the parent widget and aplies
     * the appropriate style ( font, foreground, background etc. ) to them.
     *
     * @param parent
     */
    public void applyStyle(Shell parent) {
        // Styling starts at the shell itself, which has no parent when it is a top-level shell.
        Control[] children;
        // Unlike the Composite overload, this one copies no STYLE_COLOR to the shell's children,
        // although composite children still pass their own color down.
        applyStyleToWidget( parent );
        children = parent.getChildren();
        for( int i=0; i<children.length ; i++ ) {
        	Control child = children[ i ];
            applyStyleToWidget( child );
        	if( isComposite( child ) == true ) {
                applyStyle( (Composite)child );
            }
        }
    }

    public void applyStyle(Composite parent) {
        Control[]  children;
        applyStyleToWidget( parent );
        children = parent.getChildren();
        for( int i=0; i<children.length ; i++ ) {
        	Control child = children[ i ];
            // A color set on the parent is copied to each child before styling, so it cascades
            // down the tree; when the parent has a value it overwrites the child's own value.
            String color = (String)parent.getData( STYLE_COLOR );
            if( color != null ) {
                child.setData( STYLE_COLOR, color );
            }
            applyStyleToWidget( child );
        	if( isComposite( child ) == true ) {
                applyStyle( (Composite)child );
            }
        }
    }


    private void applyStyleToWidget(Widget widget) {
        Font font = null;
        String value = null;
        // Only controls that reach the final branch are marked, so shells and tab items are
        // handled again on every pass, while their already-marked controls are skipped.
        if( widget.getData( STYLE_APPLIED ) != null ) {
            return;
        }

        if( this.applyStyle == true ) {
        	if( widget instanceof Shell ) {
				((Shell)widget).setImage( this.resourceManager.getShellIcon() );
			}else if( widget instanceof TabItem ) {
				// A tab item is not a control, so its content control is styled instead, recursing
				// when that control is a composite.
				TabItem tabItem = (TabItem)widget;
				Control control = tabItem.getControl();
				if(control instanceof Composite) {
					applyStyle( (Composite)control );
				} else if( control != null ) {
					applyStyleToWidget( control );
				}
		    }else {
                // Any widget that is neither a shell nor a tab item is treated as a Control; the
                // callers here pass only controls and tab items.
                Control control = (Control)widget;
    			control.setFont( this.resourceManager.getDefaultFont() );
                // Tab folders style their items; other composites get the screen background
    			if( isComposite( control ) == true ) {
					// A tab folder gets the bold font and styles its items, but it receives no
					// background and no STYLE_COLOR.
					if( control instanceof TabFolder ) {
						((TabFolder)control).setFont( this.resourceManager.getDefaultBoldFont() );
                        TabItem[] items = ((TabFolder)control).getItems();
                        for( int index=0 ; index < items.length ; index++ ) {
							applyStyleToWidget( items[index] );
						}
                    } else {
                        control.setBackground( this.resourceManager.getScreenBackgroundColor());
                        control.setFont( this.resourceManager.getDefaultFont() );
                        // Runs after the screen background is set, so a STYLE_COLOR value replaces
                        // it.
                        this.applyColor( control );
                    }
                }else {
                    // Labels and buttons take the screen background; other leaf controls, text
                    // fields for example, take the widget background.
                    if( control instanceof Label ) {
                        control.setBackground( this.resourceManager.getScreenBackgroundColor());
                    } else if (control instanceof Button) {
						control.setBackground(this.resourceManager.getScreenBackgroundColor());
					} else {
                        control.setBackground( this.resourceManager.getWidgetBackgroundColor());
                    }
                    control.setForeground(this.resourceManager.getWidgetForegroundColor());
                    // Setting specific font types
                    font = null;
                    value = (String)control.getData( STYLE_FONT );
                    if( value != null ) {
                        if( value.equals( STYLE_FONT_BOLD ) == true ) {
                            font = this.resourceManager.getDefaultBoldFont();
                        } else if( value.equals( STYLE_FONT_ITALIC ) == true ) {
                            font = this.resourceManager.getDefaultItalicFont();
                        } else if( value.equals( STYLE_FONT_HEADING ) == true ) {
                            font = this.resourceManager.getHeadingFont();
                        } else if( value.equals( STYLE_FONT_TEXTFIELD ) == true ) {
                            font = this.resourceManager.getTextFieldFont();
                        }
                    }
                    // Runs after the background is set, so STYLE_COLOR_RED or STYLE_COLOR_WHITE
                    // takes precedence over it.
                    this.applyColor( control );
                    // When STYLE_FONT is absent or matches none of the constants, the default font
                    // is used.
                    font = ( font == null ) ? this.resourceManager.getDefaultFont() : font  ;
            		control.setFont(font);
                }
                //Mark as the style is already applied to avoid double hit on widget
                widget.setData( STYLE_APPLIED, STYLE_APPLIED );
            }
        }
    }

    /**
     * RED maps to the holder's error background; WHITE creates a new 255,255,255 color, which adds
     * one more tracked Color on every call.
     */
    private void applyColor(Control control ) {
        String value = (String)control.getData( STYLE_COLOR );
        if( value != null ) {
            if( value.equals( STYLE_COLOR_RED )) {
                control.setBackground( this.resourceManager.getErrorBakGround());
            } else if( value.equals( STYLE_COLOR_WHITE )) {
                control.setBackground( this.resourceManager.getCustomColor(255,255,255));
            }
        }
    }

    /**
     * Returns true only for composites whose children should be walked; Canvas, CCombo, Combo,
     * Table, Tree and TableTree are composites in SWT but are treated as leaves here, so they get
     * leaf styling and are not descended into.
     */
    boolean isComposite( Control widget ) {
    	if( !( widget instanceof Composite ) ) {
    		return false;
        }
        Class []swtClass = { Canvas.class, CCombo.class, Combo.class, Table.class, Tree.class,
                             TableTree.class };

        boolean isComposite = true;
   	    for( int index = 0; index < swtClass.length ; index++ ) {
			if (swtClass[index].isInstance(widget)) {
				isComposite = false;
				break;
			}
		}
        return isComposite;
    }

    /**
     * Releases every font, color and image held by the resource holder; because resourceManager is
     * then null, any later style call on this instance throws a NullPointerException.
     */
    void dispose() {
        this.resourceManager.dispose();
        this.resourceManager = null;
        this.display = null;
	}

	/**
	 * This method applies the validation error style to set of controls if a
	 * validation error is found.
	 *
	 * @param parent
	 * @return invalidControls
	 */
	public List setControlsValidationStyle(Composite parent) {
		List invalidControlsCumulative = new ArrayList();
		List invalidControls = new ArrayList();
		// Remove the listener
		PaintListener painterListener = (PaintListener) parent
				.getData(INVALID_PAINT_LISTENER);
		// Removes the listener from an earlier pass so repeated calls do not stack painters; if no
		// child is invalid this time, none is added back and the icons stop being drawn.
		if (painterListener != null) {
			parent.removePaintListener(painterListener);
			parent.setData(INVALID_PAINT_LISTENER, null);
			painterListener = null;
		}
		Control[] children = parent.getChildren();

		for (int index = 0; index < children.length; index++) {
			Control child = children[index];
			if (child instanceof Composite) {
				// Each subtree's results are added as its child is visited, while this composite's
				// own invalid children are appended only at the end; for example, a composite
				// child A holding invalid X, with A itself invalid, followed by an invalid child
				// B, gives [X, A, B].
				invalidControlsCumulative.addAll(setControlsValidationStyle((Composite) child));
			}
			if (FrameworkUtility.isWidgetInvalid(child) == true) {
				invalidControls.add(child);
			}
		}
		if (invalidControls.size() > 0) {
			Control[] invalidControlCollection = (Control[]) invalidControls
					.toArray(new Control[invalidControls.size()]);
			// The listener goes on the parent because child bounds are in the parent's coordinates
			// and the icon is drawn outside each child.
			painterListener = new ValidationFailedPaintListener(invalidControlCollection);
			parent.addPaintListener(painterListener);
			parent.setData(INVALID_PAINT_LISTENER, painterListener);
			invalidControlsCumulative.addAll(invalidControls);
		}
		return invalidControlsCumulative;
	}

    /**
     * A non-static inner class, so each paint reads the error icon from the enclosing manager's
     * resources.
     */
    class ValidationFailedPaintListener implements PaintListener {
    	private Control[] invalidControls = null;

    	ValidationFailedPaintListener(Control[] invalidControls) {
    		this.invalidControls = invalidControls;
    	}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
		 */
		public void paintControl(PaintEvent event) {
            // The event's GC draws within this paint; it belongs to SWT and is not disposed here.
            GC gc = event.gc;
                for (int index = 0; index < invalidControls.length; index++) {
					Rectangle invalidControlBounds = invalidControls[index].getBounds();
					// The icon's top-left corner sits at the child's right edge, aligned with its
					// top; bounds x=10, y=20, width=100 put it at (110, 20).
					int x = invalidControlBounds.x + invalidControlBounds.width;
					int y = invalidControlBounds.y;
					gc.drawImage(resourceManager.getErrorIcon(), x, y);
				}
		}
    }

}
