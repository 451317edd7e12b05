package com.telvizo.cgh.ui.util;

import java.awt.Component;

/**
 * 
 * Interface to set a particular style to GPR components.
 * 
 */
public interface IGPRComponent
{
	/**
	 * The meaning of the style string depends on the implementation.
	 */
	public void setStyle(String style);

	/**
	 * The meaning of the label style number depends on the implementation.
	 */
	public void setComponentProperties(Component comp, int labelStyle);
}
