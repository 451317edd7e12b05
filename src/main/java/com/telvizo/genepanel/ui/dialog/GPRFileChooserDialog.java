package com.telvizo.genepanel.ui.dialog;

import com.telvizo.framework.component.IGPRBaseComponent;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.utility.GenePanelUtility;
import com.telvizo.genepanel.utility.Messages;
import com.telvizo.genepanel.utility.SCFileLock;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.chain.Context;

/**
 * File chooser that remembers the last folder for each caller key in a shared static map from the
 * local user settings.
 */
public class GPRFileChooserDialog extends JFileChooser implements IGPRBaseComponent {
	private static final long serialVersionUID = -3125578901643688012L;
	String default_path = System.getProperty("user.dir");
	static HashMap<String, String> recentPath = MainApp.getLocalUserSetting();
	String caller;
	private String extension;
	private Component callerComponent;

	public GPRFileChooserDialog() {
	}

	/**
	 * The caller key is the component's class name. The component is also used as the parent of
	 * the filter error message.
	 */
	public GPRFileChooserDialog(Component callerComponent, String selectedFileName, String extension) {
		this(callerComponent.getClass().getName(), selectedFileName, extension);
		this.callerComponent = callerComponent;
	}

	public GPRFileChooserDialog(String caller) {

		this.caller = caller;
		// If there is no remembered path, the chooser stays in the working directory.
		String path = recentPath.get(this.caller);

		// set default folder
		setCurrentDirectory(new File(default_path));
		// set previous selected folder
		if (path != null)
			setCurrentDirectory(new File(path));
		this.setAcceptAllFileFilterUsed(false);
	}

	public GPRFileChooserDialog(String caller, String selectedFileName) {
		
		this.caller = caller;
		String path = recentPath.get(this.caller);
		// set default folder
		File file = new File(default_path);
		this.setCurrentDirectory(file);
		this.setSelectedFile(new File(file,selectedFileName));
		// set previous selected folder
		if (path != null) {
			this.setCurrentDirectory(new File(path));
			this.setSelectedFile(new File(path,selectedFileName));
		}
		this.setAcceptAllFileFilterUsed(false);
	}

	/**
	 * Installs a single extension filter with no accept-all option. Only the "all files" filter,
	 * matched by message 151092, may be chosen in its place.
	 */
	public GPRFileChooserDialog(String caller, String selectedFileName, final String extension) {

		this.caller = caller;
		this.extension = extension;

		String path = recentPath.get(this.caller);
		// set default folder
		File file = new File(default_path);
		this.setCurrentDirectory(file);
		this.setSelectedFile(new File(file,selectedFileName));

		// set previous selected folder
		if (path != null) {
			this.setCurrentDirectory(new File(path));
			this.setSelectedFile(new File(path,selectedFileName));
		}

		this.setAcceptAllFileFilterUsed(false);
		final FileFilter extensionFilter = new FileFilter() {

			@Override
			public String getDescription() {
				if (extension.startsWith(".")) {
					return "*" + extension;
				} else {
					return "*." + extension;
				}
			};

			@Override
			public boolean accept(File f) {
				// Directories are accepted so the user can still navigate. Matching ignores case,
				// so "A.TXT" passes the "txt" filter.
				if (f.isDirectory() || f.getAbsolutePath().toLowerCase().endsWith(extension.toLowerCase())) {
					return true;
				}
				return false;
			}
		};

		this.setFileFilter(extensionFilter);

		this.addPropertyChangeListener(JFileChooser.DIRECTORY_CHANGED_PROPERTY, new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {

			}
		});

		this.addPropertyChangeListener(JFileChooser.FILE_FILTER_CHANGED_PROPERTY, new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {

				FileFilter selectedFilter = GPRFileChooserDialog.this.getFileFilter();
				if (selectedFilter != null) {

					// Any other filter is removed, an error is shown, and the previous all-files
					// filter or the extension filter is restored.
					if (selectedFilter == extensionFilter
							|| selectedFilter.getDescription().compareToIgnoreCase(Messages.getMessage(151092)) == 0) {
						return;
					}
					FileFilter oldfilter = null;
					if (evt.getOldValue() != null) {
						oldfilter = (FileFilter) evt.getOldValue();
					}

					GPRFileChooserDialog.this.removeChoosableFileFilter(selectedFilter);

					JOptionPane.showMessageDialog(GPRFileChooserDialog.this.callerComponent,
							Messages.getMessage(150762), Messages.getMessage(150198),
							JOptionPane.ERROR_MESSAGE);

					if (oldfilter != null && oldfilter.getDescription().compareToIgnoreCase(Messages.getMessage(151092)) == 0) {
						GPRFileChooserDialog.this.setFileFilter(oldfilter);
					} else {
						GPRFileChooserDialog.this.setFileFilter(extensionFilter);
					}
				} else if (evt.getOldValue() != null) {
					FileFilter oldfilter = (FileFilter) evt.getOldValue();
					if (evt.getNewValue() == null
							&& oldfilter.getDescription().compareToIgnoreCase(Messages.getMessage(151092)) == 0) {
						// oldValue is all file types, newValue is null, set back filter
						GPRFileChooserDialog.this.setFileFilter(oldfilter);
					}
				}

			}
		});
	}

	/**
	 * Side effects: the folder is saved under the caller key, and trailing spaces are trimmed from
	 * the name. The extension is appended when it is missing, whatever its case; for example "run"
	 * with "csv" becomes "run.csv", and "run.CSV" stays as it is.
	 */
	@Override
	public File getSelectedFile() {

		File file = super.getSelectedFile();
		if (file != null) {
			if (file.isDirectory()) {
				recentPath.put(caller, file.getAbsolutePath());
			} else if (file.getParentFile() != null) {
				file = new File(file.getParentFile(),file.getName().trim());
				recentPath.put(caller, file.getParentFile().getAbsolutePath());
			}
			if (extension != null && !extension.startsWith(".")) {
				if (!file.getAbsolutePath().toLowerCase().endsWith(("." + extension).toLowerCase())) {
					file = new File(file.getAbsolutePath() + "." + extension);
				}
			} else {
				// An extension given with its leading dot is appended as it stands, so "run" with
				// ".csv" becomes "run.csv".
				if (extension == null || file.getAbsolutePath().toLowerCase().endsWith(extension.toLowerCase())) {

				} else {
					file = new File(file.getAbsolutePath() + extension);
				}

			}
		}

		return file;
	}

	/**
	 * Only the first selected file's folder is recorded.
	 */
	public File[] getSelectedFiles() {

		File[] file = super.getSelectedFiles();
		if (file != null && file.length > 0 && file[0] != null) {
			if (file[0].isDirectory()) {
				recentPath.put(caller, file[0].getAbsolutePath());
			} else if (file[0].isFile()) {
				recentPath.put(caller, file[0].getParentFile().getAbsolutePath());
			}
		}
		return file;
	}

	/**
	 * Shows an open dialog and only accepts the selection once the selected file exists.
	 * 
	 * @param parent
	 *            the parent component of the dialog
	 * @return the return state of dialog: CANCEL_OPTION or APPROVE_OPTION
	 */
	public int showCustomOpenDialog(Component parent) {
		// The dialog reopens until an existing file is approved. Dismissing it returns
		// CANCEL_OPTION.
		while (super.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
			if (getSelectedFile().exists()) {
				return JFileChooser.APPROVE_OPTION;
			}
		}
		return JFileChooser.CANCEL_OPTION;
	}

	/**
	 * Every directory change, including the defaults set in the constructors, overwrites the
	 * remembered path for this caller.
	 */
	@Override
	public void setCurrentDirectory(File dir) {
		if (dir != null)
			recentPath.put(caller, dir.getAbsolutePath());

		super.setCurrentDirectory(dir);
	}

	@Override
	public int showOpenDialog(Component parent) {
		while (super.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
			File selectedFile = getSelectedFile();
			if (selectedFile.exists()) {
				return JFileChooser.APPROVE_OPTION;
			} 
		}
		return JFileChooser.CANCEL_OPTION;
	}

	@Override
	public void approveSelection() {
		File f = getSelectedFile();
		// On open dialogs the chooser stays up and shows an error when the file is missing. Save
		// dialogs pass straight through.
		if (f.exists() == false && getDialogType() == OPEN_DIALOG) {
			JOptionPane.showMessageDialog(this, Messages.applyPattern(151438, new Object[]{f.getName()}),
					Messages.getMessage(150198), JOptionPane.ERROR_MESSAGE);

		} else {
			super.approveSelection();
		}
	}

	/**
	 * Shows a save dialog and keeps it open until a valid, writable and unlocked target file is chosen.
	 * 
	 * @param parent
	 *            the parent component of the dialog
	 * @return the return state of dialog: CANCEL_OPTION or APPROVE_OPTION
	 * 
	 */
	public int showCustomSaveDialog(Component parent) {

		// Each check failure loops back and reopens the dialog. Checks: overwrite confirmation,
		// parent folder existence, writability using a temporary file, lock state, then name
		// characters.
		while (super.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
			File file = getSelectedFile();
			String filepath = null;
			File tempfile = null;
			if (file.exists()) {
				if (JOptionPane.showConfirmDialog(parent, Messages.getMessage(150559), Messages.getMessage(150487),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
					continue;
				}
			}

			if (!file.getParentFile().exists()) {
				JOptionPane.showMessageDialog(parent,
						file.toString().replaceFirst("\\.[^.]*$", "") + "\n" + Messages.getMessage(151013),
						Messages.getMessage(150726), JOptionPane.ERROR_MESSAGE);
				continue;
			}
			// check that the folder is writable
			filepath = file.getParentFile().getPath();
			try {
				// The probe file is created and deleted straight away. Any IOException, whatever
				// the system's message, counts as not writable.
				tempfile = new File(filepath + "//" + "tmp" + System.currentTimeMillis() + ".tmp");
				tempfile.createNewFile();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(parent, filepath + "\n" + Messages.getMessage(151026),
						Messages.getMessage(151027), JOptionPane.ERROR_MESSAGE);
				continue;
			}
			if (tempfile.exists()) {
				tempfile.delete();
			}

			if (file.exists()) {
				boolean isFileLocked = SCFileLock.isFileLocked(file);
				if (isFileLocked) {
					JOptionPane.showMessageDialog(parent, Messages.getMessage(150459));
					continue;
				}
			}

			// The name is checked with the extension, if any, and every dot removed. A name that
			// becomes empty gets its own error message.
			String name = extension == null ? file.getName() : file.getName().replace(extension, "");
			if (name.contains(".")) {
				name = name.replace(".", "");
			}
			boolean status = GenePanelUtility.checkSpecialCharsInName(name);
			if (!status) {
				return JFileChooser.APPROVE_OPTION;
			} else if (name.isEmpty()) {
				JOptionPane.showMessageDialog(parent, Messages.getMessage(150763), Messages.getMessage(150198),
						JOptionPane.ERROR_MESSAGE);
				continue;
			}
			String str = GenePanelUtility.getSpeacialCharsInName(name);
			JOptionPane.showMessageDialog(parent, Messages.getMessage(150762) + str,
					Messages.getMessage(150198), JOptionPane.ERROR_MESSAGE);
		}
		return JFileChooser.CANCEL_OPTION;
	}

	public boolean loadData(Context context) {
		return true;
	}
}
