/*
 * Checks that custom table, tree and table-tree controls in a panel are filled from the session
 * when an event renders that panel. It also checks how each control reacts when the panel is
 * repopulated later. PanelTestKit starts module "cc" from inline configuration. The test seeds the
 * "cc" context and fires the open event, then changes the data and repopulates.
 */
package com.bo.ui.framework.customcontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.data.providers.model.BaseDataModel;
import com.bo.ui.framework.data.providers.model.TreeDataModel;
import com.bo.ui.framework.internal.core.ApplicationController;
import com.bo.ui.framework.internal.core.Panel;
import com.bo.ui.framework.internal.core.PanelTestKit;
import com.bo.ui.framework.internal.session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

public class CustomControlsTest {

	/**
	 * Smallest table control: one column bound to the "value" property, so each row shows that
	 * property of its item.
	 */
	public static class TableControl extends BaseCustomTableControl {
		public TableControl(Composite parent, int style) {
			super(parent, style);
		}

		public Table constructTableStructure() {
			Table table = new Table(this, SWT.NONE);
			new TableColumn(table, SWT.NONE).setData("WIDGET_DATA", "value");
			return table;
		}
	}

	public static class TreeControl extends BaseCustomTreeControl {
		public TreeControl(Composite parent, int style) {
			super(parent, style);
		}

		/**
		 * Returns the bound data unchanged, so the tree is built from the session object itself.
		 */
		protected Object getDataBinding(Object data) {
			return data;
		}
	}

	public static class TableTreeControl extends BaseCustomTableTreeControl {
		/**
		 * Records every object passed to getDataBinding, so the test can see how often, and with
		 * what, the control was filled.
		 */
		List bound = new ArrayList();

		public TableTreeControl(Composite parent, int style) {
			super(parent, style);
			// Builds its widgets in the constructor, while the panel calls createContents on the
			// other two controls itself.
			createContents();
		}

		protected Object getDataBinding(Object data) {
			bound.add(data);
			return data;
		}
	}

	public static class CustomPanel extends Panel {
		TableControl table;
		TreeControl tree;
		TableTreeControl tableTree;

		public CustomPanel(Composite parent, int style) {
			super(parent, style);
		}

		/**
		 * Each control's WIDGET_DATA key names the session attribute that fills it, read from the
		 * panel's "cc" data context.
		 */
		public void buildControls() {
			setLayout(new FillLayout());
			table = new TableControl(this, SWT.NONE);
			table.createContents();
			table.setData("WIDGET_DATA", "rows");
			tree = new TreeControl(this, SWT.NONE);
			tree.createContents();
			// Every node is expanded once the tree is filled; the test checks this on the top
			// item.
			tree.setExpandAll(true);
			tree.setData("WIDGET_DATA", "tree");
			tableTree = new TableTreeControl(this, SWT.NONE);
			tableTree.setData("WIDGET_DATA", "process");
		}
	}

	/**
	 * Builds root > top > leaf. The root itself is not shown, so item 0 of the tree is top and its
	 * child is leaf.
	 */
	private static TreeDataModel tree(String top, String leaf) {
		TreeDataModel root = new TreeDataModel("root");
		TreeDataModel node = new TreeDataModel(top);
		node.add(new TreeDataModel(leaf));
		root.add(node);
		return root;
	}

	@Test
	public void boundCustomControlsAreFilledFromTheSession() {
		Display display = Display.getDefault();
		// Declares panel C and a "main" module event whose "open" event first opens the main
		// shell, then renders C into its "contents" composite with data context "cc".
		ApplicationController controller = PanelTestKit.start("cc", "<Panel-Config>" + PanelTestKit.SHELLS
				+ "<Panel name='C' fqcn='" + CustomPanel.class.getName() + "'/></Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ShellAction action='openShell' shellName='main'/>"
				+ "<PanelAction composite='contents' panelName='C' context='cc'/></Event></ModuleEvent>", display);
		SessionManager session = SessionManager.getInstance();
		// Creates the "cc" context before any attribute is stored in it.
		session.executeContextAction("cc", "create");
		// Two rows, so the table gets two items, and item 1 shows beta.
		session.setAttribute("cc", "rows", Arrays.asList(new BaseDataModel[] {
				new BaseDataModel(new Long(1), "alpha"), new BaseDataModel(new Long(2), "beta") }));
		session.setAttribute("cc", "tree", tree("top", "leaf"));
		session.setAttribute("cc", "process", "first");

		// Renders the panel, which fills all three controls from the session.
		controller.triggerEvent("main", "open");
		CustomPanel panel = (CustomPanel) PanelTestKit.panel(PanelTestKit.shell(display, "main"), "contents");
		Table table = panel.table.getListenerAdapter().getTable();
		assertEquals(2, table.getItemCount());
		assertEquals("beta", table.getItem(1).getText(0));
		TreeItem top = panel.tree.getListenerAdapter().getTree().getItem(0);
		assertEquals("top", top.getText());
		assertTrue(top.getExpanded());
		assertEquals("leaf", top.getItem(0).getText());
		assertEquals("cc", panel.tree.getDataContext());
		// The table-tree was filled exactly once, with "first".
		assertEquals("[first]", panel.tableTree.bound.toString());

		// After these two calls, repopulating leaves the tree on its old nodes and does not fill
		// the table-tree again, as the asserts below expect.
		panel.tree.refreshOnlyTreeView();
		panel.tableTree.setAutoUpdateOff();
		// A single bean instead of a list; the table then shows it as its only row, gamma.
		session.setAttribute("cc", "rows", new BaseDataModel(new Long(3), "gamma"));
		session.setAttribute("cc", "tree", tree("new", "leaf"));
		session.setAttribute("cc", "process", "second");
		// Refills every bound widget of the panel from the current session values.
		panel.getEventDelegator().populateWidgetsData();
		assertEquals("gamma", table.getItem(0).getText(0));
		assertEquals(1, table.getItemCount());
		assertEquals("top", panel.tree.getListenerAdapter().getTree().getItem(0).getText());
		assertEquals("[first]", panel.tableTree.bound.toString());
	}
}
