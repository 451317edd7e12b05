package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.utility.Messages;
import com.telvizo.genepanel.utility.PipelineUtil;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.tooltip.BalloonShape;
import com.jidesoft.tooltip.BalloonTip;
import com.jidesoft.tooltip.ShadowSettings;
import com.jidesoft.tooltip.shadows.DropShadow;
import com.jidesoft.tooltip.shadows.LeftBottomDrop;
import com.jidesoft.tooltip.shapes.RoundedRectangularBalloonShape;

import de.centigrade.agilentlaf.support.AgilentLafControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows a balloon tip for a component after a delay that it waits on its own thread.
 */
public class SCBalloonTipBox extends Thread implements Runnable, KeyListener
{
	/**
	 * Default delay for ballon tip.
	 */
	public static final int DEFAULT_DELAY_FOR_BALLOON_TIP = PipelineUtil.getIntProperty("DEFAULT_DELAY_FOR_BALLOON_TIP", 2000);

	/**
	 * Delay for filter ballon tip.
	 */
	public static final int DELAY_FOR_FILTER_BALLOON_TIP = PipelineUtil.getIntProperty("DELAY_FOR_FILTER_BALLOON_TIP", 5000);

	/**
	 * Default size of the scroll pane.
	 */
	public static final Dimension DEFAULT_SCROLL_PANE_SIZE = new Dimension(200, 50);

	/**
	 * Center position of the tooltip.
	 */
	public final static int CENTER = 0;
	/**
	 * Top tooltip position.
	 */
	public final static int TOP = 1;
	/**
	 * Left aligned tooltip position.
	 */
	public final static int LEFT = 2;
	/**
	 * Bottom tooltip position.
	 */
	public final static int BOTTOM = 3;
	/**
	 * Right aligned tooltip position.
	 */
	public final static int RIGHT = 4;

	private JComponent parentComp;
	private JPanel balloonTipContentPanel;
	private JScrollPane scrollPane;
	/**
	 * -1 means no position was given, so the balloon shape keeps its own default position.
	 */
	private int position = -1;
	private int delay;

	/**
	 * Values outside CENTER..RIGHT are ignored and the current position is kept.
	 */
	public void setPosition(int position)
	{
		if ((position >= CENTER) && (position <= RIGHT))
		{
			this.position = position;
		}
	}

	/**
	 * Zero or negative delays are ignored and the current delay is kept.
	 */
	public void setDelay(int delay)
	{
		if (delay > 0)
		{
			this.delay = delay;
		}
	}

	/**
	 * Uses no explicit position (-1), the default delay and no checkbox.
	 */
	public SCBalloonTipBox(JComponent comp, String ballonText)
	{
		this(comp, ballonText, -1, DEFAULT_DELAY_FOR_BALLOON_TIP, false);
	}

	public SCBalloonTipBox(JComponent comp, String ballonText, int delay)
	{
		this(comp, ballonText, -1, delay, false);
	}

	/**
	 * Creates a balloon tip for the component at the given balloon position, shown after the given delay.
	 * 
	 * @param comp
	 * @param ballonText
	 * @param position
	 * @param delay
	 */
	public SCBalloonTipBox(JComponent comp, String ballonText, int position, int delay)
	{
		this(comp, ballonText, position, delay, false);
	}
	
	/**
	 * Creates a balloon tip for the component at the given balloon position, shown after the given delay, optionally with a
	 * checkbox to stop showing it.
	 * 
	 * @param comp
	 * @param ballonText
	 * @param position
	 * @param delay
	 * @param displayCheckboxInBalloonTip
	 */
	public SCBalloonTipBox(JComponent comp, String ballonText, int position, int delay, boolean displayCheckboxInBalloonTip)
	{
		setParentComp(comp);
		setBalloonTipContentPanel(createBalloonTipContentPanel(ballonText, displayCheckboxInBalloonTip));

		// An out-of-range position leaves the field at -1, meaning the shape's default.
		if ((position >= CENTER) && (position <= RIGHT))
		{
			this.position = position;
		}

		// A delay of zero or less leaves the field at 0, so run() does not wait.
		if (delay > 0)
		{
			this.delay = delay;
		}
	}

	/**
	 * Builds the panel shown inside the balloon: the HTML text, plus an optional checkbox that
	 * turns these balloons off.
	 */
	private JPanel createBalloonTipContentPanel(String ballonText, Boolean showCheckBox)
	{
		final JPanel toolTipPanel = new JPanel();
		toolTipPanel.setLayout(new GridBagLayout());

		JEditorPane balloonTipText = new JEditorPane();
		balloonTipText.setContentType("text/html");
		balloonTipText.setEditable(false);
		balloonTipText.setText(ballonText);

		final JCheckBox balloonDisableCheckBox = new JCheckBox(Messages.getMessage(151674));
		
		balloonDisableCheckBox.addItemListener(new ItemListener()
         {
             // Any state change, checking or unchecking, stores the setting and empties the panel.
             public void itemStateChanged(ItemEvent evt)
             {
            	 //put a key entry locally for not showing checkbox
            	 MainApp.getLocalUserSetting().put("DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION", "false");
            	 toolTipPanel.removeAll();
            	 toolTipPanel.repaint();
            }
         });
		
		scrollPane = new JScrollPane(balloonTipText);
		
		AgilentLafControl.get().setStyle(scrollPane, ":bizlaf:NoBorders");

		// The height is taken from the text length, e.g. 52 characters give 200x50; text shorter
		// than 2 characters gives a negative height.
		scrollPane.setPreferredSize(new Dimension(200, ballonText.length() - 2));
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		toolTipPanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// Auto-unboxed, so a null Boolean throws NullPointerException; the constructors always
		// pass a primitive.
		if (showCheckBox)
		{
			toolTipPanel.add(balloonDisableCheckBox, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		}
	
		return toolTipPanel;
	}

	/**
	 * Overrides the height derived from the text length for both the scroll pane and the content
	 * panel.
	 */
	public void setSize(Dimension size)
	{
		scrollPane.setPreferredSize(size);
		getBalloonTipContentPanel().setPreferredSize(size);
	}
	
	/**
	 * Starts the thread, so show() may be called only once per instance; a second call throws
	 * IllegalThreadStateException.
	 */
	public void show()
	{
		start();
	}

	/**
	 * Waits, shows the balloon through a synthetic key press, waits again and then removes the
	 * listener. An interrupt only prints a stack trace and the steps go on.
	 */
	public void run()
	{
		try
		{
			sleep(delay);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		// The listener must be added before the dispatch so that this key press reaches
		// keyPressed().
		parentComp.addKeyListener(this);

		// a synthetic key press makes keyPressed() show the balloon
		final KeyEvent keyEvent = new KeyEvent(parentComp, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'Z');
		// dispatched on the Swing event thread, which builds and shows the balloon
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					parentComp.dispatchEvent(keyEvent);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			sleep(delay);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// keyPressed() has removed the listener already, unless the key press did not reach it.
		parentComp.removeKeyListener(this);
		
	}

	/**
	 * Builds and shows the balloon. A position of -1 keeps the shape's default position.
	 */
	@SuppressWarnings("unused")
	public void popupBalloonTipBox(final JPanel balloonTipContentPanel, final JComponent comp)
	{
		final BalloonTip balloonTip = new BalloonTip(balloonTipContentPanel)
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected void customizePopup(JidePopup popup)
			{
				super.customizePopup(popup);
				// exclude balloonTipContentPanel so key and mouse events are not consumed
				popup.addExcludedComponent(balloonTipContentPanel);
			}
		};

		ShadowSettings shadowSettings = balloonTip.getShadowSettings();
		shadowSettings.setColor(Color.BLACK); // set the color of the shadow
		shadowSettings.setOpacity(0.25f); // set the opacity of the shadow

		RoundedRectangularBalloonShape balloonShape = new RoundedRectangularBalloonShape();
		DropShadow dropShadow = new LeftBottomDrop();
		balloonShape.setArrowLeftRatio(.42);
		balloonShape.setArrowRightRatio(.48);
		balloonShape.setBalloonSizeRatio(.75);
		balloonShape.setCornerSize(4);

		if (position != -1)
		{
			balloonShape.setPosition(position);
		}

		balloonTip.setBalloonShape(balloonShape); // set the shape of the balloon

		dropShadow.setXOffset(40);
		dropShadow.setYOffset(40);
		dropShadow.setScale(0.1);
		if(comp != null)
		{
			// Anchors the balloon at the centre of the component.
			balloonTip.show(comp, comp.getWidth()/2, comp.getHeight()/2);
		}
		else
		{
			balloonTip.show();
		}

	}

	public void keyPressed(KeyEvent e)
	{
		// One balloon: the listener goes, so later key presses on the component open no more.
		getParentComp().removeKeyListener(this);
		popupBalloonTipBox(getBalloonTipContentPanel(), getParentComp());
	}
	public void keyTyped(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{

	}

	  public JComponent getParentComp()
	{
		return parentComp;
	}

	public void setParentComp(JComponent parentComp)
	{
		this.parentComp = parentComp;
	}

	public void setBalloonTipContentPanel(JPanel balloonTipContentPanel)
	{
		this.balloonTipContentPanel = balloonTipContentPanel;
	}

	public JPanel getBalloonTipContentPanel()
	{
		return balloonTipContentPanel;
	}
}
