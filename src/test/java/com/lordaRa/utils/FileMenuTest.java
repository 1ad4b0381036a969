/*
 * Tests the File menu through its items, taken by position: 0 New, 2 Save and 3 Save As. New then
 * Save must write an editor's text to its file while a tail frame is open. Save As must write the
 * selected tail frame and add the target to the recent files. Recent files written by
 * updateConfFile must come back in a freshly built FileMenu and open as tail frames.
 */
package com.lordaRa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordaRa.GuiTestSupport;
import com.lordaRa.TailInternalFrame;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FileMenuTest extends GuiTestSupport {

    JMenu fileMenu() {
        return tailMDI.getJMenuBar().getMenu(0);
    }

    /** Answers the next file chooser that the item opens with the given file. */
    static void chooseOnOpen(JMenuItem item, File file) {
        // Relies on the item firing a FileChooserOpened change whose old value is the chooser. The
        // answer is posted with invokeLater so it runs once the modal chooser is dispatching
        // events.
        item.addPropertyChangeListener("FileChooserOpened", event -> {
            JFileChooser chooser = (JFileChooser) event.getOldValue();
            SwingUtilities.invokeLater(() -> {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
        });
    }

    @Test
    public void newThenSaveWritesTheEditorBesideATailFrame() throws Exception {
        showMDI();
        openTail(tempFile("tail text\n"), "tail text");
        JMenuItem save = fileMenu().getItem(2);
        // Save starts disabled even with a tail frame open.
        assertFalse(save.isEnabled());
        onEdt(() -> {
            fileMenu().getItem(0).doClick();
            return null;
        });
        // The editor New creates is the selected frame.
        MLInternalFrame editor = (MLInternalFrame) tailMDI.getDesktop().getSelectedFrame();
        File target = File.createTempFile("lordara", ".txt");
        target.deleteOnExit();
        onEdt(() -> {
            // The first new editor is keyed to LordaRa-DefaultInternalFrame1, resolved against the
            // working directory.
            assertEquals(new File("LordaRa-DefaultInternalFrame1").getAbsolutePath(),
                    FileMenu.getInternalFramesNewFileNamesHashTable().get(editor));
            // The ö and € check that the saved bytes read back as UTF-8, since read decodes UTF-8.
            editor.editorPane.setText("first w\u00f6rds \u20ac");
            // Entering the editor in the open-file table points Save at the target without a
            // chooser.
            FileMenu.getInternalFramesOpenFileNamesHashTable().put(editor, target.getAbsolutePath());
            return null;
        });
        assertTrue(editor.getTitle().endsWith("*"));
        assertTrue(save.isEnabled());

        // clickLater is used because a failing save may open a modal message. showingMessage then
        // confirms that none showed.
        clickLater(save);
        assertNull("no error dialog over the tail frame", showingMessage());
        assertEquals("first w\u00f6rds \u20ac", read(target));
        assertFalse(editor.getTitle().endsWith("*"));
    }

    @Test
    public void saveAsWritesTheSelectedTailFrame() throws Exception {
        showMDI();
        TailInternalFrame frame = openTail(tempFile("one\ntwo\n"), "two");
        onEdt(() -> {
            // The non-ASCII text must reach the file exactly as getText returns it.
            frame.append("d\u00e9j\u00e0 \u20ac\r\n");
            return null;
        });
        // The name does not exist yet, so the wait below sees the file only once Save As writes
        // it.
        File target = new File(File.createTempFile("lordara", ".dir").getPath() + ".saved");
        target.deleteOnExit();
        JMenuItem saveAs = fileMenu().getItem(3);
        chooseOnOpen(saveAs, target);
        clickLater(saveAs);
        waitFor("the file is saved", () -> target.exists() && target.length() > 0);
        assertEquals(frame.getText(), read(target));
        assertTrue(FileMenu.getRecentFileEntriesVector().contains(target.getAbsolutePath()));
    }

    @Test
    public void recentFilesOutliveTheMenuAndOpenAsTailFrames() throws Exception {
        showMDI();
        File first = tempFile("first file\n");
        File second = tempFile("second file\n");
        // Replaces whatever the list held, so the conf file gets exactly these two paths.
        FileMenu.getRecentFileEntriesVector().removeAllElements();
        FileMenu.getRecentFileEntriesVector().add(first.getAbsolutePath());
        FileMenu.getRecentFileEntriesVector().add(second.getAbsolutePath());
        FileMenu.updateConfFile();
        try {
            // With the list emptied again, the two entries can only come from the file read by the
            // new FileMenu's constructor.
            FileMenu.getRecentFileEntriesVector().removeAllElements();
            JMenu recent = onEdt(() -> {
                // The constructor replaces the static recentFilesMenuItem, which is read right
                // after.
                new FileMenu(tailMDI);
                return FileMenu.recentFilesMenuItem;
            });
            assertEquals(2, recent.getItemCount());
            // Items keep the file's order, so the second path is item 1.
            assertEquals(second.getAbsolutePath(), recent.getItem(1).getText());
            onEdt(() -> {
                recent.getItem(1).doClick();
                return null;
            });
            waitFor("the recent file opens", () -> tailMDI.getDesktop().getAllFrames().length == 1
                    && ((TailInternalFrame) tailMDI.getDesktop().getAllFrames()[0]).getDocumentString().contains("second file"));
        } finally {
            // Removes the conf file written above, relative to the working directory.
            new File("../conf/RecentFiles.conf").delete();
        }
    }
}
