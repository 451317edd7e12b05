/*
 * Base for the left side of a split view: a tab panel holding the currently selected entity, which
 * subclasses set and which DividerViewPanel reads during refresh to hand to the right side.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.entities.AbstractGPREntity;

public abstract class AbstractLeftComponent extends TabPanel implements ILeftComponent {

	private static final long serialVersionUID = -7928361888854482459L;
	/**
	 * Protected so subclasses such as LeftTreePanel can assign it directly; null until something
	 * sets it.
	 */
	protected AbstractGPREntity selectedEntity;

	public AbstractLeftComponent()
	{
		super(null, null, null);
	}

    /**
     * @return the selected entity
     */
    @Override
    public AbstractGPREntity getSelectedEntity()
    {
        return selectedEntity;
    }

    /**
     * @param selectedEntity
     *            the selected entity to set
     */
    @Override
    public void setSelectedEntity(AbstractGPREntity selectedEntity)
    {
        this.selectedEntity = selectedEntity;
    }

}
