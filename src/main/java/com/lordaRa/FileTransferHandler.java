/*
 * Turns a drop of files on the desktop into tail frames. canImport accepts only when the offered
 * flavors include the Java file list, and importData repeats that check, fetches the list and
 * passes each file's absolute path to TailMDI.addFrame in list order.
 */
package com.lordaRa;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Opens the files dropped on the desktop, one tail frame each. A drop that carries no list of
 * files is refused.
 */
public class FileTransferHandler extends TransferHandler {

    /**
     * Receives every dropped path through addFrame; set once by the constructor.
     */
    TailMDI tailMDI;

    public FileTransferHandler( TailMDI tailMDI ) {
        this.tailMDI = tailMDI;
    }

    public boolean canImport( JComponent component, DataFlavor[] flavors ) {
        for ( int i = 0; i < flavors.length; i++ ) {
            if ( DataFlavor.javaFileListFlavor.equals( flavors[i] ) ) {
                return true;
            }
        }
        return false;
    }

    public boolean importData( JComponent component, Transferable transferable ) {
        // Rechecking here makes a drop without the file list return false before getTransferData
        // is ever asked for data.
        if ( !canImport( component, transferable.getTransferDataFlavors() ) ) {
            return false;
        }
        try {
            // A failure part way through, such as an element that is not a File, lands in the
            // catch and returns false, but frames already added for earlier files stay open.
            List files = (List) transferable.getTransferData( DataFlavor.javaFileListFlavor );
            for ( int i = 0; i < files.size(); i++ ) {
                tailMDI.addFrame( ( (File) files.get( i ) ).getAbsolutePath() );
            }
            return true;
        }
        catch ( Exception exp ) {
            return false;
        }
    }
}
