/*
 * Folder chooser that remembers the last chosen folder per caller key in the user-settings map. It
 * starts in the working directory, or in the folder remembered for the caller when one exists.
 */
package com.telvizo.genepanel.ui.dialog;

import com.telvizo.framework.main.MainApp;
import com.jidesoft.swing.FolderChooser;

import java.io.File;
import java.util.HashMap;

public class GPRFolderChooserDialog extends FolderChooser {
    String default_path = System.getProperty("user.dir");
    static HashMap<String, String> recentPath = MainApp.getLocalUserSetting();
    String caller;

    public GPRFolderChooserDialog() {
    }

    public GPRFolderChooserDialog(String caller) {
        this.caller = caller;
        String path = GPRFileChooserDialog.recentPath.get(this.caller);

        // set default folder
        this.setCurrentDirectory(new File(default_path));
        // set previous selected folder
        if (path != null)
            this.setCurrentDirectory(new File(path));
        this.setAcceptAllFileFilterUsed(false);
    }

    @Override
    public File getSelectedFile() {
        // Returns the chosen folder rather than a file, and records it under the caller key
        // whenever one is chosen.
        File file = super.getSelectedFolder();
        if (file != null) {
            recentPath.put(caller, file.getAbsolutePath());
        }
        return file;
    }
}
