/*
 * Builds a panel for the trailing end of the tab row that shows a right-aligned help label, with
 * an optional background image stretched behind it. Both constructors build the same label, wire
 * its mouse handling through listeners and place it in a single GridBag cell. Only the URL
 * constructor reads the image and adds the bottom border. The image is kept in a static field, so
 * all instances share the last one read, and paintComponent draws it only on instances whose
 * isImageVisible flag is still set.
 */
package com.telvizo.genepanel.ui.view;

import com.telvizo.cgh.ui.components.GPRIcon;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;
import com.telvizo.genepanel.help.HelpEngine;
import com.telvizo.genepanel.utility.Messages;
import com.jidesoft.swing.PartialLineBorder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

/**
 * This class configures help button in tab panel
 *
 */
public class HelpUIResource extends JPanel implements UIResource {

    private static final long serialVersionUID = 1L;
    /**
     * Shared by every instance: each URL constructor call replaces it, and it stays null until a
     * read returns an image.
     */
    private static BufferedImage subMenuBaseImage;
    /**
     * Cleared by the size-only constructor, so that instance never paints the shared image, even
     * after another instance has loaded it.
     */
    private boolean isImageVisible = true;
    private JLabel helpLabel;

    public JLabel getHelpLabel() {
        return helpLabel;
    }

    public HelpUIResource(URL resource, Dimension preferedSize) {
        // Any exception here, such as a missing icon resource, is only printed. The size and
        // border below are still applied, so the panel can appear without its label or its image.
        try {
            setOpaque(false);
            setLayout(new GridBagLayout());
            // getResource resolves the path relative to GPRIcon's package. If it returns null, the
            // ImageIcon constructor throws and the catch skips the rest of the setup.
            helpLabel = new JLabel(Messages.getMessage(151071), new ImageIcon(GPRIcon.class.getResource("jideIcons/homePage/help.png")), SwingConstants.RIGHT);
            helpLabel.setVerticalAlignment(SwingConstants.TOP);
            helpLabel.setIconTextGap(1);
            listeners(helpLabel);
            // Weights of 1.0 give the single cell all spare space, and EAST with NONE keeps the
            // label at its natural size, pinned 8 pixels from the right edge.
            GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0);
            add(helpLabel, gridBagConstraints);
            // Read last, so that an image that cannot be read leaves the label in place.
            subMenuBaseImage = ImageIO.read(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setPreferredSize(preferedSize);
        setMaximumSize(preferedSize);
        setBorder(new PartialLineBorder(new Color(202, 200, 203), 1, PartialLineBorder.SOUTH));
    }

    public HelpUIResource(Dimension preferedSize) {
        isImageVisible = false;
        try {
            setOpaque(false);
            setLayout(new GridBagLayout());
            JLabel label = new JLabel(Messages.getMessage(151071), new ImageIcon(GPRIcon.class.getResource("jideIcons/homePage/help.png")), SwingConstants.RIGHT);
            label.setVerticalAlignment(SwingConstants.TOP);
            helpLabel = label;
            label.setIconTextGap(1);
            listeners(label);
            GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0);
            add(label, gridBagConstraints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setPreferredSize(preferedSize);
        setMaximumSize(preferedSize);
    }

    /**
     * On release, opens help for whichever tab GPRPanel reports as selected at that moment, and
     * prints any failure instead of letting it reach the event thread. On enter and exit, switches
     * the label's cursor between the hand and the default cursor.
     */
    private void listeners(JLabel label) {
        label.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent me) {
                super.mouseReleased(me);
                try {
                    HelpEngine.openHelp(GPRPanel.getCurrentlySelectedTab());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void mouseExited(MouseEvent me) {
                super.mouseExited(me);
                ((JLabel) me.getSource()).setCursor(Cursor.getDefaultCursor());
            }

            public void mouseEntered(MouseEvent me) {
                super.mouseEntered(me);
                ((JLabel) me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        });
    }

    /**
     * Does not call super, so nothing is filled on this non-opaque panel. The image, when present
     * and visible, is scaled to the panel's full current width and height.
     */
    @Override
    public void paintComponent(Graphics graphics) {
        if ((subMenuBaseImage != null) && isImageVisible) {
            graphics.drawImage(subMenuBaseImage, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
