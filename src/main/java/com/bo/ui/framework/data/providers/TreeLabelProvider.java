package com.bo.ui.framework.data.providers;

import com.bo.ui.framework.data.providers.model.TreeDataModel;
import com.bo.ui.framework.internal.core.UIStyleResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TreeLabelProvider extends LabelProvider {

	private Map imageCache = new HashMap(10);
	private Image descriptor = null;
	/**
	 * Used only for its class loader, to find the tree icon.
	 */
	private Class treeClass = null;

	public TreeLabelProvider(Class treeClass) {
		this.treeClass = treeClass;
	}

	/**
	 * Images in the cache were created here, so they are disposed here to release native
	 * resources.
	 */
	public void dispose() {

		Iterator iterator = imageCache.values().iterator();
		while (iterator.hasNext())
			((Image) iterator.next()).dispose();

		imageCache.clear();
	}

	/**
	 * This method is used to provide image in the tree from the
	 * <code>DataModels</code> provided to the JFace viewer.
	 * <p/>
	 * 
	 */
	public Image getImage(Object element) {
		Image image = null;

		// The icon is created on the first TreeDataModel and then reused; the image is its own
		// cache key.
		if (element instanceof TreeDataModel
				&& imageCache.get(descriptor) == null) {
			image = UIStyleResources.loadImage(null, treeClass.getClassLoader(),
					"images/users_group.gif");
			descriptor = image;
			imageCache.put(descriptor, descriptor);
		}
		// Other elements get the last created icon, or null if none has been created yet.
		return descriptor;
	}

	/**
	 * This method is used to provide value in the tree from the
	 * <code>DataModels</code> provided to the JFace viewer.
	 * <p/>
	 * 
	 */
	public String getText(Object element) {
		// Shows the model's value, or a placeholder when that is null; any other element type
		// raises an error.
		if (element instanceof TreeDataModel) {
			if (((TreeDataModel) element).getValue() == null)
				return "{No Name specified}";
			else
				return ((TreeDataModel) element).getValue();
		} else
			throw unknownElement(element);
	}

	/**
	 * <p/>
	 * Returns a new runtime exception reporting that the given tree element is
	 * of an unknown type.
	 * 
	 * @param element
	 *            the element with the unrecognazable / unknown data type
	 */
	protected RuntimeException unknownElement(Object element) {
		return new RuntimeException("Unknown type of element in tree of type "
				+ element.getClass().getName());
	}

	/**
	 * <p/>
	 * Returns an image descriptor for the image file at the given path
	 * relative to the given class.
	 * <p/>
	 * 
	 * @param context ,
	 *            Class which has referece to the images
	 * @param path ,
	 *            the path
	 * @return the image descriptor
	 */
	protected ImageDescriptor getImageDescriptor(Class context, String path) {
		// This resolves the path relative to the given class, unlike getImage, which goes through
		// the class loader.
		return ImageDescriptor.createFromFile(context, path);
	}

	public Map getImageCache() {
		return imageCache;
	}

	/**
	 * After a replacement, dispose frees only the images in the new map.
	 */
	public void setImageCache(Map imageCache) {
		this.imageCache = imageCache;
	}

}
