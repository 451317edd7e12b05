/*
 * Swing panel that places a main component and a small status marker side by side in a
 * GridBagLayout. The main component sits in column 0 and stretches horizontally; the marker sits
 * in column 1 at the east edge. The marker is a JLabel with a JIDE predefined overlay icon chosen
 * by the NONE to ATTENTION codes, or an empty label. The setters remove the previous child before
 * adding the new one, and revalidate only when the panel has a parent. The three-argument
 * constructor installs the grid layout itself; after the empty constructor, callers must set that
 * layout for the grid placement to apply.
 */
package com.telvizo.cgh.ui.components;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GPROverlayable extends JPanel{

	private static final long serialVersionUID = -3958835790627952141L;
    private JComponent actualComponent = null;
    private JComponent overlayComponent = null; 
    
    /**
     * Overlay type codes used by both overlay methods; any other value falls back to an empty
     * label, as NONE does.
     */
    public static final int NONE = 0;
    public static final int CORRECT = 1;
    public static final int INFO = 2;
    public static final int QUESTION = 3;
    public static final int ATTENTION = 4;
    
    /**
     * Builds a new label on each call; it is not stored until it is passed to setOverlayComponent.
     */
    public JComponent getOverlayComponent(int overlayType){
		JLabel overlay = null;
    	
		switch(overlayType)
    	{
    		case NONE:	 overlay = new JLabel();
    		             break;
    		case CORRECT:overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_correct.png")); 
		                 break;
		    case INFO:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png")); 
		                 break;
		    case QUESTION:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_question.png")); 
		                 break;
		    case ATTENTION:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png")); 
		                 break;              
		    default: overlay = new JLabel(); 
		             break;             
        }                      
    	return overlay;
    }
    
    /**
     * Picks the icon as getOverlayComponent does, then installs the label with the tooltip and
     * shows it. For example, INFO puts the info icon in column 1.
     */
    public void setOverlayVisible(int overlayType,String tooltip){
		JLabel overlay = null;
    	
		switch(overlayType)
    	{
    		case NONE:	 overlay = new JLabel();
    		             break;
    		case CORRECT:overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_correct.png")); 
		                 break;
		    case INFO:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png")); 
		                 break;
		    case QUESTION:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_question.png")); 
		                 break;
		    case ATTENTION:   overlay = new JLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png")); 
		                 break;              
		    default: overlay = new JLabel(); 
		             break;             
        }                      
		setOverlayComponent(overlay, tooltip);
		setOverlayVisible(true);
    }
    
    public GPROverlayable(){
    	super();
    }
    
    public GPROverlayable(JComponent actualComponent,int overlayType,String tooltip){
		super();
		setLayout(new GridBagLayout());
	    setActualComponent(actualComponent);
	    // Must run before setOverlayVisible, which reads overlayComponent.
	    setOverlayComponent(getOverlayComponent(overlayType),tooltip);
	    setOverlayVisible(true);
	    // Non-opaque, so the parent's background shows through.
	    setOpaque(false);
	  
	}

	public JComponent getOverlayComponent() {
		return overlayComponent;
	}

	public void setOverlayComponent(JComponent overlayComponent,String tooltip) {
		// Removing the old marker first keeps a single component in column 1.
		if (this.overlayComponent != null) {
			remove(this.overlayComponent);
		}
			this.overlayComponent = overlayComponent;
			// A null or empty tooltip leaves the new component's existing tooltip as it was.
			if(tooltip!=null && !tooltip.isEmpty())
			{
				this.overlayComponent.setToolTipText(tooltip);
			}
			add(this.overlayComponent, new GridBagConstraints(1, 0, 1, 1, 0.0,
					0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(5, 5, 5, 5), 0, 0));
			Container parent = getParent();
			// When the panel has no parent yet, layout is left to the container it is later added
			// to.
			if (parent != null) {
				invalidate();
				parent.validate();
				// Only this setter repaints; setActualComponent relies on validate alone.
				repaint();
			}
	}

	public JComponent getActualComponent() {
		return actualComponent;
	}

	public void setActualComponent(JComponent actualComponent) {
		if (this.actualComponent != null) {
			remove(this.actualComponent);
		}
		this.actualComponent = actualComponent;
		add(this.actualComponent, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		Container parent = getParent();
		if (parent != null) {
			invalidate();
			parent.validate();
		}
	}

	/**
	 * Requires an overlay component to be set first; after the empty constructor, none exists
	 * until setOverlayComponent runs.
	 */
	public void setOverlayVisible(boolean visible) {
		overlayComponent.setVisible(visible);
	}
	
}
