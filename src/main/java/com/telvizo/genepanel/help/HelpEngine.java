package com.telvizo.genepanel.help;

import com.telvizo.genepanel.utility.Messages;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Shows the help document, one section for each tab, in a single help window.
 */
public class HelpEngine {

    private static HelpEngine helpEngine;

    private JFrame helpWindow;
    private JEditorPane helpPane;
    /** Names of the sections, as their anchors in the document give them. */
    private Set<String> topics = new HashSet<String>();
    private String topic;

    /**
     * One instance, so the whole program shares a single help window and topic set.
     */
    public static synchronized HelpEngine getInstance() {
        if (helpEngine == null) {
            helpEngine = new HelpEngine();
        }
        return helpEngine;
    }

    /**
     * Opens the help window at the section named by the key ("3|1"), else at the section of its main
     * menu part ("3"), else at the top.
     */
    public static void openHelp(String key) throws IOException {
        getInstance().show(key);
    }

    private void show(String key) throws IOException {
        // Built on the first call only; later calls reuse the window and the topics.
        if (helpWindow == null) {
            createHelpWindow();
        }
        // For example "3|1" gives "3". A key without '|' is its own main key, and a null key opens
        // at the top.
        String mainKey = key == null ? null : key.split("\\|")[0];
        // Kept in a field because the deferred scroll below reads it when it runs. Two quick calls
        // both scroll to the later topic.
        topic = topics.contains(key) ? key : topics.contains(mainKey) ? mainKey : null;
        helpWindow.setVisible(true);
        helpWindow.toFront();
        // Deferred so the scroll runs after the events queued by showing the window.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (topic != null) {
                    helpPane.scrollToReference(topic);
                } else {
                    helpPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
                }
            }
        });
    }

    private void createHelpWindow() throws IOException {
        helpPane = new JEditorPane();
        helpPane.setEditable(false);
        helpPane.setContentType("text/html");
        // The name is relative to this class's package. A missing resource gives null, and
        // readAllBytes then throws NullPointerException.
        try (InputStream in = HelpEngine.class.getResourceAsStream("help.html")) {
            helpPane.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Only <a name="..."> anchors become topics, as these are the names scrollToReference
        // finds.
        HTMLDocument.Iterator anchors = ((HTMLDocument) helpPane.getDocument()).getIterator(HTML.Tag.A);
        for (; anchors.isValid(); anchors.next()) {
            Object name = anchors.getAttributes().getAttribute(HTML.Attribute.NAME);
            if (name != null) {
                topics.add(name.toString());
            }
        }
        helpWindow = new JFrame(Messages.getMessage(151071));
        helpWindow.add(new JScrollPane(helpPane));
        helpWindow.setSize(600, 500);
        helpWindow.setLocationRelativeTo(null);
    }

    /**
     * @return the section the help window was last opened at, or null for the top
     */
    public String getTopic() {
        return topic;
    }
}
