package com.telvizo.cgh.ui.util;

import com.telvizo.auth.utility.AuthUtility;
import com.telvizo.cgh.ui.components.renderereditors.IValidatorEditor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

public class TableCopyPasteUtility implements ActionListener
{

	private static TableCopyPasteUtility tableCopyPasteUtility;
	private Clipboard systemClipboard;
	private StringSelection stringSelection;
	

	// the single listener shared by all registered tables
	static
	{
		// Created eagerly, so every registered table shares this one listener with its clipboard
		// fields.
		tableCopyPasteUtility = new TableCopyPasteUtility();

	}

	private TableCopyPasteUtility()
	{

	}

	/**
	 * This method will register the table with Copy-Paste actions on keystroke.
	 * 
	 * @param table
	 *            Table in which to register CTRL+C and CTRL+V.
	 */
	public static void registerTableWithCopyPasteEvents(JTable table)
	{

		// get the shortcut key combination, AuthUtilty can provide the OS
		// details from windows.
		KeyStroke copy = KeyStroke.getKeyStroke('C', InputEvent.CTRL_MASK, false);
		KeyStroke paste = KeyStroke.getKeyStroke('V', InputEvent.CTRL_MASK, false);

		// Any OS other than Windows uses the Command (meta) key instead of Ctrl.
		if (!AuthUtility.isWin32) // command key for MAc OS
		{
			copy = KeyStroke.getKeyStroke('C', InputEvent.META_MASK, false);
			paste = KeyStroke.getKeyStroke('V', InputEvent.META_MASK, false);
		}

		// register copy/paste for table
		table.registerKeyboardAction(tableCopyPasteUtility, "Copy", copy, JComponent.WHEN_FOCUSED);
		table.registerKeyboardAction(tableCopyPasteUtility, "Paste", paste, JComponent.WHEN_FOCUSED);

	}

	public void actionPerformed(ActionEvent e)
	{
		JTable table = null;

		// get source from where request to copy paste is made.
		Object source = e.getSource();

		if (source != null && source instanceof JTable)
		{
			table = (JTable) source;
		}

		// safety check for null table i.e table is notregistered for Copy/Paste
		if (table == null)
		{
			return;
		}

		// safety check for cellEditor
		if (table.getCellEditor() != null)
		{
			// Stopping the edit commits any pending value so that copy and paste see it.
			table.getCellEditor().stopCellEditing();

		}
		systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		int[] selectedRows = table.getSelectedRows();
		int[] selectedCols = table.getSelectedColumns();

		// if copy request from Table
		if (e.getActionCommand().equals("Copy"))
		{
			StringBuffer sbf = new StringBuffer();

			int numcols = table.getSelectedColumnCount();
			// Copies as tab-separated columns and newline-separated rows. A non-contiguous
			// selection copies only the selected cells.
			int numrows = table.getSelectedRowCount();

			for (int i = 0; i < numrows; i++)
			{
				for (int j = 0; j < numcols; j++)
				{

					Object value = table.getValueAt(selectedRows[i], selectedCols[j]);
					String text = (value == null) ? "" : value.toString();

					sbf.append(text);

					if (j < numcols - 1)
					{
						sbf.append("\t");
					}
				}

				sbf.append("\n");
			}

			stringSelection = new StringSelection(sbf.toString());
			systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			systemClipboard.setContents(stringSelection, stringSelection);

		}// end copy

		else if (e.getActionCommand().equals("Paste"))
		{

			if (selectedRows.length <= 0)
			{
				return;
			}

			int startRow = selectedRows[0];
			// The top-left selected cell is the paste anchor. Rows are checked above, but an empty
			// column selection would throw here.
			int startCol = table.getSelectedColumns()[0];

			try
			{
				String trstring = (String) (systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor));
				// StringTokenizer skips empty tokens, so empty cells shift later values left and
				// blank lines are dropped.
				StringTokenizer st1 = new StringTokenizer(trstring, "\n");

				for (int i = 0; st1.hasMoreTokens(); i++)
				{
					String rowstring = st1.nextToken();
					StringTokenizer st2 = new StringTokenizer(rowstring, "\t");
					for (int j = 0; st2.hasMoreTokens(); j++)
					{
						String value = st2.nextToken();
						int rowToSet = startRow + i;
						int colToSet = startCol + j;

						// Cells outside the table are dropped instead of adding rows.
						if (rowToSet < table.getRowCount() && colToSet < table.getColumnCount())
						{

							if (table.isCellEditable(rowToSet, colToSet))
							{

								// a validating editor checks the value that is set into the cell
								if (table.getCellEditor(rowToSet, colToSet) != null && table.getCellEditor(rowToSet, colToSet) instanceof IValidatorEditor)
								{

	                                // The editor's returned status string is not a cell value.
	                                ((IValidatorEditor)table.getCellEditor(rowToSet, colToSet)).validateAndSet(value);
	                                table.setValueAt(value, rowToSet, colToSet);

								}
								else
								{
									table.setValueAt(value, rowToSet, colToSet);

								}

							}

						}

					}

				}

				// Throws ClassCastException unless the model extends AbstractTableModel; the catch
				// below only prints it.
				AbstractTableModel abstractModel = (AbstractTableModel) table.getModel();
				abstractModel.fireTableDataChanged();
				table.revalidate();
				table.updateUI();

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}// end paste

	}

}
