/*
 * Base for the right side of a split view: a tab panel holding the entity handed over from the
 * left side, with data loading left to subclasses through loadData.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.entities.AbstractGPREntity;

public abstract class AbstractRightComponent extends TabPanel {

	private static final long serialVersionUID = 2052209778287092335L;
	private AbstractGPREntity entity;

	public AbstractRightComponent()
	{
		super(null, null, null);
	}

	/**
	 * @return the entity
	 */
	public AbstractGPREntity getEntity() {
		return entity;
	}

	/**
	 * @param entity
	 *            the entity to set
	 */
	public void setEntity(AbstractGPREntity entity) {
		this.entity = entity;
	}

	public abstract void loadData();

}
