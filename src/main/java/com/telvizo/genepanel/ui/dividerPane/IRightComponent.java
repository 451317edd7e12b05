/*
 * Contract for a component that receives the entity it should show.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.genepanel.entities.AbstractGPREntity;

public interface IRightComponent {

	public void setEntity(AbstractGPREntity entity);
}
