package com.telvizo.genepanel.utility;

import java.text.MessageFormat;
import java.util.Properties;

/**
 * The program's texts, read by number or name from the messages.properties resource.
 */
public class Messages {

    /**
     * Loaded once, on first use of the class. A missing resource leaves every key unknown.
     */
    private static final Properties MESSAGES = PipelineUtil.loadResource("messages.properties");

    /**
     * @return the text, or null when the key is unknown
     */
    public static String getMessage(String key) {
        return MESSAGES.getProperty(key);
    }

    public static String getMessage(int key) {
        return getMessage(String.valueOf(key));
    }

    /**
     * Fills the text's {0}, {1}, ... with the arguments, as MessageFormat does.
     */
    public static String applyPattern(int key, Object[] arguments) {
        // An unknown key gives a null pattern, and format throws NullPointerException. A literal
        // single quote in the text must be written ''.
        return MessageFormat.format(getMessage(key), arguments);
    }
}
