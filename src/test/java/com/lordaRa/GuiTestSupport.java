package com.lordaRa;

import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Runs the program's windows for the tests: builds the TailMDI as Tail.main does, waits on the
 * event thread, and reads or closes the modal messages that the program shows.
 */
public abstract class GuiTestSupport {

    protected TailMDI tailMDI;

    /** Builds and shows the main window as Tail.main does, starting from an empty keyset.ml. */
    protected TailMDI showMDI() throws Exception {
        new File("keyset.ml").delete();
        onEdt(() -> {
            tailMDI = new TailMDI();
            Tail.tailMDI = tailMDI;
            tailMDI.setBounds(0, 0, 900, 700);
            tailMDI.show();
            return null;
        });
        return tailMDI;
    }

    /** Opens a tail frame on the file and waits until the frame holds the expected text. */
    protected TailInternalFrame openTail(File file, String expected) throws Exception {
        JInternalFrame frame = onEdt(() -> {
            tailMDI.addFrame(file.getAbsolutePath());
            return tailMDI.getDesktop().getSelectedFrame();
        });
        TailInternalFrame tail = (TailInternalFrame) frame;
        waitFor("the tail frame shows " + expected, () -> tail.getDocumentString().contains(expected));
        return tail;
    }

    @After
    public void disposeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
        TailMDI.findDialogOpened = false;
    }

    public static <T> T onEdt(Callable<T> callable) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return callable.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Polls the condition on the event thread for up to ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Clicks the button on the event thread without waiting, since it may open a modal dialog. */
    public static void clickLater(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
    }

    /** The message of the modal message dialog showing now, or null where none is. */
    public static JOptionPane showingMessage() throws Exception {
        return onEdt(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
            return null;
        });
    }

    /** Waits for a modal message, closes it with OK and returns its text. */
    public static String closeMessage() throws Exception {
        waitFor("a message shows", () -> showingMessage() != null);
        JOptionPane pane = showingMessage();
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> {
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        waitFor("the message closes", () -> showingMessage() == null);
        return message;
    }

    public static File tempFile(String text) throws Exception {
        File file = File.createTempFile("lordara", ".log");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    public static void append(File file, String text) throws Exception {
        FileWriter writer = new FileWriter(file, true);
        writer.write(text);
        writer.close();
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
