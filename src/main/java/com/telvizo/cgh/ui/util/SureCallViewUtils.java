package com.telvizo.cgh.ui.util;

import com.telvizo.cgh.ui.components.graphicComponents.CGHHeaderRenderer;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;
import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane;

import de.centigrade.agilentlaf.support.AgilentLafControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Helper class for SureCall view.
 */
public class SureCallViewUtils
{

	/**
	 * Gets frame with specific name registered as dialog owner.
	 * 
	 * @param dialogOwnerName
	 * @return
	 */
	public static Frame getDialogOwnerFrame(String dialogOwnerName)
	{
		Frame[] frames = Frame.getFrames();
		// Goes from the newest frame back, so when several frames share a name the last one
		// created wins.
		for (int i = frames.length - 1; i >= 0; i--)
		{
			Frame frame = frames[i];
			if (dialogOwnerName != null && dialogOwnerName.equalsIgnoreCase(frame.getName()))
			{
				return frame;
			}
		}

		return null;
	}

	/**
	 * This method return the index of the named column in the table.
	 * 
	 * @param table
	 *            table in which that column lies.
	 * @param columnName
	 *            name of the column for which we need index.
	 * 
	 * @return
	 */
	public static int getTableIndexForColumnName(JTable table, String columnName)
	{
		int columnPos = -1;

		// Case-insensitive and in view order, so the index can differ from the model index after
		// columns are moved.
		for (int cnt = 0; cnt < table.getColumnCount(); cnt++)
		{
			if (columnName.equalsIgnoreCase(table.getColumnName(cnt)))
			{
				columnPos = cnt;
				break;
			}
		}

		return columnPos;
	}

	/*
	 * This method sets the auto resize mode of the table by its column count
	 */
	public static void resizeColumn(JTable table, List<String> listcolumnsNames)
	{

		// NOTE: in setting the audoResizemode of a table have a look what
		// happens when column is being removed from it.

		int columnsCount = table.getColumnCount();

		// 11 or fewer columns stretch the last column; with more, each column keeps its own width
		// and the table scrolls horizontally.
		if (columnsCount <= 11)
		{
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		}
		else
		{
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}

	}

	/**
	 * This method return the column index fetching from Table model.
	 * 
	 * @param model
	 *            table model in which that column lies.
	 * @param columnName
	 *            name of the column for which we need index of that table.
	 * 
	 * @return
	 */
	public static int getColumnIndexForModel(TableModel model, String columnName)
	{
		// Case-sensitive exact match in model order; a null column name throws.
		for (int i = 0; i < model.getColumnCount(); ++i)
		{
			if (model.getColumnName(i).equals(columnName))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns a panel with a non-collapsible title bar and the description below it. An empty
	 * title or description leaves that row out.
	 */
	public static GPRPanel createDescriptionBoxes(final String title, String description)

	{

		GPRPanel descriptionBox = new GPRPanel(new GridBagLayout());
		GridBagConstraints collapsiblePanegbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
		        0, 0, 0, 0), 0, 0);

		final JLabel titleLabel = new JLabel(title);

		if (title != null && title.length() > 0)
		{
			CollapsiblePane collapsiblePane = new CollapsiblePane(" ")
			{
				public void paint(Graphics g)
				{
					// place the title label over the title pane's own label
					Rectangle location = ((BasicCollapsiblePaneTitlePane) this.getComponent(1)).getComponent(1).bounds();
					titleLabel.setBounds(location);
					super.paint(g);
				}
			};
			titleLabel.setForeground(Color.white);
			titleLabel.setFont(titleLabel.getFont().deriveFont(13f));
			collapsiblePane.setTitleComponent(titleLabel);
			AgilentLafControl.get().setStyle(collapsiblePane, ":agilentlaf:Primary");
			collapsiblePane.setCollapsible(false);

			try
			{
				// Collapsed with no content pane set, so only the title bar shows.
				collapsiblePane.setCollapsed(true);
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}

			descriptionBox.add(collapsiblePane, collapsiblePanegbc);
		}
		JLabel descriptionLabel = null;

		if (description != null && description.length() > 0)
		{
			descriptionLabel = new JLabel(description);
			descriptionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
			descriptionBox.add(descriptionLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0, 0));
		}

		return descriptionBox;

	}

	/**
	 * Returns null when the title is null or empty.
	 */
	public static CollapsiblePane createCollapsibleDescriptionBoxes(final String title, String description, String warningMsg, boolean isCollapsible, boolean isCollapsed)

	{

		GridBagConstraints collapsiblePanegbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 16, 0, 0), 0, 0);

		CollapsiblePane collapsiblePane = null;

		if (title != null && title.length() > 0)
		{
			collapsiblePane = new CollapsiblePane(title);
			collapsiblePane.setMinimumSize(new Dimension(100,100));
			AgilentLafControl.get().setStyle(collapsiblePane, ":agilentlaf:Primary");
			collapsiblePane.setCollapsible(isCollapsible);

			try
			{
				collapsiblePane.setCollapsed(isCollapsed);
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}

			JEditorPane collapsiblePaneBody = new JEditorPane();
			collapsiblePaneBody.setEditable(false);
			collapsiblePaneBody.setOpaque(false);
			collapsiblePaneBody.setBackground(Color.white);
			collapsiblePaneBody.setEditorKit(collapsiblePaneBody.getEditorKitForContentType("text/html"));
			collapsiblePaneBody.setText(description);
			collapsiblePane.setContentPane(collapsiblePaneBody);
		}

		return collapsiblePane;

	}

	/**
	 * This method sets a CGHHeaderRenderer on every column header of the table.
	 * 
	 * @param table
	 * @param success
	 */
	public static void setHeaderRendererForTable(JTable table, boolean success)
	{

		if (table == null)
		{
			return;
		}

		TableColumnModel model = table.getColumnModel();

		int colIndex;
		int columnCount = table.getColumnCount();

		for (colIndex = 0; colIndex < columnCount; colIndex++)
		{
			TableColumn column = model.getColumn(colIndex);
			column.sizeWidthToFit();

			column.setHeaderRenderer(new CGHHeaderRenderer(success));
			// setting so that user can't resize the width below 100.
			column.setMinWidth(100);
		}

	}
	
	/**
	 * This method sets a CGHHeaderRenderer on every column header of the table.
	 * 
	 * @param table
	 * @param success
	 * @param displayIconInHeader
	 */
	public static void setHeaderRendererForTable(JTable table, boolean success, boolean displayIconInHeader)
	{

		if (table == null)
		{
			return;
		}

		TableColumnModel model = table.getColumnModel();

		int colIndex;
		int columnCount = table.getColumnCount();

		for (colIndex = 0; colIndex < columnCount; colIndex++)
		{
			TableColumn column = model.getColumn(colIndex);
			column.sizeWidthToFit();

			column.setHeaderRenderer(new CGHHeaderRenderer(success, displayIconInHeader));
			// setting so that user can't resize the width below 100.
			column.setMinWidth(100);
		}

	}

}
