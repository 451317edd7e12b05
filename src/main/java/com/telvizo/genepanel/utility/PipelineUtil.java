package com.telvizo.genepanel.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Settings of the program, read from the pipeline.properties resource; a system property of the
 * same name wins over the file.
 */
public class PipelineUtil {

    /**
     * Read once, when the class is first used; later changes to the file are not seen.
     */
    private static final Properties PROPERTIES = loadResource("pipeline.properties");

    /**
     * Reads a properties resource from the root of the classpath; a missing resource gives no
     * properties.
     */
    static Properties loadResource(String name) {
        Properties properties = new Properties();
        // The leading "/" looks at the classpath root, not at this class's package.
        try (InputStream in = PipelineUtil.class.getResourceAsStream("/" + name)) {
            if (in != null) {
                // Read as UTF-8. Properties.load on a stream would use ISO 8859-1.
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * @return the setting, or null when it is not set
     */
    public static String getProperty(String key) {
        // -Dkey=value on the command line overrides the file.
        return System.getProperty(key, PROPERTIES.getProperty(key));
    }

    public static String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        return value != null ? value : defaultValue;
    }

    public static int getIntProperty(String key, int defaultValue) {
        String value = getProperty(key);
        // Spaces around the value are ignored. A value that is not a number throws
        // NumberFormatException instead of giving the default.
        return value != null ? Integer.parseInt(value.trim()) : defaultValue;
    }

    /**
     * Compares two versions of dot-separated numbers part by part, a missing part counting as 0:
     * "1.2" is before "1.10", and "1.0" equals "1.0.0". Surrounding whitespace is ignored.
     * 
     * @return a negative number, zero or a positive number, as compareTo
     * @throws NumberFormatException
     *             when a part of either version is not a number
     */
    public static int versionComparator(String version, String otherVersion) {
        int[] parts = parseVersion(version);
        int[] otherParts = parseVersion(otherVersion);
        // "1.2" against "1.10" compares [1,2] with [1,10]; at part 1, 2 < 10 gives a negative
        // result.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? parts[i] : 0;
            int otherPart = i < otherParts.length ? otherParts[i] : 0;
            if (part != otherPart) {
                return Integer.compare(part, otherPart);
            }
        }
        return 0;
    }

    private static int[] parseVersion(String version) {
        // The -1 keeps empty parts, so "1..2", "1." or "" throw NumberFormatException. A null
        // version throws NullPointerException.
        String[] texts = version.trim().split("\\.", -1);
        int[] parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            parts[i] = Integer.parseInt(texts[i]);
        }
        return parts;
    }
}
