/*
 * Contract for a component that holds and exposes the currently selected entity.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.genepanel.entities.AbstractGPREntity;

public interface ILeftComponent {

	public AbstractGPREntity getSelectedEntity();

	public void setSelectedEntity(AbstractGPREntity selectedEntity);
	
}
