/*
 * Base classes for application windows: a modal dialog, which subclasses fill in through init, and
 * a frame. Both carry the same application icon and a loadData hook that reports success by
 * default. Each dialog constructor picks a different owner and position, but all of them set the
 * size to 600 by 500.
 */
package com.telvizo.genepanel.ui.dialog;

import com.telvizo.cgh.ui.components.GPRIcon;
import com.telvizo.cgh.ui.util.SureCallViewUtils;
import com.telvizo.framework.component.IGPRBaseComponent;
import com.telvizo.framework.main.MainApp;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.apache.commons.chain.Context;

public abstract class GPRDialog extends JDialog implements IGPRBaseComponent {

    private static final long serialVersionUID = 1L;

    public abstract void init();

    public GPRDialog() {
        // The main application frame owns the dialog, and a null location centers it on the screen
        // instead of over the owner.
        super(MainApp.mainFrame);
        setModal(true);
        setSize(600, 500);
        setLocationRelativeTo(null);
        setIconImage(new ImageIcon(GPRIcon.class.getResource("jideIcons/surecall.png")).getImage());
    }

    /**
     * Construct a dialog that use the given dialog as dialog's parent
     */
    public GPRDialog(JDialog parentDialog) {
        super(parentDialog);
        setModal(true);
        setSize(600, 500);
        // Positions this dialog over the parent dialog that owns it, not centered on the screen.
        setLocationRelativeTo(parentDialog);
        setIconImage(new ImageIcon(GPRIcon.class.getResource("jideIcons/surecall.png")).getImage());
    }

    /**
     * Construct a modal dialog owned by the frame found by the given name
     */
    public GPRDialog(String dialogOwnerName) {
        // The owner frame is looked up twice by the same name. The dialog is created modal with
        // an empty title.
        super(SureCallViewUtils.getDialogOwnerFrame(dialogOwnerName), "", true);
        Component parentComponet = SureCallViewUtils.getDialogOwnerFrame(dialogOwnerName);
        // Copies the owner's component orientation, such as right-to-left, so the dialog's layout
        // matches its owner.
        setComponentOrientation(parentComponet.getComponentOrientation());
        setSize(600, 500);
        setLocationRelativeTo(parentComponet);
        setIconImage(new ImageIcon(GPRIcon.class.getResource("jideIcons/surecall.png")).getImage());
    }

    /**
     * Close this dialog
     */
    public void close() {
        this.dispose();
    }

    /**
     * The default reports success without reading the context; subclasses that need data replace
     * it.
     */
    public boolean loadData(Context context) {
        return true;
    }

    @Override
    protected JRootPane createRootPane() {
        JRootPane rp = new JRootPane();

        KeyStroke keyStroke = KeyStroke.getKeyStroke("ESCAPE");
        Action escape = new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent ae) {
                GPRDialog.this.dispose();
            }
        };
        InputMap inputMap = rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(keyStroke, "ESCAPE");
        rp.getActionMap().put("ESCAPE", escape);

        return rp;
    }
}
