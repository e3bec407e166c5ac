package com.bo.ui.framework.internal.core;

import org.apache.log4j.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * Helper class which defines converter methods
 * for widgets and other data types
 * 
 *
 */
public class DataHelper {
	
	private static final Logger logger = Logger.getLogger(DataHelper.class);
	
	/**
	 * Formats as two-digit day, two-digit month and four-digit year, separated by slashes. A new
	 * formatter is made per call because SimpleDateFormat is not thread-safe.
	 */
	public String convertForScreen(Date date) {
    
        SimpleDateFormat sdf = new SimpleDateFormat(ValidationHelper.DATE_DDMMYYYY);
        return sdf.format(date);
		
	}
	
    public String convertForScreen(String str) {
        return str;
    }
    
    public String convertForScreen(Long l) {
        return String.valueOf(l.longValue());
    }

    /**
     * Goes through longValue, which yields the same decimal text as the int value.
     */
    public String convertForScreen(Integer i) {
        return String.valueOf(i.longValue());
    }   
    
	/**
	 * Checks String, Date, Long and Integer in that order; any other value, including null, is
	 * returned unchanged.
	 */
	public Object convertForScreen(Object value) {
		
        if( value instanceof String ){
            return convertForScreen((String) value);
        }else  if( value instanceof Date ){
            return convertForScreen((Date) value);
        }else if ( value instanceof Long){  
        	return convertForScreen((Long) value);
        }else if ( value instanceof Integer){  
        	return convertForScreen((Integer) value);
        }
		
		return value;
	}
    
    /**
     * The type name is matched case-insensitively. Dates and integers are converted; text that is
     * not an integer, and every other case, returns the screen text as it is.
     */
    public Object convertForSession(Object currentModelValue, String screenValue,String type) {
        
        if( currentModelValue instanceof String ){
            return screenValue ;
        } else  if( currentModelValue instanceof Date || (null!=type && type.equalsIgnoreCase("WIDGET_DATA_TYPE_DATE")) ){
            return convertDateForSession(screenValue) ;
        } else if ( currentModelValue instanceof Integer ||
                    (null!=type && type.equalsIgnoreCase("WIDGET_DATA_TYPE_INTEGER"))){
            try {
                return new Integer(screenValue);
            } catch (NumberFormatException e) {
                return screenValue;
            }
        } 
        return screenValue ;
    }
    public Date convertDateForSession(String  dateString) {
        
        Date date = null;
        // A two-digit year is placed in a century around the current date, while more year digits
        // are read literally, so four-digit input also parses here. If both patterns fail, null is
        // returned.
        SimpleDateFormat df = new SimpleDateFormat(ValidationHelper.DATE_DDMMYY);
        try {
            date = df.parse(dateString);
        } catch (ParseException e) {
            df = new SimpleDateFormat(ValidationHelper.DATE_DDMMYYYY);
            try {
                date = df.parse(dateString);
            } catch (ParseException e1) {               
            }   
        }
        logger.info("return Date is : "+date);
        return date;
    }
    
    /**
     * sets the data on the given control. If the control's class declares a setText method, it will
     * call it. If not, it logs an error.
     * <p>Different types of classes will implement their own <code>setText(String)</code> methods.</p>
     * 
     * @param control
     */
    public void setControlData( Control control, Object data ){
    	
    	// getDeclaredMethod sees only methods declared by the control's own class, so a setText
    	// found only on a superclass is logged as missing.
    	Class classDef = control.getClass();
    	
    	// Null data clears the control by setting an empty string.
    	if( data == null ){ data = ""; }
    	
    	try {
    		//Object data will be of independent type to be set on a control
    		//e.g. Date will be given to a Text, Long to a combo, String to a textbox
    		//The control is responsible for converting the data into appropriate type
			Method method = classDef.getDeclaredMethod("setText", new Class[] { String.class });
			method.invoke(control, new Object[] { data.toString() });
		} catch (NoSuchMethodException e) {
			
			logger.error("Could not find setText(String) method on  "+classDef.getName(), e );
			
		} catch (IllegalArgumentException e) {
			logger.error("Could not execute setText(String) method on  "+classDef.getName(), e );
		} catch (IllegalAccessException e) {
			logger.error("Could not execute setText(String) method on  "+classDef.getName(), e );
		} catch (InvocationTargetException e) {
			logger.error("Could not execute setText(String) method on  "+classDef.getName(), e );
		}
    }
    
    public void handleButtonChanged(Button button,String name, String data, ViewHelper vHelper){
    	
    	// Any text other than "true", in any case, stores false; null data throws
    	// NullPointerException.
    	if(data.equalsIgnoreCase("true")) {
    		vHelper.setData(name,new Boolean(true));
    	}else{    		
    		vHelper.setData(name,new Boolean(false));
    	}
    }
    
}
