/*
 * Application frame that shows the application icon and offers a loadData hook that reports
 * success without using its context.
 */
package com.telvizo.genepanel.ui.dialog;

import com.telvizo.cgh.ui.components.GPRIcon;
import com.telvizo.framework.component.IGPRBaseComponent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.commons.chain.Context;

public class GPRFrame extends JFrame implements IGPRBaseComponent {

    /** Generated serial version ID */
    private static final long serialVersionUID = 672252513509042457L;

    public GPRFrame() {
        super();
        setIconImage(new ImageIcon(GPRIcon.class.getResource("jideIcons/surecall.png")).getImage());
    }

    /**
     * Load data
     */
    public boolean loadData(Context context) {
        return true;
    }
}
