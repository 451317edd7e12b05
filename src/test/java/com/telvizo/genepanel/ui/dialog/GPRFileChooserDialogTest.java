/*
 * Checks GPRFileChooserDialog and GPRFolderChooserDialog, which remember the last folder for each
 * caller name and share that memory. Modal choosers are opened later on the event thread through
 * open() and driven with approve(), and their message boxes are answered with answerOptionPane.
 * This way each step of a save or an open can be checked in turn until the chooser returns
 * APPROVE_OPTION. Each test uses its own caller names, since the remembered folders outlive a
 * single chooser.
 */
package com.telvizo.genepanel.ui.dialog;

import static com.telvizo.SwingTestSupport.answerOptionPane;
import static com.telvizo.SwingTestSupport.awaitInDialog;
import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.onEdt;
import static com.telvizo.SwingTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvizo.genepanel.utility.Messages;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file and folder choosers that remember the last folder of each caller.
 */
class GPRFileChooserDialogTest {

    @TempDir
    Path folder;

    /**
     * A caller with no remembered folder opens in the working directory.
     */
    private static final File WORKING_DIRECTORY = new File(System.getProperty("user.dir"));

    /** Opens the chooser's dialog later on the event thread; the future gives what it returns. */
    private static CompletableFuture<Integer> open(Callable<Integer> show) {
        // The show call blocks until the modal chooser closes, so it runs from invokeLater, and
        // the future carries its return value or its exception back to the test.
        CompletableFuture<Integer> result = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                result.complete(show.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }

    /** Waits for the chooser's dialog and approves the file in it, as its approve button does. */
    private static void approve(JFileChooser chooser, File file) throws Exception {
        waitUntil("the chooser", chooser::isShowing);
        // The chooser on show must be the one under test, found inside the open dialog.
        assertTrue(awaitInDialog(JFileChooser.class) == chooser);
        // This runs later rather than waiting on the event thread, because approving may open a
        // modal message box that blocks until it is answered.
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    @Test
    void eachCallerGetsItsLastFolderBack() throws Exception {
        GPRFileChooserDialog chooser = callOnEdt(() -> new GPRFileChooserDialog("firstCaller"));
        assertEquals(WORKING_DIRECTORY, chooser.getCurrentDirectory());
        onEdt(() -> chooser.setSelectedFile(new File(folder.toFile(), "chosen.txt")));
        // The return value is ignored: reading the selected file is what stores its folder for
        // "firstCaller".
        chooser.getSelectedFile();

        // A new chooser for the same caller opens in that folder, while a different caller still
        // gets the working directory.
        assertEquals(folder.toFile(), callOnEdt(() -> new GPRFileChooserDialog("firstCaller")).getCurrentDirectory());
        assertEquals(WORKING_DIRECTORY, callOnEdt(() -> new GPRFileChooserDialog("secondCaller")).getCurrentDirectory());
    }

    @Test
    void folderChooserSharesTheRememberedFolders() throws Exception {
        File chosen = Files.createDirectory(folder.resolve("chosen")).toFile();
        GPRFolderChooserDialog folderChooser = callOnEdt(() -> new GPRFolderChooserDialog("folderCaller"));
        // A folder chosen in the folder chooser is remembered as the folder itself, not its
        // parent, and the file chooser for the same caller opens there too.
        onEdt(() -> folderChooser.setSelectedFolder(chosen));
        assertEquals(chosen, folderChooser.getSelectedFile());

        assertEquals(chosen, callOnEdt(() -> new GPRFileChooserDialog("folderCaller")).getCurrentDirectory());
        assertEquals(chosen, callOnEdt(() -> new GPRFolderChooserDialog("folderCaller")).getCurrentDirectory());
    }

    @Test
    void extensionIsAppendedWithOrWithoutItsDotUnlessPresentInAnyCase() throws Exception {
        // Each row gives a name, an extension and the expected result. A leading dot on the
        // extension is accepted, and trailing spaces on the name are dropped. An extension already
        // present, in any case, is kept as written rather than added again.
        for (String[] nameExtensionAndResult : new String[][] {{"run", "csv", "run.csv"}, {"run", ".csv", "run.csv"},
                        {"run.csv  ", "csv", "run.csv"}, {"run.CSV", "csv", "run.CSV"}, {"run.CSV", ".csv", "run.CSV"}}) {
            GPRFileChooserDialog chooser = callOnEdt(() -> new GPRFileChooserDialog("c", "", nameExtensionAndResult[1]));
            onEdt(() -> chooser.setSelectedFile(new File(folder.toFile(), nameExtensionAndResult[0])));
            assertEquals(nameExtensionAndResult[2], chooser.getSelectedFile().getName());
        }
    }

    @Test
    void openAcceptsOnlyAnExistingFile() throws Exception {
        File existing = Files.createFile(folder.resolve("present.txt")).toFile();
        GPRFileChooserDialog chooser = callOnEdt(() -> new GPRFileChooserDialog("openCaller"));
        CompletableFuture<Integer> result = open(() -> chooser.showCustomOpenDialog(null));

        // A missing file gets message 151438 with the file's name, and after OK the chooser stays
        // open for another choice.
        approve(chooser, new File(folder.toFile(), "missing.txt"));
        assertEquals(Messages.applyPattern(151438, new Object[] {"missing.txt"}), answerOptionPane(JOptionPane.OK_OPTION));
        approve(chooser, existing);
        assertEquals(JFileChooser.APPROVE_OPTION, (int) result.get());
        assertEquals(existing, chooser.getSelectedFile());
    }

    @Test
    void saveChecksOverwriteFolderLockAndName() throws Exception {
        File existing = Files.createFile(folder.resolve("existing.csv")).toFile();
        GPRFileChooserDialog chooser = callOnEdt(() -> new GPRFileChooserDialog("saveCaller", "report", "csv"));
        CompletableFuture<Integer> result = open(() -> chooser.showCustomSaveDialog(null));

        // Choosing an existing file asks whether to overwrite it with message 150559; answering NO
        // keeps the chooser open.
        approve(chooser, existing);
        assertEquals(Messages.getMessage(150559), answerOptionPane(JOptionPane.NO_OPTION));

        // A file in a folder that does not exist gets a message ending with text 151013.
        approve(chooser, new File(folder.toFile(), "missing/report.csv"));
        assertTrue(answerOptionPane(JOptionPane.OK_OPTION).endsWith(Messages.getMessage(151013)));

        // While this test holds a lock on the file, answering YES to overwrite leads to message
        // 150459, and the chooser stays open.
        try (RandomAccessFile file = new RandomAccessFile(existing, "rw"); FileLock lock = file.getChannel().lock()) {
            approve(chooser, existing);
            assertEquals(Messages.getMessage(150559), answerOptionPane(JOptionPane.YES_OPTION));
            assertEquals(Messages.getMessage(150459), answerOptionPane(JOptionPane.OK_OPTION));
        }

        // Message 150762 is followed by the characters that are not allowed, in the order they
        // occur in the name.
        approve(chooser, new File(folder.toFile(), "bad#name?.csv"));
        assertEquals(Messages.getMessage(150762) + "#?", answerOptionPane(JOptionPane.OK_OPTION));

        // A name made only of the extension gets message 150763.
        approve(chooser, new File(folder.toFile(), ".csv"));
        assertEquals(Messages.getMessage(150763), answerOptionPane(JOptionPane.OK_OPTION));

        // Spaces are allowed in the name, and the missing ".csv" is added to the chosen file.
        approve(chooser, new File(folder.toFile(), "good name"));
        assertEquals(JFileChooser.APPROVE_OPTION, (int) result.get());
        assertEquals(new File(folder.toFile(), "good name.csv"), chooser.getSelectedFile());
    }

    @Test
    void saveWithoutAnExtensionApprovesAGoodName() throws Exception {
        // With no extension given, a plain name such as "notes" passes the save checks.
        GPRFileChooserDialog chooser = callOnEdt(() -> new GPRFileChooserDialog("plainSaveCaller"));
        CompletableFuture<Integer> result = open(() -> chooser.showCustomSaveDialog(null));
        approve(chooser, new File(folder.toFile(), "notes"));
        assertEquals(JFileChooser.APPROVE_OPTION, (int) result.get());
    }
}
