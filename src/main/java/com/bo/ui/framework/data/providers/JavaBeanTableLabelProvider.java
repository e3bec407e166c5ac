/*
 * Supplies the text and icon for each table cell from a bean's properties. Each column stores its
 * property names as one string under the WIDGET_DATA key, split by the framework's binding
 * delimiter. getColumnText resolves them in order through SessionManager and shows the first
 * non-null value. When enabled, the icon is one image loaded once and cached until dispose
 * releases it.
 */
package com.bo.ui.framework.data.providers;

import com.bo.ui.framework.internal.constants.FrameworkConstants;
import com.bo.ui.framework.internal.core.UIStyleResources;
import com.bo.ui.framework.internal.core.ValidationHelper;
import com.bo.ui.framework.internal.session.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;

public class JavaBeanTableLabelProvider extends LabelProvider implements
		ITableLabelProvider {
	private static final Logger logger = Logger
			.getLogger(JavaBeanTableLabelProvider.class);
	/**
	 * Holds loaded images so dispose can free their native resources; each Image is stored as both
	 * key and value.
	 */
	private Map imageCache = new HashMap(15);
	private Image descriptor = null;
	private boolean imageEnabled = false;
	private Table table = null;

	public void dispose() {
		Iterator iterator = imageCache.values().iterator();
		while (iterator.hasNext()) {
			((Image) iterator.next()).dispose();
		}

		imageCache.clear();
	}

	public JavaBeanTableLabelProvider(Table table, boolean imageEnabled) {
		this.imageEnabled = imageEnabled;
		logger.info("JavaBeanTableLabelProvider() called ... ");
		this.table = table;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		if (imageEnabled) {
			if (element != null) {
				// On the first call descriptor is null, so the lookup misses and the image is
				// loaded. Later calls find the cached image under itself and return it, provided
				// the load gave an image.
				descriptor = (Image) imageCache.get(descriptor);
				if (descriptor == null) {
					image = UIStyleResources.loadImage(null, table.getClass().getClassLoader(),
							"images/user.gif");
					descriptor = image;
					imageCache.put(descriptor, descriptor);
				}
				return descriptor;
			}
		}
		return image;
	}

	public String getColumnText(Object element, int columnIndex) {
		String property = null;
		Object value = null;
		String strValue = "";
		Object ob = table.getColumn(columnIndex).getData("WIDGET_DATA");
		if (ob != null) {
			property = (String) ob;

			StringTokenizer st = new StringTokenizer(property, FrameworkConstants.DATA_BINDING_DELIMITER);
			// If a column lists two properties and the first resolves to null, the second is
			// tried; the loop stops at the first non-null value.
			while (st.hasMoreTokens() && value == null) {
				String tmpProperty = st.nextToken();
				value = SessionManager.getInstance().getObject(element,
						tmpProperty);
			}
			if (value == null) {
				strValue = "";
			} else {
				// Dates use the ValidationHelper.DATE_DDMMYYYY pattern, with a new formatter on
				// each call.
				if (value instanceof Date) {
					SimpleDateFormat sd = new SimpleDateFormat(ValidationHelper.DATE_DDMMYYYY);
					strValue = sd.format(value);
				} else {
					StringBuffer strBuffer = new StringBuffer(value.toString());
					// Line breaks are replaced by spaces one for one, so the length and index stay
					// valid; for example "a\r\nb" becomes "a  b".
					for (int j = 0; j < strBuffer.length(); j++) {
						char iChar = strBuffer.charAt(j);
						if (iChar == '\n' || iChar == '\r') {
							strBuffer.replace(j, j + 1, " ");
						}
					}
					strValue = strBuffer.toString();
				}

			}

		}

		return strValue;

	}

	protected boolean isImageEnabled() {
		return imageEnabled;
	}

	protected void setImageEnabled(boolean imageEnabled) {
		this.imageEnabled = imageEnabled;
	}

	protected Map getImageCache() {
		return imageCache;
	}

	protected void setImageCache(Map imageCache) {
		this.imageCache = imageCache;
	}

	protected Table getTable() {
		return table;
	}

	protected void setTable(Table table) {
		this.table = table;
	}
}
