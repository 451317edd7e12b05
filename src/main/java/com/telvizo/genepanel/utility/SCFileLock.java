package com.telvizo.genepanel.utility;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Tells whether another program holds a file.
 */
public class SCFileLock {

    /**
     * @return true when the file cannot be opened for writing, or a lock on it cannot be taken
     */
    public static boolean isFileLocked(File file) {
        // "rw" creates the file when it does not exist, so checking a missing file leaves an empty
        // one behind.
        try (RandomAccessFile access = new RandomAccessFile(file, "rw")) {
            // tryLock gives null when another program holds a lock. OverlappingFileLockException
            // means this JVM already holds one.
            FileLock lock = access.getChannel().tryLock();
            if (lock == null) {
                return true;
            }
            // Released at once, so the answer can change right after.
            lock.release();
            return false;
        } catch (IOException | OverlappingFileLockException e) {
            return true;
        }
    }
}
