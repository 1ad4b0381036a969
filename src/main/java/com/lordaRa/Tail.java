package com.lordaRa;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Tail implements a tail-like application that will monitor any text file, even as it is
 * being changed by some other process. When the monitored file is changed, Tail will
 * show the new text that has been added to that file. Thus, it works similarly to
 * the Unix 'tail -f' command.
 * <p>
 * By default it refreshes at a rate of 500ms.
 * </p>
 */

public class Tail implements Runnable
{
    String fileName;
    LineNumberReader in;
    File file;
    TailInternalFrame frame;
    long lastModifiedLength, currentModifiedLength;
    long refreshRate;
    long bytesToSkip;
    boolean initialLineNoObtained;
    private ClassLoader cl;
    public static TailMDI tailMDI = null;

    /**
     * Construct the TailInternalFrame for the file
     * @param fn The name of the file
     */
    public Tail( String fn )
    {
        this( fn , 500 );
    }

    /**
     * Construct the TailInternalFrame for the file
     * @param fn The name of the file
     * @param r Rate in msec to refresh
     */
    public Tail( String fn , long r )
    {
        refreshRate = r;
        this.fileName = fn;
        initialLineNoObtained = false;
        file = new File( fn );

        cl = this.getClass().getClassLoader();
        long fileLength = file.length();
        long minSize = 3*1024; //3K
        if (fileLength > minSize) {
            bytesToSkip = fileLength - minSize;
        }
        else {
            bytesToSkip = 0;
        }

        try {
            in = new LineNumberReader( new FileReader( fn ) );
            in.skip(bytesToSkip);
        }
        catch ( FileNotFoundException fnfe ) {}
        catch ( Exception excp ) {}

        frame = new TailInternalFrame("Tail - " + fn , fn );
        frame.setFrameIcon( new ImageIcon( cl.getResource("green-ball-static.gif")) );
    }

    /**
     * Show the InternalFrame of the text displayed and start the monitoring thread
     */
    public void show()
    {
        new Thread( this ).start();
        frame.show();
        frame.pack();
        frame.setSize( 700,300 );
    }

    /**
     * Returns the InternalFrame for the text displayed
     * @return InternalFrame
     */

    public TailInternalFrame getInternalFrame()
    {
        return frame;
    }


    /**
     * Method to read any new text from the file and append it to the frame
     * if the file has changed since the last examination, until the frame is closed
     */
    public void run()
    {
        String temp = null;
        while ( !frame.isClosed() )
        {
            frame.setFrameIcon( new ImageIcon( cl.getResource("green-ball-static.gif")) );
            try {
                Thread.sleep( refreshRate );
            }
            catch ( InterruptedException ie ){}
            currentModifiedLength = file.length();
            if ( lastModifiedLength != currentModifiedLength )
            {
                frame.setFrameIcon( new ImageIcon( cl.getResource("green-ball.gif")) );
                lastModifiedLength = currentModifiedLength;
                while(true)
                {
                    try
                    {
                        // A file that could not be opened at the start is opened once it changes.
                        if ( in == null )
                        {
                            in = new LineNumberReader( new FileReader( fileName ) );
                        }
                        temp = in.readLine();
                        if(!initialLineNoObtained)
                        {
                            frame.setInitialLineNo(in.getLineNumber());
                            initialLineNoObtained = true;
                        }
                    }
                    catch ( IOException ie ){ temp = null; }
                    if ( temp == null )
                    {
                        break;
                    }
                    else
                    {
                        frame.append(temp+"\r\n");
                    }
                }
            }
        }
        try {
            if ( in != null )
            {
                in.close();
            }
        }
        catch ( IOException ie ){}
    }

    /**
     * the main method of Tail, starts the application window
     * @param argv command-line parameters
     */
    public static void main( String [] argv )
    {

        try {
            LordaRaTailSplashScreen splashScreen = new LordaRaTailSplashScreen();
            String osName = System.getProperty("os.name");
            if (osName.startsWith("Windows")) {
                try {
                    String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
                    UIManager.setLookAndFeel(windowsClassName);
                }
                catch (UnsupportedLookAndFeelException exc) {}
            }
            tailMDI = new TailMDI();
            tailMDI.show();
            // checks for new updates in a background thread
            new CheckForNewUpdates(tailMDI);

            splashScreen.setVisible( false );
    }
        catch ( Exception e )
        {
            JOptionPane.showMessageDialog( null, e.toString(), "LordaRa Tail", JOptionPane.ERROR_MESSAGE );
            System.exit( 1 );
        }

    }
}
