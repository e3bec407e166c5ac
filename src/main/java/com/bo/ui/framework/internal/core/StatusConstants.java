/*
 * String codes for status outcomes, where each of the four constants equals its own name.
 */
package com.bo.ui.framework.internal.core;

/**
 * Contains constant values for status
 * 
 * 
 * 
 */
public class StatusConstants
{

	public final static String STATUS_OK = "OK";
	
	public final static String STATUS_FAIL = "FAIL";

	public final static String STATUS_DIALOG = "DIALOG";
	
	public final static String STATUS_SUCCESS = "SUCCESS";	
	

}
