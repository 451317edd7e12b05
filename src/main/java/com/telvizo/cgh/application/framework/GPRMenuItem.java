/*
 * Holds one menu entry's data: position, display name, varname, view name, mnemonic, visibility
 * flag, icon and its sub-entries. The constructor sets every field, and plain getters and setters
 * read or replace them without checks. The sub-entry list is stored and returned as the same
 * reference the caller passed, so later changes to that list show through this object.
 */
package com.telvizo.cgh.application.framework;

import java.util.List;

import javax.swing.Icon;

/**
 * Model bean for Menu items
 * 
 * 
 */
public class GPRMenuItem {

	int index;
	String name;
	String varname;
	String viewName;
	String mnemonic;
	boolean isvisible;
	Icon icon;
	/**
	 * May be null or empty; nothing here checks it.
	 */
	List<GPRSubMenuItem> subMenuItems;

	public GPRMenuItem(int index, String name, String varname,
			String viewName, String mnemonic, boolean isvisible, Icon icon,
			List<GPRSubMenuItem> subMenuItems) {
		this.index = index;
		this.name = name;
		this.varname = varname;
		this.viewName = viewName;
		this.mnemonic = mnemonic;
		this.isvisible = isvisible;
		this.icon = icon;
		this.subMenuItems = subMenuItems;
	}

	public List<GPRSubMenuItem> getSubMenuItems() {
		return subMenuItems;
	}

	public void setSubMenuItems(List<GPRSubMenuItem> subMenuItems) {
		this.subMenuItems = subMenuItems;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVarname() {
		return varname;
	}

	public void setVarname(String varname) {
		this.varname = varname;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * The bean getter name is is plus the field name isvisible.
	 */
	public boolean isIsvisible() {
		return isvisible;
	}

	public void setIsvisible(boolean isvisible) {
		this.isvisible = isvisible;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

}
