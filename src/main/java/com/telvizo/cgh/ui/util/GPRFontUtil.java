/*
 * Defines shared UI fonts; each takes its face name from a pipeline property and fixes its own
 * style and point size.
 */
package com.telvizo.cgh.ui.util;

import com.telvizo.genepanel.utility.PipelineUtil;

import java.awt.Font;

/**
 * Common interface to feed in some constant
 */
public interface GPRFontUtil
{
	/**
	 * Interface fields are implicitly static and final, so each font is built once, when the
	 * interface is initialized.
	 */
	Font MAIN_MENU = new Font(PipelineUtil.getProperty("MAIN_MENU_FONT_FACE"), Font.BOLD, 13);
	Font PANEL_HEADER = new Font(PipelineUtil.getProperty("PANEL_HEADER_FONT_FACE"), Font.BOLD, 14);
	Font SUB_MENU = new Font(PipelineUtil.getProperty("SUB_MENU_FONT_FACE"), Font.BOLD, 13);
	Font HEADER = new Font(PipelineUtil.getProperty("HEADER_FONT_FACE"), Font.BOLD, 13);
	Font DEFAULT = new Font(PipelineUtil.getProperty("DEFAULT_FONT_FACE"), Font.PLAIN, 12);

}
