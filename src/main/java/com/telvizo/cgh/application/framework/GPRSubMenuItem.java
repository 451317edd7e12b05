package com.telvizo.cgh.application.framework;

/**
 * Model bean for the sub menu items of a GPRMenuItem
 */
public class GPRSubMenuItem {

}
