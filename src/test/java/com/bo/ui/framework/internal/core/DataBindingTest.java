/*
 * Checks two-way binding between the session attributes of context "db" and the widgets a panel
 * tags with setData keys. BoundPanel marks each control with "WIDGET_DATA", naming an attribute or
 * a dotted property path, and adds keys for its viewer, value list, disabling and radio-group
 * type. The test opens two instances of the panel on the same context, one in the main shell and
 * one in a dialog shell, after filling the session. It then checks what each widget shows, edits
 * panel A, and checks both the session objects and panel B. Finally it clears the tree attribute
 * and repopulates.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.data.providers.ComboContentProvider;
import com.bo.ui.framework.data.providers.DynaBeanTableContentProvider;
import com.bo.ui.framework.data.providers.TreeContentProvider;
import com.bo.ui.framework.data.providers.model.BaseDataModel;
import com.bo.ui.framework.data.providers.model.ComboModel;
import com.bo.ui.framework.data.providers.model.TreeDataModel;
import com.bo.ui.framework.internal.session.SessionManager;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

public class DataBindingTest {

	/**
	 * The bean reached through the paths "customer.name" and "customer.age". Age is an Integer, so
	 * the text "42" typed on screen is stored as 42.
	 */
	public static class Customer {
		private String name;
		private Integer age;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}
	}

	/**
	 * The fields are package-visible so the test can read the widgets of each instance.
	 */
	public static class BoundPanel extends Panel {
		Text name, age, fixed;
		StyledText notes;
		Combo country, color;
		CCombo shade;
		Button vip;
		Composite radios;
		CheckboxTableViewer rows;
		CheckboxTreeViewer checkTree;
		TreeViewer tree;

		public BoundPanel(Composite parent, int style) {
			super(parent, style);
		}

		/**
		 * Each helper only tags a control with setData; reading and writing values is left to the
		 * panel's data handling.
		 */
		public void buildControls() {
			setLayout(new RowLayout());
			name = (Text) bind(new Text(this, SWT.BORDER), "customer.name");
			age = (Text) bind(new Text(this, SWT.BORDER), "customer.age");
			fixed = (Text) bind(new Text(this, SWT.BORDER), "notes");
			// A Boolean TRUE disables this control whatever the session holds.
			fixed.setData("WIDGET_DISABLE", Boolean.TRUE);
			notes = (StyledText) bind(new StyledText(this, SWT.BORDER), "notes");
			// A String value here names a session attribute. "locked" is set to TRUE, and the
			// notes field is asserted disabled.
			notes.setData("WIDGET_DISABLE", "locked");
			// The combo's items come from the "countries" list and its selection from "country".
			country = combo("country", "countries");
			color = combo("color", "colors");
			// A CCombo bound to the same "color" and "colors" as the plain Combo, so both kinds of
			// combo are covered.
			ComboViewer shades = new ComboViewer(new CCombo(this, SWT.READ_ONLY));
			shades.setContentProvider(new ComboContentProvider());
			shades.setLabelProvider(new LabelProvider());
			shade = (CCombo) bind(shades.getCCombo(), "color");
			shade.setData("COMBO_VIEWER", shades);
			shade.setData("COMBO_VALUES_LIST", "colors");
			vip = (Button) bind(new Button(this, SWT.CHECK), "vip");
			// The Table carries the binding, and the viewer is stored on it under "TABLE_VIEWER".
			rows = new CheckboxTableViewer((Table) bind(new Table(this, SWT.CHECK), "rows"));
			rows.setContentProvider(new DynaBeanTableContentProvider());
			rows.getTable().setData("TABLE_VIEWER", rows);
			// Both trees bind to "tree", one a checkbox viewer and one a plain multi-select
			// viewer.
			checkTree = (CheckboxTreeViewer) tree(new CheckboxTreeViewer(new Tree(this, SWT.CHECK)));
			tree = tree(new TreeViewer(new Tree(this, SWT.MULTI)));
			// A composite bound as a radio group: the two buttons made here get their labels,
			// selection and ids from the "choices" list.
			radios = (Composite) bind(new Composite(this, SWT.NONE), "choices");
			radios.setData("WIDGET_TYPE", "RADIO_GROUP");
			new Button(radios, SWT.RADIO);
			new Button(radios, SWT.RADIO);
		}

		private Control bind(Control control, String binding) {
			control.setData("WIDGET_DATA", binding);
			return control;
		}

		private Combo combo(String binding, String list) {
			ComboViewer viewer = new ComboViewer(new Combo(this, SWT.READ_ONLY));
			viewer.setContentProvider(new ComboContentProvider());
			viewer.setLabelProvider(new LabelProvider());
			viewer.getCombo().setData("COMBO_VIEWER", viewer);
			viewer.getCombo().setData("COMBO_VALUES_LIST", list);
			return (Combo) bind(viewer.getCombo(), binding);
		}

		/**
		 * The Tree, not the viewer, carries both the binding and the "TREE_VIEWER" key.
		 */
		private TreeViewer tree(TreeViewer viewer) {
			viewer.setContentProvider(new TreeContentProvider());
			viewer.setLabelProvider(new LabelProvider());
			bind(viewer.getTree(), "tree").setData("TREE_VIEWER", viewer);
			return viewer;
		}
	}

	@Test
	public void fillsTheBoundWidgetsWritesEditsBackAndRefreshesTheOtherPanel() {
		Display display = Display.getDefault();
		// The open event puts panel A in the main shell and panel B in the "pop" dialog shell,
		// both on context "db".
		ApplicationController controller = PanelTestKit.start("db", "<Panel-Config>" + PanelTestKit.SHELLS
				+ "<Panel name='A' fqcn='" + BoundPanel.class.getName() + "'/>"
				+ "<Panel name='B' fqcn='" + BoundPanel.class.getName() + "'/></Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ShellAction action='openShell' shellName='main'/>"
				+ "<PanelAction composite='contents' panelName='A' context='db'/>"
				+ "<ShellAction action='openDialogShell' shellName='pop'/>"
				+ "<PanelAction composite='popupContents' panelName='B' context='db'/></Event></ModuleEvent>",
				display);
		SessionManager session = SessionManager.getInstance();
		// The "db" context is created before any attribute is set on it.
		session.executeContextAction("db", "create");
		Customer customer = new Customer();
		customer.setName("Bob");
		customer.setAge(new Integer(7));
		session.setAttribute("db", "customer", customer);
		session.setAttribute("db", "notes", "memo");
		session.setAttribute("db", "locked", Boolean.TRUE);
		ComboModel france = new ComboModel("fr", "France");
		session.setAttribute("db", "countries", Arrays.asList(new ComboModel[] { new ComboModel("de", "Germany"), france }));
		// A separate ComboModel with key "fr" and label "copy"; the combo still selects the
		// "France" instance from the list, as the assertSame below shows.
		session.setAttribute("db", "country", new ComboModel("fr", "copy"));
		session.setAttribute("db", "colors", Arrays.asList(new String[] { "red", "green" }));
		// "GREEN" against the list "red", "green" shows as "green", so the match ignores case.
		session.setAttribute("db", "color", "GREEN");
		session.setAttribute("db", "vip", Boolean.TRUE);
		// The third argument marks the row as checked; it is the only checked row.
		BaseDataModel checked = new BaseDataModel(new Long(2), "b", true);
		session.setAttribute("db", "rows", Arrays.asList(new BaseDataModel[] { new BaseDataModel(new Long(1), "a"), checked }));
		TreeDataModel root = new TreeDataModel("root");
		TreeDataModel top = new TreeDataModel("top");
		TreeDataModel leaf = new TreeDataModel("leaf");
		top.setSelected(true);
		leaf.setSelected(true);
		root.add(top);
		root.add(new TreeDataModel("other"));
		((TreeDataModel) root.getTreeElements().get(1)).add(leaf);
		session.setAttribute("db", "tree", root);
		// "Two" is flagged true, so the second radio button starts selected and carries id 2.
		session.setAttribute("db", "choices", Arrays.asList(new BaseDataModel[] {
				new BaseDataModel(new Long(1), "One"), new BaseDataModel(new Long(2), "Two", true) }));

		// Opening the event builds both panels and fills them from the session.
		controller.triggerEvent("main", "open");
		BoundPanel a = (BoundPanel) PanelTestKit.panel(PanelTestKit.shell(display, "main"), "contents");
		BoundPanel b = (BoundPanel) PanelTestKit.panel(PanelTestKit.shell(display, "pop"), "popupContents");

		assertEquals("Bob", a.name.getText());
		// The Integer 7 is shown as the text "7".
		assertEquals("7", a.age.getText());
		assertEquals("memo", a.notes.getText());
		assertTrue(a.name.getEnabled());
		assertFalse(a.fixed.getEnabled());
		assertFalse(a.notes.getEnabled());
		assertSame(france, ((IStructuredSelection) ((ComboViewer) a.country.getData("COMBO_VIEWER")).getSelection()).getFirstElement());
		assertEquals("green", a.color.getText());
		assertEquals("green", a.shade.getText());
		assertTrue(a.vip.getSelection());
		assertEquals(2, a.rows.getTable().getItemCount());
		assertEquals(Arrays.asList(new Object[] { checked }), Arrays.asList(a.rows.getCheckedElements()));
		// Checkbox trees check the flagged nodes, and plain trees select them.
		assertEquals(Arrays.asList(new Object[] { top, leaf }), Arrays.asList(a.checkTree.getCheckedElements()));
		assertEquals(Arrays.asList(new Object[] { top, leaf }), ((IStructuredSelection) a.tree.getSelection()).toList());
		Button two = (Button) a.radios.getChildren()[1];
		assertEquals("One", ((Button) a.radios.getChildren()[0]).getText());
		assertEquals("Two", two.getText());
		assertTrue(two.getSelection());
		assertEquals(new Long(2), two.getData("WIDGET_DATA_ID"));

		a.name.setText("Ann");
		a.age.setText("42");
		a.notes.setText("new memo");
		ComboModel germany = (ComboModel) ((List) session.getAttribute("db", "countries")).get(0);
		((ComboViewer) a.country.getData("COMBO_VIEWER")).setSelection(new StructuredSelection(germany));
		// setSelection sends no Selection event in SWT, so the listener is notified by hand to get
		// the change written back.
		a.vip.setSelection(false);
		a.vip.notifyListeners(SWT.Selection, null);

		// The Customer bean is updated in place, while "notes", "country" and "vip" are replaced
		// as session attributes.
		assertEquals("Ann", customer.getName());
		assertEquals(new Integer(42), customer.getAge());
		assertEquals("new memo", session.getAttribute("db", "notes"));
		assertSame(germany, session.getAttribute("db", "country"));
		assertEquals(Boolean.FALSE, session.getAttribute("db", "vip"));
		// Panel B was not touched, so these values show that an edit in A refreshes the other
		// panel on the same context.
		assertEquals("Ann", b.name.getText());
		assertEquals("42", b.age.getText());
		assertEquals("new memo", b.notes.getText());
		assertEquals("de", b.country.getText());
		assertFalse(b.vip.getSelection());

		// a tree whose attribute is unset is left empty
		session.setAttribute("db", "tree", null);
		// Re-reads every binding from the session into the widgets.
		a.getEventDelegator().populateWidgetsData();
		assertEquals(0, a.tree.getTree().getItemCount());
	}
}
