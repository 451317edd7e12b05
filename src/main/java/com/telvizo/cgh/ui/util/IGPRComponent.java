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
	 * text_key is presumably a message key.
	 */
	public void setComponentProperties(Component comp, int text_key);
}
