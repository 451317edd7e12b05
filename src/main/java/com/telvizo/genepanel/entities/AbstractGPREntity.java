package com.telvizo.genepanel.entities;

/**
 * Base of the entities that the screens show and pass between their panels.
 */
public abstract class AbstractGPREntity {

}
