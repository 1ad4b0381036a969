/*
 * Saves the selected editor frame only when it is marked as changed. FileMenu keeps two tables
 * keyed by frame: one holds the path of a file that was opened or saved, the other a provisional
 * name for a new document. A frame with a known path is overwritten directly. A new one goes
 * through a save dialog, after which it moves from the provisional table to the path table and is
 * added to the recent list. After a successful write the changed flag is cleared and the trailing
 * "*" is dropped from the title.
 */
package com.lordaRa.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;

public class SaveMenuItem extends JMenuItem implements ActionListener
{        
    /**
     * Its direct children are scanned, and it also parents the save dialog.
     */
    Container container;
    int result;
    MLInternalFrame internalFrame;
    SaveMenuItem(Container container)
    {
        super("Save");
        // The default shortcut is Ctrl+S, fired on key press; setKeyStrokeForSaveMenuItem can
        // replace it.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK,false));
        this.addActionListener(this);
        this.container=container;
    }
    public void setKeyStrokeForSaveMenuItem(KeyStroke saveMenuItemKeyStroke)
    {
        this.setAccelerator(saveMenuItemKeyStroke);
    }
    public void actionPerformed(ActionEvent evt)
    {
        DataOutputStream outputStream;
        Hashtable internalFramesOpenFileNames=FileMenu.getInternalFramesOpenFileNamesHashTable();
        Hashtable internalFramesNewFileNames=FileMenu.getInternalFramesNewFileNamesHashTable();
        Vector recentFileEntries=FileMenu.getRecentFileEntriesVector();
        
        Component[] componentInternalFrames=container.getComponents();
        MLInternalFrame internalFrames[]= new MLInternalFrame[componentInternalFrames.length];
        
        // Unlike Save As, handling a selected frame does not stop the loop; only an unchanged
        // selected frame ends the action early.
        for(int i=0;i<componentInternalFrames.length;i++)
        {
            try
            {
                internalFrames[i]=(MLInternalFrame)componentInternalFrames[i];
            }
            catch(ClassCastException cce)
            {
                // A tail frame or a frame's icon is passed over.
                continue;
            }
            if(internalFrames[i].isSelected()==true)
            {
                internalFrame=internalFrames[i];
                // A selected frame with no edits ends the whole action without writing or opening
                // a dialog.
                if(internalFrame.getChanged()==false)
                {
                    return;
                }
                internalFrame.getContentPane().getComponents();
                JScrollPane jspn=(JScrollPane)internalFrame.getContentPane().getComponent(0);
                JViewport jvp=jspn.getViewport();
                JEditorPane jep=(JEditorPane)jvp.getView();
                
                // A frame with a recorded path is saved without any dialog.
                if(internalFramesOpenFileNames.containsKey(internalFrame))
                {
                    String FileName=(String)internalFramesOpenFileNames.get(internalFrames[i]);
                    
                    try
                    {                    
                        // A failure to open falls to the outer FileNotFoundException catch, and
                        // write or close failures fall to the inner catch. In both cases the frame
                        // stays marked as changed and its title keeps the "*".
                        outputStream=new DataOutputStream(new FileOutputStream(FileName));
                        try
                        {
                            outputStream.write(jep.getText().getBytes("UTF-8"));
                            outputStream.close();
                            internalFrame.setChanged(false);
                            // Drops only the last character; for example "notes.txt*" (10 chars)
                            // becomes substring(0,9), which is "notes.txt".
                            if(internalFrame.getTitle().endsWith("*"))
                            {
                                internalFrame.setTitle(internalFrame.getTitle().substring(0,internalFrame.getTitle().length()-1));
                                
                            }
                            
                        }
                        catch(IOException ioexcep)
                        {
                            JOptionPane.showMessageDialog(null,ioexcep.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                        }
                        
                    }
                    catch(FileNotFoundException fnfe)
                    {
                        JOptionPane.showMessageDialog(null,fnfe.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                        
                    }
                }
                else
                {
                    String newFileName=(String)internalFramesNewFileNames.get(internalFrame);
                    // The dialog suggests the provisional name plus ".txt"; for example "new1"
                    // becomes "new1.txt".
                    File currentFile=new File(newFileName+".txt");
                    JFileChooser fileChooser = new JFileChooser();
                    firePropertyChange("FileChooserOpened",fileChooser,null);
                    fileChooser.setSelectedFile(currentFile);
                    int response=fileChooser.showSaveDialog(container);
                    if(response==JFileChooser.APPROVE_OPTION)
                    {
                        try
                        {
                            // The chosen file is created, or truncated if it exists; no replace
                            // confirmation is asked here.
                            outputStream=new DataOutputStream(new FileOutputStream(fileChooser.getSelectedFile()));
                            outputStream.write(jep.getText().getBytes("UTF-8"));
                            outputStream.close();
                            internalFrame.setChanged(false);
                            if(internalFrame.getTitle().endsWith("*"))
                            {
                                internalFrame.setTitle(internalFrame.getTitle().substring(0,internalFrame.getTitle().length()-1));
                                
                            }
                            
                            // The title becomes the chosen file's absolute path, which overrides
                            // the stripped title set just above.
                            internalFrame.setTitle(fileChooser.getSelectedFile().getAbsolutePath());
                            internalFramesNewFileNames.remove(internalFrame);
                            // Once the frame is in the path table, the next Save on it takes the
                            // direct-overwrite branch with no dialog.
                            internalFramesOpenFileNames.put(internalFrame,fileChooser.getSelectedFile().getAbsolutePath());
                            recentFileEntries.add(fileChooser.getSelectedFile().getAbsolutePath());
                            
                        }
                        catch(FileNotFoundException fnfe)
                        {
                            // FileNotFoundException is a subclass of IOException, so this catch
                            // must come first. On either failure the frame stays in the
                            // provisional table and stays marked as changed.
                            JOptionPane.showMessageDialog(null,fnfe.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                            
                        }
                        catch(IOException ioexcep)
                        {
                            JOptionPane.showMessageDialog(null,ioexcep.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
                
                
            }
        }
    }
}
