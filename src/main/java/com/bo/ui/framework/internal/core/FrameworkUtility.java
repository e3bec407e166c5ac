/*
 * Finds composites tagged by a String stored under "TAGGED_COMPOSITE" in an SWT widget tree, and
 * finds the Panel inside or above a composite. It also marks controls as "VALID" or "INVALID"
 * under "WIDGET_VALID", enlarges a shell to its computed size, and reads the AbstractShell stored
 * on a shell under "SHELL_CONTAINER". applyStyle climbs from a composite to its enclosing Panel
 * and passes the composite to that panel's ViewManager.
 */
package com.bo.ui.framework.internal.core;

import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * this class contains utility methods
 */
public final class FrameworkUtility
{
	private static final Logger logger = Logger.getLogger(FrameworkUtility.class);
	private FrameworkUtility()
	{
	}
	/**
	 * Keys are tag names in depth-first order, so if two composites share a name, the later one
	 * replaces the earlier one in the map.
	 */
	public static Map getTaggedCompositesMap(Composite rootComposite)
	{
		Composite taggedComposites[] = getTaggedCompositesArray(rootComposite);
		Map allTaggedComposite = new HashMap();
		Composite curComposite;
		String name;
		int i = 0;
		for (; i < taggedComposites.length; i++)
		{
			curComposite = taggedComposites[i];
			name = getTaggedCompositeName(curComposite);
			allTaggedComposite.put(name, curComposite);
		}
		return allTaggedComposite;
	}
	/**
	 * The root itself is never tested. Descent stops at a tagged composite, so tagged composites
	 * nested inside one are not returned. Controls that are not composites are skipped, and the
	 * result is an empty array, not null, when nothing is found.
	 */
	public static Composite [] getTaggedCompositesArray(Composite rootComposite)
	{
		List taggedComposites = new ArrayList();
		Composite currentComposite;
		Control children[] = rootComposite.getChildren();
		int i = 0;
		for (; i < children.length; i++)
		{
			Control curChild = children[i];
			if (curChild instanceof Composite)
			{
				currentComposite = (Composite) curChild;
				if (isTaggedComposite(currentComposite))
					taggedComposites.add(currentComposite);
				else
				{
					Composite moreComposites[] = getTaggedCompositesArray(currentComposite);
					if (moreComposites != null && moreComposites.length > 0)
						taggedComposites.addAll(Arrays.asList(moreComposites));
				}
			}
		}
		return (Composite[]) taggedComposites.toArray(new Composite[taggedComposites
				.size()]);
	}
	public static boolean isTaggedComposite(Composite composite)
	{
		boolean result = false;
		String name = getTaggedCompositeName(composite);
		if (name != null)
			result = true;
		return result;
	}
	public static String getTaggedCompositeName(Composite composite)
	{
		String result = null;
		Object value = composite.getData("TAGGED_COMPOSITE");
		// Data that is not a String counts as untagged.
		if (value != null && (value instanceof String))
			result = (String) value;
		else
			result = null;
		return result;
	}
	/**
	 * Each dimension grows independently: with a current size of 300x200 and a computed size of
	 * 400x150, the width becomes 400 and the height stays 200, giving 400x200.
	 */
	public static void checkShellMinimumSize(Shell shell)
	{
		Point size = shell.getSize();
		// No width or height hint; true flushes cached layout data.
		Point minSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		boolean changeSize = false;
		if (minSize.x > size.x)
		{
			changeSize = true;
			size.x = minSize.x;
		}
		if (minSize.y > size.y)
		{
			changeSize = true;
			size.y = minSize.y;
		}
		if (changeSize)
		{
			shell.setSize(size);
		}
		else
		{
			shell.setSize(shell.getSize().x, shell.getSize().y);
		}
	}
	/**
	 * Only direct children are searched, so a Panel nested deeper is not found; the result is null
	 * if the composite is untagged or has no Panel child.
	 */
	public static Panel getViewFromTaggedComposite(Composite taggedComposite)
	{
		if (!isTaggedComposite(taggedComposite))
			return null;
		int i = 0;
		Control children[] = taggedComposite.getChildren();
		Panel view = null;
		for (i = 0; i < children.length; i++)
		{
			// Stopping here keeps the first Panel child.
			if (view != null)
				break;
			Control currentChild = children[i];
			if (currentChild instanceof Panel)
				view = (Panel) currentChild;
		}

		return view;
	}
	public static AbstractShell getShellContainerForView(Panel view)
	{
		AbstractShell shellContainer = null;
		Shell viewShell = view.getShell();
		shellContainer = getShellContainerForShell(viewShell);
		return shellContainer;
	}
	public static AbstractShell getShellContainerForShell(Shell shell)
	{
		// Returns null when nothing is stored; data of another type makes this cast throw
		// ClassCastException.
		AbstractShell result = (AbstractShell) shell
				.getData("SHELL_CONTAINER");
		return result;
	}
	public static void setWidgetValidState(Control control, boolean valid)
	{
		if (valid)
			control.setData("WIDGET_VALID", "VALID");
		else
			control.setData("WIDGET_VALID", "INVALID");
	}
	/**
	 * True once either state has been set, whatever its value.
	 */
	public static boolean hasWidgetBeenValidated(Control control)
	{
		String value = (String) control.getData("WIDGET_VALID");
		boolean result = true;
		if (value == null)
			result = false;
		return result;
	}
	public static boolean isWidgetValid(Control control)
	{
		String state = (String) control.getData("WIDGET_VALID");
		boolean result = false;
		if (state != null && state.equals("VALID"))
			result = true;
		return result;
	}
	public static boolean isWidgetInvalid(Control control)
	{
		String state = (String) control.getData("WIDGET_VALID");
		boolean result = false;
		if (state != null && state.equals("INVALID"))
			result = true;
		return result;
	}
	/**
	 * When no enclosing Panel is found, nothing is styled and only an info message is logged.
	 */
	public static void applyStyle(Composite control) 
	{
		Panel view = getViewFromComposite(control);
		if (view != null)
		{
			ViewManager mgr = (ViewManager) view.getViewHelper().getViewManager();
			mgr.applyStyle(control);
		}
		else
			logger.info("Cannot apply style because the view cannot be found.");
	}
	/**
	 * Returns the composite itself if it is a Panel, otherwise the nearest Panel ancestor, or null
	 * once the top of the tree is reached.
	 */
	private static Panel getViewFromComposite(Composite composite)
	{
		if (composite instanceof Panel)
			return (Panel) composite;
		Composite parent = null;
		Panel view = null;
		Composite control = composite;
		while((parent = control.getParent()) != null)
		{
			if (parent instanceof Panel)
			{
				view = (Panel) parent;
				break;
			}
			control = parent;
		}
		return view;
	}
}
