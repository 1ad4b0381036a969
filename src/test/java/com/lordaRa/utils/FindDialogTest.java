/*
 * Drives the find dialog through the Edit menu and checks where Find Next lands, as the frame
 * title plus the selection start, or the text of the message it shows instead. The find helper
 * looks up the showing FindDialog once per test and keeps its center and east panels in fields.
 * Later calls only refill the search fields, so a test must call find before findNext. The tests
 * cover the current frame, all frames in desktop order, Cancel, the north pane's own Find Next,
 * and an editor frame in front.
 */
package com.lordaRa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordaRa.GuiTestSupport;
import com.lordaRa.TailInternalFrame;
import com.lordaRa.TailMDI;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

public class FindDialogTest extends GuiTestSupport {

    FindDialog dialog;
    FindDialogCenterComp center;
    FindDialogEastComp east;

    /** Opens the dialog through Edit > Find, as Ctrl+F does, and fills in the search. */
    void find(String text, boolean matchCase, boolean allDocuments) throws Exception {
        // The dialog is looked up only on the first call, so later calls change the search without
        // opening it again.
        if (dialog == null) {
            onEdt(() -> {
                tailMDI.getJMenuBar().getMenu(1).getItem(4).doClick();
                return null;
            });
            // The menu click does not hand back the dialog, so every window is scanned, and the
            // last showing FindDialog is kept.
            for (Window window : Window.getWindows()) {
                if (window instanceof FindDialog && window.isShowing()) {
                    dialog = (FindDialog) window;
                }
            }
            assertNotNull(dialog);
            // This relies on the content pane holding the center panel first and the east panel
            // second; another order fails the casts.
            center = (FindDialogCenterComp) dialog.getContentPane().getComponent(0);
            east = (FindDialogEastComp) dialog.getContentPane().getComponent(1);
        }
        onEdt(() -> {
            center.findField.setText(text);
            center.matchCase.setSelected(matchCase);
            // Both radio buttons are set, so the pair always agrees with allDocuments.
            center.allDocuments.setSelected(allDocuments);
            center.currentDocument.setSelected(!allDocuments);
            return null;
        });
    }

    /** Clicks Find Next; returns the frame title and selection it made, or the message it showed. */
    String findNext() throws Exception {
        // Button 0 of the east panel is Find Next. A message, if one appears, is read and closed
        // before the frame state is read.
        clickLater((JButton) east.getComponent(0));
        if (showingMessage() != null) {
            return closeMessage();
        }
        return onEdt(() -> east.internalFrame.getTitle() + ":" + east.internalFrame.getTextPane().getSelectionStart());
    }

    @Test
    public void currentDocumentFindsSuccessiveMatchesThenWraps() throws Exception {
        showMDI();
        // A second frame is opened behind the searched one, so a current-document search must stay
        // in the front frame.
        openTail(tempFile("A\n"), "A");
        String t = openTail(tempFile("alpha Beta beta\nbeta gamma\n"), "gamma").getTitle();
        find("beta", false, false);
        // With case ignored, 6 is the capital Beta and 11 the lower-case beta on the first line,
        // and 17 is the beta on the second line, at its position in the pane.
        assertEquals(Arrays.asList(t + ":6", t + ":11", t + ":17"), Arrays.asList(findNext(), findNext(), findNext()));
        List<String> rest = new ArrayList<>();
        // Up to three more clicks are allowed before the wrap message; the loop stops as soon as
        // it appears.
        for (int i = 0; i < 3 && !rest.contains("Find reached the starting point of the search."); i++) {
            rest.add(findNext());
        }
        assertTrue(rest.toString(), rest.contains("Find reached the starting point of the search."));

        // With Match case on, the capital Beta at 6 is skipped, so the run starts at 11.
        find("beta", true, false);
        assertEquals(Arrays.asList(t + ":11", t + ":17"), Arrays.asList(findNext(), findNext()));
        // All Documents starts again at the front frame's first match.
        find("beta", false, true);
        assertEquals(t + ":6", findNext());
    }

    @Test
    public void missingTextIsReportedAndCancelClosesTheDialog() throws Exception {
        showMDI();
        openTail(tempFile("alpha\n"), "alpha");
        find("zeta", false, false);
        assertEquals("Cannot find \"zeta\"", findNext());
        onEdt(() -> {
            // Asking for Find again while the dialog is open must not add a second dialog, which
            // the next line counts.
            tailMDI.getJMenuBar().getMenu(1).getItem(4).doClick();
            return null;
        });
        assertEquals(1, Arrays.stream(Window.getWindows()).filter(w -> w instanceof FindDialog && w.isShowing()).count());
        // Button 1 of the east panel is Cancel; it must hide the dialog and clear the static
        // TailMDI.findDialogOpened flag.
        onEdt(() -> {
            ((JButton) east.getComponent(1)).doClick();
            return null;
        });
        assertTrue(!dialog.isShowing() && !TailMDI.findDialogOpened);
    }

    @Test
    public void allDocumentsGoesThroughEveryFrame() throws Exception {
        showMDI();
        // Searching for X with case ignored matches "x one x" at 0 and 6, and "two x" at 4.
        String one = openTail(tempFile("x one x\n"), "one").getTitle();
        String two = openTail(tempFile("two x\n"), "two").getTitle();
        // The search goes through the frames in the desktop's order, front first.
        assertEquals(two, tailMDI.getDesktop().getAllFrames()[0].getTitle());
        List<String> found = new ArrayList<>();
        find("X", false, true);
        // Results already seen are not added again, and the cap of ten clicks ends the test if the
        // end message never comes.
        for (int i = 0; i < 10 && !found.contains("Find reached end of all documents."); i++) {
            String result = findNext();
            if (!found.contains(result)) {
                found.add(result);
            }
        }
        assertEquals(Arrays.asList(two + ":4", one + ":0", one + ":6", "Find reached end of all documents."), found);
        assertNull(showingMessage());
    }

    @Test
    public void northPaneFindsAtTheStartAndWrapsAfterTheLastFrame() throws Exception {
        showMDI();
        FindDialogNorthPane empty = onEdt(() -> new FindDialogNorthPane(tailMDI));
        TailInternalFrame frame = openTail(tempFile("x\n"), "x");
        FindDialogNorthPane pane = onEdt(() -> new FindDialogNorthPane(tailMDI));
        // Component 2 of the north pane is its Find Next button.
        JButton next = (JButton) pane.getComponent(2);
        onEdt(() -> {
            // A pane built with no frame open has nothing to search.
            ((JButton) empty.getComponent(2)).doClick();
            pane.findField.setText("x");
            next.doClick();
            assertEquals("x", frame.getHighlightedText());
            assertEquals(0, frame.getTextPane().getSelectionStart());
            next.doClick();
            return null;
        });
        // This click goes through clickLater, and the end message it shows is read and closed by
        // closeMessage.
        clickLater(next);
        assertEquals("Find reached end of all documents.", closeMessage());
        onEdt(() -> {
            // Moving the selection past the only match and clicking again must still highlight x,
            // so the search starts over after the end.
            frame.setSelectedText(1, 1);
            next.doClick();
            assertEquals("x", frame.getHighlightedText());
            return null;
        });
    }

    @Test
    public void allDocumentsPassesOverAnEditorInFront() throws Exception {
        showMDI();
        String t = openTail(tempFile("x alpha\n"), "alpha").getTitle();
        onEdt(() -> {
            // File item 0 puts an editor frame in front. An all-documents search must pass over it
            // and find alpha at 2 in "x alpha".
            tailMDI.getJMenuBar().getMenu(0).getItem(0).doClick();
            return null;
        });
        find("alpha", false, true);
        assertEquals(t + ":2", findNext());
    }
}
