/*
 * Exercises the framework's content and label providers inside real JFace viewers. One shell is
 * shared by all the tests. The table test binds bean properties through each column's WIDGET_DATA.
 * The combo test uses BaseDataModel and ComboModel items. The tree test builds a TreeDataModel
 * hierarchy and checks labels, order, paths and revealing a selected node.
 */
package com.bo.ui.framework.data.providers;

import static org.junit.Assert.assertEquals;

import com.bo.ui.framework.data.providers.model.BaseDataModel;
import com.bo.ui.framework.data.providers.model.ComboModel;
import com.bo.ui.framework.data.providers.model.TreeDataModel;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

/** Content and label providers in real JFace viewers, over the data models and beans. */
public class ViewerProvidersTest {

	/**
	 * Bean with only getters; the table label provider reads them by the property names set on the
	 * columns.
	 */
	public static class Person {
		private final String name, nick, code, note;
		private final Date born;

		public Person(String name, String nick, String code, Date born, String note) {
			this.name = name;
			this.nick = nick;
			this.code = code;
			this.born = born;
			this.note = note;
		}

		public String getName() {
			return name;
		}

		public String getNick() {
			return nick;
		}

		public String getCode() {
			return code;
		}

		public Date getBorn() {
			return born;
		}

		public String getNote() {
			return note;
		}
	}

	/**
	 * The widgets of every test are created on this one shell on the default display.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@Test
	public void tableShowsBeanPropertiesNamedOnTheColumns() {
		Table table = new Table(shell, SWT.NONE);
		// Five columns: a plain property, a "nick;code" pair, a date, a text with a line break,
		// and one with no binding.
		String[] properties = { "name", "nick;code", "born", "note", null };
		for (int i = 0; i < properties.length; i++) {
			new TableColumn(table, SWT.NONE).setData("WIDGET_DATA", properties[i]);
		}
		TableViewer viewer = new TableViewer(table);
		viewer.setContentProvider(new DynaBeanTableContentProvider());
		// The label provider gets the table and true; the test later expects a one-pixel-wide
		// image in the first cell.
		viewer.setLabelProvider(new JavaBeanTableLabelProvider(table, true));
		// Month 0 is January, so this is 31 January 1990, which the table shows as 31/01/1990.
		Date born = new GregorianCalendar(1990, 0, 31).getTime();
		viewer.setInput(Arrays.asList(new Object[] { new Person("Ann", "Annie", "A1", born, "two\r\nlines"),
				new Person("Bob", null, "B2", null, null) }));

		TableItem[] items = table.getItems();
		assertEquals(2, items.length);
		// For Ann the nick Annie fills the pair column. The date prints day/month/year, CR LF in
		// the note becomes two spaces, and the unbound column stays empty.
		assertEquals("Ann|Annie|31/01/1990|two  lines|", row(items[0]));
		// Bob has no nick, so the "nick;code" column falls back to B2. A null date and a null note
		// print as empty.
		assertEquals("Bob|B2|||", row(items[1]));
		assertEquals(1, items[0].getImage(0).getBounds().width);

		// A single bean, not a list, still gives one row, with empty cells for its null
		// properties.
		viewer.setInput(new Person("Cy", null, null, null, null));
		assertEquals("Cy||||", row(table.getItem(0)));
		assertEquals(1, table.getItemCount());
		// Null input removes every row.
		viewer.setInput(null);
		assertEquals(0, table.getItemCount());
	}

	/**
	 * Joins all five cells of a row with '|', so empty cells still show as separators.
	 */
	private static String row(TableItem item) {
		StringBuffer row = new StringBuffer(item.getText(0));
		for (int i = 1; i < 5; i++) {
			row.append('|').append(item.getText(i));
		}
		return row.toString();
	}

	@Test
	public void comboShowsModelValues() {
		Combo combo = new Combo(shell, SWT.READ_ONLY);
		ComboViewer viewer = new ComboViewer(combo);
		viewer.setContentProvider(new ComboContentProvider());
		viewer.setLabelProvider(new ComboLabelProvider());
		BaseDataModel red = new BaseDataModel(new Long(1), "Red");
		BaseDataModel blue = new BaseDataModel(new Long(2), "Blue", true);
		// These constructors give a working data map
		red.setData("hex", "#f00");
		blue.setData("hex", "#00f");
		assertEquals("#f00 #00f", red.getData("hex") + " " + blue.getData("hex"));
		// A model built with only an id has no name and gets the label {No Name specified}.
		viewer.setInput(Arrays.asList(new Object[] { red, blue, new BaseDataModel(new Long(3)) }));
		assertEquals("[Red, Blue, {No Name specified}]", Arrays.asList(combo.getItems()).toString());

		// This label provider reads the named property, here "value", so ComboModel("GB",
		// "Britain") shows Britain.
		viewer.setLabelProvider(new ComboLabelProvider("value"));
		viewer.setInput(Arrays.asList(new Object[] { new ComboModel("GB", "Britain"), new ComboModel("FR", "France") }));
		assertEquals("[Britain, France]", Arrays.asList(combo.getItems()).toString());
		// Input that is not a collection leaves the combo with no items.
		viewer.setInput("not a collection");
		assertEquals(0, combo.getItemCount());
	}

	@Test
	public void treeShowsTheModelAndItsPath() {
		// Home is the input. Branch holds Tills, and then Desks is inserted at -1. The tree shows
		// Desks before Tills, as the last checks expect.
		TreeDataModel home = new TreeDataModel("Home");
		TreeDataModel branch = new TreeDataModel("Branch");
		home.add(branch);
		branch.add(new TreeDataModel("Tills"));
		TreeDataModel desks = new TreeDataModel("Desks");
		// An inserted node gets its parent, so paths below it keep the ancestors
		branch.insert(desks, -1);
		TreeDataModel sale = new TreeDataModel("Sale Desks");
		// Sale Desks gets only a parent link. Its path lists Branch and Desks, leaving out Home
		// and the node itself.
		sale.addParent(desks);
		// A child with no name; it becomes item 1 under Desks and gets the {No Name specified}
		// label.
		desks.add(new TreeDataModel(null));
		assertEquals("Branch > Desks", sale.getPath());

		TreeViewer viewer = new TreeViewer(shell);
		viewer.setContentProvider(new TreeContentProvider());
		// Passes the test class to the label provider; each item is expected to carry a
		// one-pixel-wide image.
		viewer.setLabelProvider(new TreeLabelProvider(getClass()));
		viewer.setInput(home);
		// Revealing a node walks up through the content provider's parents
		viewer.setSelection(new StructuredSelection(sale), true);
		TreeItem item = viewer.getTree().getSelection()[0];
		assertEquals("Sale Desks < Desks < Branch", item.getText() + " < " + item.getParentItem().getText() + " < "
				+ item.getParentItem().getParentItem().getText());
		// Only Branch shows at top level, because Home is the input rather than a visible item.
		assertEquals(1, viewer.getTree().getItemCount());
		TreeItem branchItem = viewer.getTree().getItem(0);
		assertEquals("Desks Tills", branchItem.getItem(0).getText() + " " + branchItem.getItem(1).getText());
		assertEquals("{No Name specified}", item.getParentItem().getItem(1).getText());
		assertEquals(1, item.getImage().getBounds().width);
	}
}
