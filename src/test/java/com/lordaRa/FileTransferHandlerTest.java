/*
 * Drives the desktop's transfer handler directly on the event thread. A plain string must be
 * refused and open no frame. A two-file list must then be accepted and open one tail frame per
 * file.
 */
package com.lordaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.TransferHandler;

import org.junit.Test;

public class FileTransferHandlerTest extends GuiTestSupport {

    @Test
    public void droppedFilesOpenAsTailFramesAndTextIsRefused() throws Exception {
        showMDI();
        JDesktopPane desktop = tailMDI.getDesktop();
        List<File> files = Arrays.asList(tempFile("first dropped\n"), tempFile("second dropped\n"));
        // Hand-made Transferable offering only the file-list flavor and returning the two temp
        // files for whatever flavor is asked.
        Transferable fileList = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return files;
            }
        };
        // StringSelection offers no file-list flavor, so the handler's flavor check fails and
        // importData returns false.
        boolean refused = onEdt(() -> !desktop.getTransferHandler().importData(
                new TransferHandler.TransferSupport(desktop, new StringSelection("/tmp"))));
        assertTrue(refused);
        assertEquals(0, desktop.getAllFrames().length);

        assertTrue(onEdt(() -> desktop.getTransferHandler().importData(
                new TransferHandler.TransferSupport(desktop, fileList))));
        // The frame added last is expected first in getAllFrames, so the second file is at index 0
        // and the first at index 1. Polling covers text that shows only after the import returns.
        waitFor("both files show", () -> desktop.getAllFrames().length == 2
                && ((TailInternalFrame) desktop.getAllFrames()[0]).getDocumentString().contains("second dropped")
                && ((TailInternalFrame) desktop.getAllFrames()[1]).getDocumentString().contains("first dropped"));
    }
}
