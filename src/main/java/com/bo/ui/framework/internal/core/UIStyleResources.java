package com.bo.ui.framework.internal.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * This class is responsible for maintaining the resources specific to UI.
 *
 */
public class UIStyleResources {

    private Color screenBackgroundColor = null;
    private Color widgetBackgroundColor = null;
    private Color widgetForegroundColor = null;
    private Color colorRed = null;
    private Color colorPink = null;
    /**
     * Colors made by getCustomColor; each one is disposed by dispose().
     */
    private List  customColor = new ArrayList();
    private Color customAltBackgroundColor = null;
    private Color selectionForegroundColor = null;
    private Color selectionBackgroundColor = null;

    /** Font types in the system */
    private final static String FONT_NAME = "MS Sans Serif";
    private final static String HEADER_FONT_NAME = "Times New Roman";
    private final static int FONT_SIZE_DEFAULT = 8;
    private final static int FONT_SIZE_HEADING = 13;

    private Display display = null;
    private Image shellIcon = null;
    private Image defaultLogo = null;
    private Image errorIcon = null;
    private Image banner = null;
    private Image infoIcon = null;
    private Font headingFont = null;
    private Font defaultFont = null;
    private Font defaultBoldFont = null;
    private Font defaultItalicFont = null;
    private Font textFieldFont = null;
    /**
     * Images made by createCustomImage; each one is disposed by dispose().
     */
    private List customImages = new ArrayList();

    UIStyleResources(Display display) {
        super();
        this.display = display;
        // syncExec runs the block on the UI thread and waits for it. Every resource therefore
        // exists before the constructor returns, whichever thread calls it.
        this.display.syncExec( new Runnable() { public void run() {
            // Image paths are resolved by the class loader from the classpath root.
            shellIcon = loadImage( UIStyleResources.this.display, this.getClass().getClassLoader(), "images/app_icon.gif" );
            errorIcon = loadImage( UIStyleResources.this.display, this.getClass().getClassLoader(), "images/status_error.gif" );
            infoIcon = loadImage( UIStyleResources.this.display, this.getClass().getClassLoader(), "images/status_info.gif" );
            banner = loadImage( UIStyleResources.this.display, this.getClass().getClassLoader(), "images/login_banner.png" );
            headingFont = new Font( UIStyleResources.this.display, HEADER_FONT_NAME, FONT_SIZE_HEADING, SWT.BOLD );
            defaultFont = new Font( UIStyleResources.this.display, FONT_NAME, FONT_SIZE_DEFAULT, SWT.NORMAL );
            defaultBoldFont = new Font( UIStyleResources.this.display, FONT_NAME, FONT_SIZE_DEFAULT, SWT.BOLD);
            defaultItalicFont = new Font( UIStyleResources.this.display, FONT_NAME, FONT_SIZE_DEFAULT, SWT.ITALIC );
            textFieldFont = new Font( UIStyleResources.this.display, FONT_NAME, 12, SWT.NORMAL );
            // A system color belongs to the display, and dispose() leaves it alone.
            widgetForegroundColor = UIStyleResources.this.display.getSystemColor(SWT.COLOR_BLACK);
            colorRed = new Color( UIStyleResources.this.display, 255, 0, 0 );
            colorPink = new Color( UIStyleResources.this.display, 255, 128, 64);
        }} );
    }
    
    /**
     * returns a custom color with the rgb numbers as specified.
     *
     * @param red_value
     * @param green_value
     * @param blue_value
     * @return the color.
     */
    public Color getCustomColor( int red_value, int green_value, int blue_value ) {
        Color color = null;
        // Each call allocates a new color, even for values already requested. Components are
        // clamped, so (300, -5, 128) gives (255, 0, 128).
        color = new Color( this.display, clampComponent( red_value ), clampComponent( green_value ), clampComponent( blue_value ) );
        customColor.add( color );
        return color;
    }

    // Keeps a color component within the 0-255 range accepted by Color.
    private static int clampComponent( int value ) {
        return Math.max( 0, Math.min( 255, value ) );
    }

    /**
     * Gets the shell icon image for the UI.
     *
     * @return the shell icon image for the UI.
     */
    public Image getShellIcon() {
        return this.shellIcon;
    }

    /**
     * Gets the error icon image that can be used.
     *
     * @return Gets the error icon image that can be used
     */
    public Image getErrorIcon() {
        return this.errorIcon;
    }

    /**
     * returns the default error color used in the UI.
     *
     * @return red color.
     */
    public Color getErrorColor() {
        return this.colorRed;
    }

    /**
     * returns the default error background color used in the UI.
     *
     * @return Color.
     */
    public Color getErrorBakGround() {
        // This is the 255, 128, 64 color created in the constructor.
        return this.colorPink;
    }

    /**
     * Gets the default logo to be used for the UI.
     *
     * @return Image.
     */
    public Image getDefaultLogo() {
        // Returns the shell icon, the same image as getShellIcon.
        return this.shellIcon;
    }

    /**
     * Gets the banner to be used on login window.
     *
     * @return Image.
     */
    public Image getBanner() {
        return this.banner;
    }

    /**
     * return the color to be used for screen background.
     *
     * @return the color
     */
    public Color getScreenBackgroundColor() {
        // This field is not assigned in this class, so the value is null. SWT gives a control with
        // a null background the platform default.
        return this.screenBackgroundColor;
    }

    /**
     * return the color to be used for widget background.
     *
     * @return the color
     */
    public Color getWidgetBackgroundColor() {
        // Also null, for the same reason as the screen background.
        return this.widgetBackgroundColor;
    }

    /**
     * return the color to be used for widget foreground.
     *
     * @return the color
     */
    public Color getWidgetForegroundColor() {
        return this.widgetForegroundColor;
    }

    /**
     * Gets the alternative background color to be used.
     *
     * @return Gets the alternative background color to be used.
     */
    public Color getCustomAltBackgroundColor() {
        // The alternative and selection colors are likewise not assigned in this class and return
        // null.
        return this.customAltBackgroundColor;
    }

    /**
     * Gets the foreground color used when selecting items in list that allows multiple selections.
     *
     * @return Color
     */
    public Color getSelectionForegroundColor() {
        return this.selectionForegroundColor;
    }

    /**
     * Gets the background color used when selecting items in list that allows multiple selections.
     *
     * @return Color.
     */
    public Color getSelectionBackgroundColor() {
        return this.selectionBackgroundColor;
    }

    /**
     * Gets the Heading Font.
     *
     * @return Font.
     */
    public Font getHeadingFont() {
        return this.headingFont;
    }

    /**
     * Gets the Default Font.
     *
     * @return Font.
     */
    public Font getDefaultFont() {
        return this.defaultFont;
    }

    /**
     * Gets the Text Field Font.
     *
     * @return Font.
     */
    public Font getTextFieldFont() {
        return this.textFieldFont;
    }

    /**
     * Gets the Default Bold Font.
     *
     * @return Font.
     */
    public Font getDefaultBoldFont() {
        return this.defaultBoldFont;
    }

    /**
     * Gets the Default Italic Font.
     *
     * @return Font.
     */
    public Font getDefaultItalicFont() {
        return this.defaultItalicFont;
    }

    /**
     * Create CustomImage to be used in the applcaition
     *
     * @param instanceClass work class
     * @param filePath of the imafe to be used
     * @return  instance of the iamge
     */
    public Image createCustomImage(Class instanceClass, String filePath ) {
        // A null device makes SWT use the current display. The path is resolved by instanceClass's
        // class loader. The image stays owned here and is disposed by dispose().
        Image returnImageObject = loadImage( null, instanceClass.getClassLoader(), filePath );
        this.customImages.add( returnImageObject );
        return returnImageObject;
    }

    /**
     * Reads an image from the classpath and closes the stream, which Image leaves open. A null
     * device makes SWT use the current display.
     */
    public static Image loadImage( Device device, ClassLoader loader, String path ) {
        InputStream stream = loader.getResourceAsStream( path );
        try {
            return new Image( device, stream );
        } finally {
            if( stream != null ) {
                try {
                    stream.close();
                } catch( IOException e ) {
                    // the image has been read already
                }
            }
        }
    }

    /**
     * Method to dispose all the reources including desktop objects.
     */
    public void dispose() {
        // Each field is disposed only if present and not yet disposed, then cleared, so a second
        // call skips it.
        if( this.screenBackgroundColor != null &&
                this.screenBackgroundColor.isDisposed() == false) {
            this.screenBackgroundColor.dispose();
            this.screenBackgroundColor = null;
        }
        if( this.widgetBackgroundColor != null &&
            this.widgetBackgroundColor.isDisposed() == false ) {
            this.widgetBackgroundColor.dispose();
            this.widgetBackgroundColor = null;
        }

        if( this.selectionBackgroundColor != null &&
                this.selectionBackgroundColor.isDisposed() == false) {
            this.selectionBackgroundColor.dispose();
            this.selectionBackgroundColor = null;
        }
        if( this.selectionForegroundColor != null &&
            this.selectionForegroundColor.isDisposed() == false) {
            this.selectionForegroundColor.dispose();
            this.selectionForegroundColor = null;
        }
        if( this.customAltBackgroundColor != null &&
                this.customAltBackgroundColor.isDisposed() == false ) {
            this.customAltBackgroundColor.dispose();
            this.customAltBackgroundColor = null;
        }
        if( this.defaultLogo != null &&
                this.defaultLogo.isDisposed() == false) {
            this.defaultLogo.dispose();
            this.defaultLogo = null;
        }
        if( this.shellIcon != null &&
                this.shellIcon.isDisposed() == false) {
            this.shellIcon.dispose();
            this.shellIcon = null;
        }

        if( this.errorIcon != null &&
                this.errorIcon.isDisposed() == false) {
            this.errorIcon.dispose();
            this.errorIcon = null;
        }

        if( this.colorRed != null &&
                this.colorRed.isDisposed() == false) {
            this.colorRed.dispose();
            this.colorRed = null;
        }

        if( this.colorPink != null &&
                this.colorPink.isDisposed() == false) {
            this.colorPink.dispose();
            this.colorPink = null;
        }

        if( this.infoIcon != null &&
                this.infoIcon.isDisposed() == false) {
            this.infoIcon.dispose();
            this.infoIcon = null;
        }

        if( this.banner != null &&
                this.banner.isDisposed() == false) {
            this.banner.dispose();
            this.banner = null;
        }
        if( this.headingFont != null &&
                this.headingFont.isDisposed() == false) {
            this.headingFont.dispose();
            this.headingFont = null;
        }

        if( this.defaultFont != null &&
                this.defaultFont.isDisposed() == false ) {
            this.defaultFont.dispose();
            this.defaultFont = null;
        }

        if( this.defaultBoldFont != null &&
                this.defaultBoldFont.isDisposed() == false ) {
            this.defaultBoldFont.dispose();
            this.defaultBoldFont = null;
        }

        if( this.defaultItalicFont != null &&
                this.defaultItalicFont.isDisposed() == false ) {
            this.defaultItalicFont.dispose();
            this.defaultItalicFont = null;
        }

        if( this.textFieldFont != null &&
                this.textFieldFont.isDisposed() == false ) {
            this.textFieldFont.dispose();
            this.textFieldFont = null;
        }

        if( this.customImages.size() > 0 ) {
            for( int index=0; index < this.customImages.size(); index++ ) {
                ((Image)this.customImages.get( index )).dispose();
            }
        }

        if( this.customColor.size() > 0 ) {
            for( int index=0; index < this.customColor.size(); index++ ) {
                ((Color)this.customColor.get( index )).dispose();
            }
        }

        // Cleared last; no further resources should be requested after this.
        this.display = null;
    }

}
