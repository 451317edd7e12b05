package com.telvizo.auth.utility;

/**
 * Facts about the machine the program runs on.
 */
public class AuthUtility {

    /** True on Windows. */
    public static final boolean isWin32 = System.getProperty("os.name").startsWith("Windows");
}
