package com.telvizo;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for tests that drive Swing: run on the event thread, wait, find components, and answer
 * the modal dialogs the code opens.
 */
public final class SwingTestSupport {

    /**
     * Holds static helpers only; no instances.
     */
    private SwingTestSupport() {
    }

    /**
     * Unlike Runnable, this lets a test body throw checked exceptions.
     */
    public interface Task {
        void run() throws Exception;
    }

    /** Runs the task on the event thread and waits for it. */
    public static void onEdt(Task task) throws Exception {
        callOnEdt(() -> {
            task.run();
            return null;
        });
    }

    /** Runs the call on the event thread and gives its result. */
    public static <T> T callOnEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            // invokeAndWait throws an Error when it is called on the event thread, so these
            // helpers must be called from the test thread.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    // Checked exceptions cannot leave the Runnable. They are wrapped, and with the
                    // unwrap below they arrive two levels deep.
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        // The value crosses threads through the AtomicReference. invokeAndWait returns only after
        // it is set.
        return result.get();
    }

    /** Waits up to 15 s for the condition. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked on the calling thread, every 50 ms. fail throws, which ends the
        // loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** The first component of the type below the root that passes the test, or null. */
    public static <T> T find(Component root, Class<T> type, Predicate<T> test) {
        // Depth-first in component order, root first, so the first match in that order wins.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A showing component of the type, in any window, that passes the test, or null. */
    public static <T> T findShowing(Class<T> type, Predicate<T> test) {
        for (Window window : Window.getWindows()) {
            // getWindows also lists windows that are not showing, so windows and components are
            // both filtered.
            T found = window.isShowing() ? find(window, type, c -> ((Component) c).isShowing() && test.test(c)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a showing dialog that holds a component of the type, and gives that component. */
    public static <T> T awaitInDialog(Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        waitUntil("a dialog with a " + type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                // Option panes opened by JOptionPane's show methods sit in a JDialog, so only
                // dialogs are searched.
                if (window instanceof JDialog && window.isShowing()) {
                    found.set(find(window, type, c -> true));
                    if (found.get() != null) {
                        return true;
                    }
                }
            }
            return false;
        });
        return found.get();
    }

    /** Waits for an option pane, answers it with the value, and gives its message. */
    public static String answerOptionPane(Object value) throws Exception {
        JOptionPane pane = awaitInDialog(JOptionPane.class);
        // The message is read before answering, while the pane still shows.
        String message = String.valueOf(pane.getMessage());
        // Setting the value closes the dialog that JOptionPane's show methods opened. It is done
        // on the event thread.
        onEdt(() -> pane.setValue(value));
        waitUntil("the option pane to close", () -> !pane.isShowing());
        return message;
    }
}
