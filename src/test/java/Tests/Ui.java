/*
 * Fires mouse events straight at a component and collects components of a type from a container
 * tree. Also joins label texts, polls for a condition and runs work on the Swing event thread.
 */
package Tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helpers: mouse events sent straight to a component, component lookups and waits.
 */
final class Ui {

    static void mouse(Component c, int id, int button) {
        // Button 0 stands for enter or exit with no button, so the mask is 0; otherwise the
        // button's down mask is set, e.g. BUTTON1 gives BUTTON1_DOWN_MASK.
        mouse(c, id, button, button == 0 ? 0 : InputEvent.getMaskForButton(button));
    }

    static void mouse(Component c, int id, int button, int modifiers) {
        // dispatchEvent delivers at once on the calling thread; every event sits at (5,5), with
        // one click and no popup trigger.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, 5, 5, 1, false, button));
    }

    /** Every descendant of the given type, in depth-first order. */
    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // Matching containers are searched too, so nested matches also appear; the root itself
            // is never included.
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** The non-empty texts of the labels under root, joined by spaces. */
    static String texts(Container root) {
        List<String> texts = new ArrayList<>();
        for (JLabel label : find(root, JLabel.class)) {
            // Null and empty texts are skipped, so blank labels add no extra spaces.
            if (label.getText() != null && !label.getText().isEmpty()) {
                texts.add(label.getText());
            }
        }
        return String.join(" ", texts);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        // Polls every 20 ms for up to 3 seconds, then asserts, so a condition that never holds
        // fails after about that long.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void onEdt(Runnable job) throws Exception {
        // Blocks until the job has run; an exception thrown inside comes back wrapped, hence
        // throws Exception.
        SwingUtilities.invokeAndWait(job);
    }
}
