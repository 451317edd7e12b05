package com.telvizo.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the sets of read files that belong together, such as sample_R1.fastq and sample_R2.fastq.
 */
public class ResolveFileNames {

    /** A read token standing apart from the letters and digits around it. */
    private static final Pattern READ_TOKEN = Pattern.compile("(?<![A-Za-z0-9])(R[12]|I[12])(?![A-Za-z0-9])");

    /**
     * Groups the files of the folder whose names are equal but for the read token: R1 and R2, and
     * the index reads I1 and I2 only when selectBarcodeFile is true. Files without such a token
     * belong to no set.
     * 
     * @param includeUnpairedFiles
     *            true to give a file that pairs with nothing a set of its own
     * @return the sets, each in the order of the file names
     */
    public static ArrayList<ArrayList<File>> getFileSets(File dir, boolean includeUnpairedFiles, boolean selectBarcodeFile) {
        Map<String, ArrayList<File>> setsByName = new LinkedHashMap<String, ArrayList<File>>();
        // Null when dir is not a directory or cannot be read. The result is then empty.
        File[] files = dir.listFiles(File::isFile);
        if (files != null) {
            // Sorted so the sets, and the files within them, follow the order of the names.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                Matcher matcher = READ_TOKEN.matcher(name);
                int start = -1;
                // The last token wins: "I1_s_R1.fq" uses R1. A token must stand apart, so "XR1"
                // and "R12" do not count.
                while (matcher.find()) {
                    start = matcher.start();
                }
                // Only the last token is checked. A name ending in I1 is skipped even if an R1
                // comes earlier.
                if (start < 0 || (name.charAt(start) == 'I' && !selectBarcodeFile)) {
                    continue;
                }
                // The two token characters are cut out: "s_R1.fq", "s_R2.fq" and "s_I1.fq" all
                // give "s_.fq" and form one set.
                String setName = name.substring(0, start) + name.substring(start + 2);
                setsByName.computeIfAbsent(setName, key -> new ArrayList<File>()).add(file);
            }
        }
        ArrayList<ArrayList<File>> fileSets = new ArrayList<ArrayList<File>>();
        for (ArrayList<File> set : setsByName.values()) {
            // More than one file means at least two names matched apart from their tokens.
            if (set.size() > 1 || includeUnpairedFiles) {
                fileSets.add(set);
            }
        }
        return fileSets;
    }
}
