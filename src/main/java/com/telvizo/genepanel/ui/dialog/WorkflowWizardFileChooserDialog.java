/*
 * Adds optional smart selection to the remembering file chooser. When it is enabled, each
 * directory change groups that directory's files into sets through ResolveFileNames, and picking a
 * file widens the selection to the whole set containing it. getSelectedFiles then returns a copy
 * of that widened selection. When it is disabled, every override simply defers to the parent
 * class. The barcode flag is passed to the grouping and changes which sets are built.
 */
package com.telvizo.genepanel.ui.dialog;

import com.telvizo.utils.ResolveFileNames;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

public class WorkflowWizardFileChooserDialog extends GPRFileChooserDialog {

    /** Serial ID */
    private static final long serialVersionUID = -8543187509244336148L;

    private ArrayList<ArrayList<File>> fileSets;
    private File[] selectedFiles;

    private boolean selectBarcodeFile;
    private boolean smartSelectionEnabled;

    public WorkflowWizardFileChooserDialog() {
        super();

    }

    public WorkflowWizardFileChooserDialog(Component callerComponent, String selectedFileName, String extension) {
        super(callerComponent, selectedFileName, extension);
    }

    public WorkflowWizardFileChooserDialog(String caller) {
        super(caller);
        selectBarcodeFile = false;
        smartSelectionEnabled = false;
    }

    public WorkflowWizardFileChooserDialog(String caller, boolean smartSelectionEnabled, boolean selectBarcodeFile) {
        super(caller);
        this.selectBarcodeFile = selectBarcodeFile;
        this.smartSelectionEnabled = smartSelectionEnabled;
        // Parent constructors call setCurrentDirectory while smartSelectionEnabled is still false,
        // so no sets exist yet. Reloading here, after the flags are assigned, builds them for the
        // starting directory.
        reloadFileSets(selectBarcodeFile);
    }

    public WorkflowWizardFileChooserDialog(String caller, String selectedFileName) {
        super(caller, selectedFileName);
    }

    public WorkflowWizardFileChooserDialog(String caller, String selectedFileName, String extension) {
        super(caller, selectedFileName, extension);

    }

    @Override
    public void setCurrentDirectory(File dir) {
        if (!smartSelectionEnabled) {// if smart selection is disabled
            // then just let the super do it
            // from here onwards
            super.setCurrentDirectory(dir);
        } else {
            // The parent call still records the directory under the caller key. If dir is null or
            // missing, the sets from the previous directory are kept.
            super.setCurrentDirectory(dir);
            if (dir != null && dir.exists()) {
                fileSets = ResolveFileNames.getFileSets(dir, false, selectBarcodeFile);

            }
        }
    }

    @Override
    public File[] getSelectedFiles() {
        // This is called in both branches so the parent still records the chosen folder, even
        // though smart mode then ignores its result.
        File[] superFiles = super.getSelectedFiles();

        if (!smartSelectionEnabled) {// if smart selection is disabled
            // then just let the super do it
            // from here onwards
            return superFiles;
        } else {
            File[] result = null;

            if (selectedFiles == null) {
                result = new File[0];
            } else {
                // A copy is returned, so a caller that changes the array does not change the
                // stored selection. An empty selection comes back as a zero-length array, never as
                // null.
                result = selectedFiles.clone();
            }

            return result;
        }

    }

    @Override
    public void setSelectedFiles(File[] files) {
        super.setSelectedFiles(files);

        if (!smartSelectionEnabled) {// if smart selection is disabled
            // then just let the super do it
            // from here onwards
            return;

        } else {
            File[] oldFiles = selectedFiles;

            // A null or empty array clears both the stored selection and the single selected file.
            if (files == null || files.length == 0) {
                files = null;
                selectedFiles = null;
                setSelectedFile(null);
            } else {
                if (fileSets != null) {
                    for (ArrayList<File> set : fileSets) {
                        // If a set holds files A and B and the user picks B, files becomes A, B
                        // and the selected file becomes A. Sets are checked against whatever
                        // files[0] holds at the time, and that can change after a match.
                        if (set.contains(files[0])) {
                            files = new File[set.size()];
                            for (int i = 0; i < set.size(); i++) {
                                files[i] = set.get(i);
                            }
                        }
                    }
                }
                
                // The copy keeps the stored selection separate from the caller's array.
                this.selectedFiles = files.clone();
                this.setSelectedFile(selectedFiles[0]);
            }

            // Listeners receive the widened array, or null after a clear, with the previous
            // selection as the old value.
            firePropertyChange("SelectedFilesChangedProperty", oldFiles, files);

        }

    }

    /**
     * Reloads the file sets of the current directory.
     * 
     * @param selectBarcodeFile
     */
    public void reloadFileSets(boolean selectBarcodeFile) {
        this.selectBarcodeFile = selectBarcodeFile;
        // Running setCurrentDirectory again on the current directory rebuilds the sets with the
        // new barcode flag, but only while smart selection is enabled.
        this.setCurrentDirectory(super.getCurrentDirectory());
    }

    public boolean isSmartSelectionEnabled() {
        return smartSelectionEnabled;
    }

    public void setSmartSelectionEnabled(boolean smartFuncEnabled, boolean selectBarcodeFile) {
        this.smartSelectionEnabled = smartFuncEnabled;
        // The flag is assigned first, so the reload that follows builds the sets only when smart
        // selection has just been enabled.
        this.reloadFileSets(selectBarcodeFile);
    }
}
