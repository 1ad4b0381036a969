/*
 * Saves the text of the selected editor frame to a file the user picks, as UTF-8 bytes. When the
 * item is chosen, it scans the container's direct children for the first selected
 * TailInternalFrame and takes the JEditorPane inside that frame's scroll pane. It then shows a
 * save dialog, and asks for confirmation before replacing an existing file. Only a file that did
 * not exist before goes into FileMenu's recent-file list. The action handles one frame at most and
 * then returns.
 */
package com.lordaRa.utils;

import com.lordaRa.TailInternalFrame;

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
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;

public class SaveAsMenuItem extends JMenuItem implements ActionListener
{
    /**
     * Its direct children are searched for the selected frame, and it also parents the save
     * dialog.
     */
    Container container;
     /**
      * Set to the selected frame on each action and kept afterwards; it owns the replace
      * confirmation dialog.
      */
     TailInternalFrame internalFrame;
    SaveAsMenuItem(Container container)
    {
        super("SaveAs");
        // The default shortcut is Ctrl+A, fired on key press; setKeyStrokeForSaveAsMenuItem can
        // replace it.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,Event.CTRL_MASK,false));
        this.addActionListener(this);
        this.container=container;
    }
    public void setKeyStrokeForSaveAsMenuItem(KeyStroke saveAsMenuItemKeyStroke)
    {
        this.setAccelerator(saveAsMenuItemKeyStroke);
    }
    public void actionPerformed(ActionEvent evt)
    {
        DataOutputStream outputStream;
        Vector recentFileEntries=FileMenu.getRecentFileEntriesVector();
        
        Component[] componentInternalFrames=container.getComponents();
       
        // Sized to all children; slots for children that are not TailInternalFrames stay null.
        TailInternalFrame internalFrames[]= new TailInternalFrame[componentInternalFrames.length];
        
        for(int i=0;i<internalFrames.length;i++)
        {
            try
            {
                internalFrames[i]=(TailInternalFrame)componentInternalFrames[i];
            }
            catch(ClassCastException cce)
            {
                // An editor or a frame's icon is passed over.
                continue;
            }
            // The return at the end of this block stops the scan after the first selected frame,
            // even when the save dialog is cancelled.
            if(internalFrames[i].isSelected()==true)
            {
                internalFrame=internalFrames[i];
                internalFrame.getContentPane().getComponents();
                // Expects the content pane's first child to be a JScrollPane whose view is a
                // JEditorPane; any other layout throws ClassCastException here.
                JScrollPane jspn=(JScrollPane)internalFrame.getContentPane().getComponent(0);
                JViewport jvp=jspn.getViewport();
                JEditorPane jep=(JEditorPane)jvp.getView();
                JFileChooser fileChooser = new JFileChooser();
                // Listeners on this item receive the chooser as the old value before the modal
                // dialog opens.
                firePropertyChange("FileChooserOpened",fileChooser,null);
                int response=fileChooser.showSaveDialog(container);
                if(response==JFileChooser.APPROVE_OPTION)
                {
                    File file=fileChooser.getSelectedFile();
                    // An existing file is overwritten only after Yes; No returns at once, and
                    // closing the confirmation falls through to the return at the end.
                    if(file.exists())
                    {
                        int result=JOptionPane.showConfirmDialog(internalFrame,"This File Already Exists, Do You want to Replace the Existing File ?","Confirm Dialog",JOptionPane.YES_NO_OPTION);
                        if(result==JOptionPane.YES_OPTION)
                        {
                            try
                            {
                                // FileOutputStream truncates the existing file before the new
                                // bytes are written.
                                outputStream=new DataOutputStream(new FileOutputStream(file.getAbsolutePath()));
                                // The text is written in UTF-8, so every character is kept.
                                outputStream.write(jep.getText().getBytes("UTF-8"));
                                outputStream.close();
                                
                            }
                            catch(FileNotFoundException fnfe)
                            {
                                // A failure is shown in an error dialog and the action then ends;
                                // nothing is added to the recent list in this branch.
                                JOptionPane.showMessageDialog(null,fnfe.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                                
                            }
                            catch(IOException ioexcep)
                            {
                                JOptionPane.showMessageDialog(null,ioexcep.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                            }
                            
                            
                        }
                        else if(result==JOptionPane.NO_OPTION)
                        {
                            return;
                        }
                    }
                    else
                    {
                        
                        try
                        {
                            
                            // The chosen path did not exist, so FileOutputStream creates it.
                            outputStream=new DataOutputStream(new FileOutputStream(file.getAbsolutePath()));
                            outputStream.write(jep.getText().getBytes("UTF-8"));
                            outputStream.close();
                            // Only paths that did not exist before and were written are added to
                            // the recent list.
                            recentFileEntries.add(file.getAbsolutePath());
                        }
                        catch(FileNotFoundException fnfe)
                        {
                            JOptionPane.showMessageDialog(null,fnfe.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                            
                        }
                        catch(IOException ioexcep)
                        {
                            JOptionPane.showMessageDialog(null,ioexcep.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
                        }
                        
                        
                    }
                }
                // This is also reached on Cancel or a closed dialog, so no later frame is looked
                // at.
                return;
            }
                 
            
        }
    }
}
