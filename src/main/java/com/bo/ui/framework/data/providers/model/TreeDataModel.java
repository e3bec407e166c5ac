/*
 * Builds a tree of named nodes on top of BaseDataModel, each keeping a link to its parent and an
 * ordered list of children. add, addAll and insert attach a child by setting its parent and
 * placing it in the list, and getPath walks the parent links upward to produce delimited text of
 * the ancestors. The node text lives in nodeValue, which getValue, setValue and toString use in
 * place of the inherited value.
 */
package com.bo.ui.framework.data.providers.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Data Model used to store the  data.
*/

public class TreeDataModel extends BaseDataModel {

    private static final long serialVersionUID = 57526876038899944L;
    private TreeDataModel parent               = null;
    private String nodeValue;
    private List treeElements;
    /**
     * Shared empty result that getChildren returns for nodes without children, so those calls
     * allocate no array.
     */
    private static Object[] ZERO_ARRAY = new Object[0];


    private boolean imageAllowed = true;


    private String pathDelimiter  = " > "; // To show type like Branch > Desks > Sale Desks
    public static String ROOT_NODE = "Home";
    public static String DATA_MODEL = "DATA";

    protected TreeDataModel() {
        this.treeElements = new ArrayList();
    }

    public TreeDataModel(String value) {
        this();
        this.nodeValue = value;
    }


    public TreeDataModel(String value, boolean imageAllowed) {
        this();
        this.nodeValue    = value;
        this.imageAllowed = imageAllowed;
    }


    public TreeDataModel getParent() {
        return this.parent;
    }

    protected void setParent(TreeDataModel parent) {
        this.parent = parent;
    }

    public void addParent(TreeDataModel parentModel) {
        parentModel.add(this);  
    }

    public void add(TreeDataModel treeDataModel) {
    	treeDataModel.setParent(this);
        this.treeElements.add(treeDataModel);
    }
    
    /**
     * A null list is ignored; entries that are not TreeDataModel instances are skipped, the rest
     * are appended in list order.
     */
    public void addAll(List list) {
    	 if (list != null) {
    		 for (Object model : list) {
    			 if (model instanceof TreeDataModel) {
    				 add((TreeDataModel)model);
               }
    			 
    		 }
    	 } 
    }


    /**
     * Returns a new array when there are children, so changing it does not alter the tree;
     * getTreeElements instead exposes the live list.
     */
    public Object[] getChildren() {

        if (hasChildren()) {
            return this.treeElements.toArray();
        } else {
            return ZERO_ARRAY;
        }

    }

    public List getTreeElements() {
        return treeElements;
    }

    public boolean hasChildren() {

        if (this.treeElements != null && this.treeElements.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public String toString() {
        return nodeValue;

    }

    public String getValue() {

        return this.nodeValue;
    }

    public void setValue(String value) {

        this.nodeValue = value;
    }

    public void removeAllChild() {

        if (hasChildren()) {
            this.treeElements.clear();
        }
    }


    public boolean isImageAllowed() {
        return imageAllowed;
    }

    /**
     * Negative indexes are clamped to 0, inserting at the front; an index above the child count
     * makes ArrayList throw IndexOutOfBoundsException.
     */
    public void insert(TreeDataModel treeDataModel, int index) {
        if (index < 0) {
            index = 0;
        }

        treeDataModel.setParent(this);
        this.treeElements.add(index, treeDataModel);
    }


    /**
     * Joins the ancestors' values top-down with pathDelimiter, skipping nulls and any value equal
     * to ROOT_NODE ignoring case; the node's own value is not included. For Home > Branch > Desks
     * > this node the result is "Branch > Desks", and a node with no parent yields null.
     */
    public String getPath() {

        Stack stack = new Stack();
        getPathToRoot(this, stack);
        Object node = null;
        String type = null;
        for (int i = 0; i < stack.size(); i++) {
            node = stack.get(i);

            if (node != null && !ROOT_NODE.equalsIgnoreCase(node.toString())) {
                if (type == null) {
                    type = (String) node;
                } else {
                    type = new StringBuffer().append(type).append(pathDelimiter).append(stack.get(i)).toString();
                }
            }
        }
        return type;
    }

    /**
     * Recurses to the root before each push, so the stack fills top-down: called on B in Home > A
     * > B it holds null, Home, A, while B's own value is returned and discarded by getPath.
     */
    private String getPathToRoot(TreeDataModel node, Stack stack) {

        if (node != null) {

            stack.push(getPathToRoot(node.getParent(), stack));
            return node.getValue();
        } else {
            return null;
        }
    }

	
}
