/*
 * STAND-IN for the licence server, which cannot be had here. It always refuses: no key, setting
 * or start makes it accept.
 */
package com.telvizo.license;

public class LicenseServer {

  /** The server's answer to a licence check: always a refusal. */
  public static boolean isLicenseValid() {
    return false;
  }
}
