/*
 * Empty class with no fields or methods.
 */
package com.telvizo.cgh.ui.components;

public class GPRIcon {

}
