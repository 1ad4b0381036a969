/*
 * Exercises the main window end to end. It covers the start through Tail.main with its menus and
 * toolbar, and a tail frame showing the last 3 KB of a file, then appended lines and the size in
 * its status bar. It also covers following a file created after its frame opens, ending the
 * frame's two threads and closing the file when the frame closes, colouring keywords of two sets,
 * and the Edit menu's clipboard items. Every test but the first builds the window through showMDI.
 */
package com.lordaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class TailMDITest extends GuiTestSupport {

    /** The threads that follow a file or poll its status for a tail frame. */
    static Set<Thread> frameThreads() {
        // Scans every live thread's stack for a run method of Tail or TailInternalFrame, so no
        // reference to the threads is needed. The set drops a thread matched more than once.
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement e : stack) {
                if (e.getMethodName().equals("run") && (e.getClassName().equals(Tail.class.getName())
                        || e.getClassName().equals(TailInternalFrame.class.getName()))) {
                    threads.add(thread);
                }
            }
        });
        return threads;
    }

    /**
     * The timeout turns a start that never returns into a failure instead of a hung run.
     */
    @Test(timeout = 30000)
    public void startShowsMenusAndToolbar() throws Exception {
        // A numbered entry with a blank value must not keep the start from ending.
        Files.write(new File("keyset.ml").toPath(), "1=\n".getBytes());
        // Tail.main builds the window itself, so tailMDI is read from Tail.tailMDI afterwards.
        Tail.main(new String[0]);
        tailMDI = Tail.tailMDI;
        List<String> menus = onEdt(() -> {
            List<String> names = new ArrayList<>();
            JMenuBar bar = tailMDI.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                names.add(bar.getMenu(i).getText());
            }
            return names;
        });
        // Order matters: other tests reach File as menu 0 and Edit as menu 1 by index.
        assertEquals(Arrays.asList("File", "Edit", "Options", "Window", "Help"), menus);
        List<String> buttons = onEdt(() -> {
            List<String> tips = new ArrayList<>();
            // Components that are not JButtons are skipped, so only the buttons' tooltips are
            // compared, in toolbar order.
            for (Component c : tailMDI.tailToolBar.getComponents()) {
                if (c instanceof JButton) {
                    tips.add(((JButton) c).getToolTipText());
                }
            }
            return tips;
        });
        assertEquals(Arrays.asList("Open", "Cut", "Copy", "Paste", "Find", "Settings", "Cascade",
                "Tile Horizontally", "Tile Vertically"), buttons);
        assertTrue(onEdt(() -> tailMDI.isShowing()));
    }

    @Test
    public void tailShowsTheLastPartThenAppendedLines() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            text.append(String.format("line %03d ", i)).append("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx").append('\n');
        }
        // Each line is 64 bytes: the 9 of "line nnn ", 54 x's and the newline. 80 lines make 5120.
        File file = tempFile(text.toString()); // 5120 bytes
        showMDI();
        TailInternalFrame frame = openTail(file, "line 079");
        // 3072 bytes is exactly the last 48 lines, 032 to 079, so the cut falls on a line start.
        // The \r the frame puts before each newline is stripped before comparing.
        String last3K = text.substring(text.length() - 3 * 1024);
        assertEquals(last3K, frame.getDocumentString().replace("\r", ""));

        append(file, "appended line\n");
        waitFor("the appended line shows", () -> frame.getDocumentString().endsWith("appended line\r\n"));
        // The size label is taken as the first child of the content pane's second component, so
        // the test depends on that layout.
        JLabel size = (JLabel) ((JPanel) frame.getContentPane().getComponent(1)).getComponent(0);
        // 5120 plus the 14 bytes of "appended line\n" is 5134 bytes, and 5134/1024 is about 5.013,
        // shown as 5.01 KB.
        waitFor("the status bar shows the size", () -> size.getText().equals("Size: 5.01 KB  "));
    }

    @Test
    public void aFileMadeLaterIsFollowedAndClosingTheFrameEndsItsThreads() throws Exception {
        showMDI();
        // Adding .later to a fresh temp file's path names a file that does not exist yet, so the
        // frame opens on a missing file.
        File file = new File(tempFile("").getPath() + ".later");
        file.deleteOnExit();
        // Threads running before the frame opens are removed later, leaving only this frame's.
        Set<Thread> before = frameThreads();
        TailInternalFrame frame = openTail(file, "");
        // The new Tail is kept so its reader can be checked after the frame closes.
        Tail tail = tailMDI.tempTail;
        append(file, "made later\n");
        waitFor("the new file's line shows", () -> frame.getDocumentString().equals("made later\r\n"));

        Set<Thread> threads = frameThreads();
        threads.removeAll(before);
        // Exactly two new threads must appear for one frame.
        assertEquals(2, threads.size());
        onEdt(() -> {
            frame.setClosed(true);
            return null;
        });
        waitFor("the frame's threads end", () -> threads.stream().noneMatch(Thread::isAlive));
        try {
            // ready throwing IOException is taken as proof that the reader was closed with the
            // frame.
            tail.in.ready();
            fail("the file is still open");
        } catch (IOException closed) {
        }
    }

    @Test
    public void keywordsOfBothSetsAreHighlighted() throws Exception {
        showMDI();
        // Each entry is a numbered key whose value names the set and the keyword.
        tailMDI.keySetValues.setProperty("1", "kwset1=ERROR");
        tailMDI.keySetValues.setProperty("2", "kwset2=INFO");
        // An entry with an empty keyword matches nothing and must not stop the others.
        tailMDI.keySetValues.setProperty("3", "kwset2=");
        File file = tempFile("");
        TailInternalFrame frame = openTail(file, "");
        append(file, "INFO start ERROR x\n");
        waitFor("the line shows", () -> frame.getDocumentString().contains("ERROR x"));
        StyledDocument doc = frame.getTextPane().getStyledDocument();
        // In "INFO start ERROR x", offsets 0 and 3 are inside INFO (green, set 2) and 5 is the s
        // of start (light grey). 11 and 15 are the first and last letters of ERROR (red, set 1),
        // and 16 is the space after it.
        int base = frame.getDocumentString().indexOf("INFO start");
        assertEquals(Color.green, StyleConstants.getForeground(doc.getCharacterElement(base).getAttributes()));
        assertEquals(Color.green, StyleConstants.getForeground(doc.getCharacterElement(base + 3).getAttributes()));
        assertEquals(Color.lightGray, StyleConstants.getForeground(doc.getCharacterElement(base + 5).getAttributes()));
        assertEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(base + 11).getAttributes()));
        assertEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(base + 15).getAttributes()));
        assertEquals(Color.lightGray, StyleConstants.getForeground(doc.getCharacterElement(base + 16).getAttributes()));
    }

    @Test
    public void editMenuCutCopyAndPasteUseTheClipboard() throws Exception {
        showMDI();
        TailInternalFrame frame = openTail(tempFile("hello world\n"), "hello world");
        JTextPane pane = frame.getTextPane();
        onEdt(() -> pane.requestFocusInWindow());
        waitFor("the text pane has the focus", () -> pane.isFocusOwner());
        // Cut, Copy and Paste are taken by position as the first three items of menu 1.
        JMenuItem cut = tailMDI.getJMenuBar().getMenu(1).getItem(0);
        JMenuItem copy = tailMDI.getJMenuBar().getMenu(1).getItem(1);
        JMenuItem paste = tailMDI.getJMenuBar().getMenu(1).getItem(2);

        // Copies "hello" (offsets 0 to 5) and pastes it at the end, after the \r\n the frame
        // added, giving "hello world\r\nhello".
        onEdt(() -> {
            pane.select(0, 5);
            copy.doClick();
            pane.setCaretPosition(pane.getDocument().getLength());
            paste.doClick();
            return null;
        });
        assertEquals("hello world\r\nhello", frame.getDocumentString());

        onEdt(() -> {
            // Offsets 6 to 11 select "world", and cutting it leaves "hello \r\nhello".
            pane.select(6, 11);
            cut.doClick();
            return null;
        });
        assertEquals("hello \r\nhello", frame.getDocumentString());
        assertFalse(frame.getDocumentString().contains("world"));
    }
}
