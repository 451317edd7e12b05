/*
 * STAND-IN for JIDE's commercial BalloonShape, which jide-oss lacks: the type of a balloon's
 * outline. The stand-in BalloonTip does not paint it.
 */
package com.jidesoft.tooltip;

public interface BalloonShape {
}
