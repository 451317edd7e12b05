/*
 * Checks smart selection in WorkflowWizardFileChooserDialog. Choosing one read file makes the
 * chooser select every file in its folder that belongs to the same set, sorted by name, and fire
 * SelectedFilesChangedProperty with that set. Before each test the folder is filled afresh with a
 * set of R1, R2 and I1 files, a lone R1 file, and a text file with R1 in its name.
 */
package com.telvizo.genepanel.ui.dialog;

import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * With smart selection, one read file selects the set of files that belong with it.
 */
class WorkflowWizardFileChooserDialogTest {

    @TempDir
    Path folder;

    private File file(String name) {
        return new File(folder.toFile(), name);
    }

    /** The chooser's own event of the same name comes first; the set's comes last. */
    private static PropertyChangeEvent last(List<PropertyChangeEvent> changes) {
        return changes.get(changes.size() - 1);
    }

    /** A chooser with smart selection in the folder of read files, its changes noted. */
    private WorkflowWizardFileChooserDialog smartChooserInFolder(List<PropertyChangeEvent> changes) throws Exception {
        // The second argument turns smart selection on. The I1 file stays out of the set until
        // setSmartSelectionEnabled is called with a second true, as the third test does.
        WorkflowWizardFileChooserDialog chooser = callOnEdt(() -> new WorkflowWizardFileChooserDialog("wizard", true, false));
        chooser.addPropertyChangeListener("SelectedFilesChangedProperty", changes::add);
        onEdt(() -> chooser.setCurrentDirectory(folder.toFile()));
        return chooser;
    }

    @BeforeEach
    void readFiles() throws Exception {
        // "R1notes.txt" has R1 in its name but is never pulled into a set, and "s2_R1.fastq" has
        // no R2 partner.
        for (String name : new String[] {"s1_L001_R1_001.fastq", "s1_L001_R2_001.fastq", "s1_L001_I1_001.fastq",
                        "s2_R1.fastq", "R1notes.txt"}) {
            Files.createFile(folder.resolve(name));
        }
    }

    @Test
    void oneReadFileSelectsItsSetAndFiresTheChange() throws Exception {
        List<PropertyChangeEvent> changes = new ArrayList<>();
        WorkflowWizardFileChooserDialog chooser = smartChooserInFolder(changes);
        // Choosing R2 alone selects R1 and R2, sorted by name so R1 comes first. getSelectedFile
        // then returns R1, and the last event carries the same pair.
        onEdt(() -> chooser.setSelectedFiles(new File[] {file("s1_L001_R2_001.fastq")}));

        File[] pair = {file("s1_L001_R1_001.fastq"), file("s1_L001_R2_001.fastq")};
        assertArrayEquals(pair, chooser.getSelectedFiles());
        assertArrayEquals(pair, (File[]) last(changes).getNewValue());
        assertEquals(pair[0], chooser.getSelectedFile());
    }

    @Test
    void theSetIsSelectedInTheFolderTheChooserOpensIn() throws Exception {
        // A plain chooser under "opening" sets the folder, and a new chooser with that name opens
        // there, so the set is found without setting the folder again.
        onEdt(() -> new WorkflowWizardFileChooserDialog("opening").setCurrentDirectory(folder.toFile()));
        WorkflowWizardFileChooserDialog chooser = callOnEdt(() -> new WorkflowWizardFileChooserDialog("opening", true, false));
        onEdt(() -> chooser.setSelectedFiles(new File[] {file("s1_L001_R2_001.fastq")}));
        assertArrayEquals(new File[] {file("s1_L001_R1_001.fastq"), file("s1_L001_R2_001.fastq")}, chooser.getSelectedFiles());
    }

    @Test
    void indexReadsJoinOnlyWithBarcodesAndAnUnpairedFileStaysAlone() throws Exception {
        WorkflowWizardFileChooserDialog chooser = smartChooserInFolder(new ArrayList<>());
        // With the second flag true, the I1 file joins the set, in the order I1, R1, R2.
        onEdt(() -> chooser.setSmartSelectionEnabled(true, true));
        onEdt(() -> chooser.setSelectedFiles(new File[] {file("s1_L001_R1_001.fastq")}));
        assertArrayEquals(new File[] {file("s1_L001_I1_001.fastq"), file("s1_L001_R1_001.fastq"), file("s1_L001_R2_001.fastq")},
                        chooser.getSelectedFiles());

        // s2_R1.fastq has no partner, so it is selected alone.
        onEdt(() -> chooser.setSelectedFiles(new File[] {file("s2_R1.fastq")}));
        assertArrayEquals(new File[] {file("s2_R1.fastq")}, chooser.getSelectedFiles());
    }

    @Test
    void anEmptyChoiceClearsAndWithoutSmartSelectionTheChoiceIsKept() throws Exception {
        List<PropertyChangeEvent> changes = new ArrayList<>();
        WorkflowWizardFileChooserDialog smart = smartChooserInFolder(changes);
        onEdt(() -> smart.setSelectedFiles(new File[] {file("s1_L001_R1_001.fastq")}));
        // An empty array clears the selection, and the set's event carries null rather than an
        // empty array.
        onEdt(() -> smart.setSelectedFiles(new File[0]));
        assertEquals(0, smart.getSelectedFiles().length);
        assertNull(last(changes).getNewValue());

        // Without smart selection, the chooser keeps exactly the file chosen.
        WorkflowWizardFileChooserDialog plain = callOnEdt(() -> new WorkflowWizardFileChooserDialog("wizard"));
        onEdt(() -> plain.setMultiSelectionEnabled(true));
        onEdt(() -> plain.setCurrentDirectory(folder.toFile()));
        onEdt(() -> plain.setSelectedFiles(new File[] {file("s1_L001_R1_001.fastq")}));
        assertArrayEquals(new File[] {file("s1_L001_R1_001.fastq")}, plain.getSelectedFiles());
    }
}
