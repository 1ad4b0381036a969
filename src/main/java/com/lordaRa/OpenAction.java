/*
 * Lets the user pick one or more files, opens a tail frame for each absolute path through
 * TailMDI.addFrame, then tiles the desktop. The chooser offers a *.log filter and accepts files
 * only.
 */
package com.lordaRa;

import com.lordaRa.utils.WindowingTools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;

/**
 *
 * This Class opens existing files on the disk, adds a tail frame for each
 * of them and tiles the frames on the desktop.
 *
 */

public class OpenAction extends AbstractAction  {

    /**
     * Static, so every instance shares one chooser, which keeps the last folder between openings;
     * each new constructor replaces it.
     */
    static JFileChooser fileChooser;
    TailMDI tailMDI;
    File [] file;
    String tempFileName;

    public OpenAction( TailMDI tailMDI )
    {
        this.tailMDI = tailMDI;

        fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter( new LogFilter() );
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
    }

    public void actionPerformed(ActionEvent ae) {
        fileChooser.setMultiSelectionEnabled( true );
        int returnValue = fileChooser.showOpenDialog( tailMDI );
        // Only Cancel returns early; any other result, such as an error, still reaches the tiling
        // step.
        if( returnValue == JFileChooser.CANCEL_OPTION )
        {
            return;
        }
        file = fileChooser.getSelectedFiles();
        if( ( file != null ) && ( file.length > 0 ))
        {
            for( int i = 0; i < file.length; i++ )
            {
                tempFileName = file[i].getAbsolutePath();
                tailMDI.addFrame( tempFileName );

            }
        }
        Component component[]   = tailMDI.getContentPane().getComponents();
        // Relies on the desktop being the second component of the content pane; any other layout
        // makes the cast or the index fail.
        JDesktopPane desktop    = (JDesktopPane)component[1];
        WindowingTools.tile(desktop , 1);
    }

}
