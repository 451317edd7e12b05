/*
 * STAND-IN for JIDE's commercial LeftBottomDrop, which jide-oss lacks: a drop shadow towards the
 * lower left.
 */
package com.jidesoft.tooltip.shadows;

public class LeftBottomDrop extends DropShadow {
}
