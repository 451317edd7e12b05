package com.telvizo.cgh.ui.components.graphicComponents.help;

import com.telvizo.cgh.ui.components.graphicComponents.SCBalloonTipBox;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JComponent;

/**
 * This class is used for registering various component in SureCall, the
 * component which are registered here will give help text on Ctrl+H.
 */
public class ContextHelper
{

	/**
	 * Soft references let an unused component be garbage collected while it is still registered;
	 * cleanup() removes the cleared keys.
	 */
	private HashMap<SoftReference<JComponent>, String[]> compList = new HashMap<SoftReference<JComponent>, String[]>();

	// since there is always only one instance of ContextHelper possible we will
	// make it a singleton
	private static ContextHelper contextHelper;

	/**
	 * Private, so instances come only from getInstance(), which registers a single global Ctrl+H
	 * dispatcher.
	 */
	private ContextHelper()
	{
		// register to listen Ctrl+H
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
		        .addKeyEventDispatcher(new KeyEventDispatcher()
			        {
				        public boolean dispatchKeyEvent(KeyEvent e)
				        {
					        // only the press, so that its release shows no second set of balloons
					        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_H
					                && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0)
					        {
						        triggerKeyEvent(e);
					        }

					        // Returning false lets the key event keep going to its normal target.
					        return false;
				        }
			        });
		// drop the entries of collected components once a minute
		new Timer(true).schedule(new Cleaner(), 60000, 60000);
	}

	/**
	 * this is used to clean up the soft references for those components whose
	 * reference is null, and the entry of the given component
	 * 
	 */
	private void cleanup(final JComponent component)
	{
		// get the hashcode for component so that its earlier entry can be
		// found
		int comp_hash = -1;
		if (component != null)
		{
			comp_hash = component.hashCode();
		}

		if (compList != null)
		{
			Set<SoftReference<JComponent>> keys = compList.keySet();
			ArrayList<SoftReference<JComponent>> list = new ArrayList<SoftReference<JComponent>>();

			for (SoftReference<JComponent> item : keys)
			{
				// Matching is by hashCode only, so a different component with an equal hash loses
				// its entry too.
				if (item.get() == null
				        || (item.get() != null && item.get().hashCode() == comp_hash))
				{
					list.add(item);
				}
			}

			if (list.size() > 0)
			{
				// Only the removals are synchronized; the key scan above is not.
				synchronized (compList)
				{
					for (SoftReference<JComponent> item : list)
					{
						compList.remove(item);
					}
				}
			}
		}
	}

	/**
	 * Trigger Ctrl+H event for a registered component.
	 */
	private void triggerKeyEvent(KeyEvent e)
	{
		// Shows a balloon for every registered visible component at once, with no delay.
		Set<SoftReference<JComponent>> keys = compList.keySet();

		// go through all the components and check if a component is visible
		// and show popup for it.
		for (SoftReference<JComponent> item : keys)
		{
			if (item.get() != null && item.get().isVisible())
			{
				SCBalloonTipBox balloonTip = null;
				// help[0] is the text; an optional help[1] must parse as a position int, or
				// NumberFormatException is thrown.
				if (compList.get(item).length > 1)
				{
					balloonTip = new SCBalloonTipBox(item.get(), compList.get(item)[0],
					        Integer.parseInt(compList.get(item)[1]),
					        SCBalloonTipBox.DEFAULT_DELAY_FOR_BALLOON_TIP);
				}
				else
				{
					balloonTip = new SCBalloonTipBox(item.get(), compList
					        .get(item)[0]);
				}

				// Shows the balloon directly through keyPressed, without starting the thread, so
				// nothing waits.
				balloonTip.keyPressed(null);
			}
		}

	}

	/**
	 * This method is used to register various components which needs a pop up
	 * to be shown on Ctrl+H.
	 * 
	 * @param help
	 *            help string array.
	 */
	public void registerCompForHelp(JComponent component, String[] help)
	{
		// Removes any earlier entry for this component first, so registering it again replaces its
		// help rather than adding a second entry.
		cleanup(component);
		compList.put(new SoftReference<JComponent>(component), help);
	}

	/**
	 * Double-checked locking on a non-volatile field.
	 */
	public static ContextHelper getInstance()
	{

		if (contextHelper == null)
		{
			synchronized (ContextHelper.class)
			{
				if (contextHelper == null)
				{
					contextHelper = new ContextHelper();
				}
			}
		}

		return contextHelper;
	}

	/*
	 * Timer task that runs cleanup().
	 */
	private final class Cleaner extends TimerTask
	{

		@Override
		public void run()
		{
			cleanup(null);
		}

	}

}
