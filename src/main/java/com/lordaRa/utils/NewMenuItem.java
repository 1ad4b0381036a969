/*
 * Provides the File "New" item, bound to Ctrl+N, that opens an empty editor frame under a
 * generated name. Each click takes the next name from the shared counter and builds an
 * MLInternalFrame on an empty buffer. It then records the frame and its path in FileMenu's table
 * of new-file names and attaches a closing handler that is given that same table.
 */
package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class NewMenuItem extends JMenuItem implements ActionListener{
   Container container;
   Hashtable internalFramesNewFileNames;
   JEditorPane editorPane;
   /**
    * The counter is static, so names stay unique across all instances for the whole run; the first
    * new frame is "LordaRa-DefaultInternalFrame1".
    */
   static int index=0;
   NewMenuItem(Container container){
      super("New");
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
         ActionEvent.CTRL_MASK,false));
      addActionListener(this);
      this.container = container;
      
   }
   
   /**
    * Replaces the Ctrl+N accelerator set in the constructor.
    */
   public void setKeyStrokeForNewMenuItem(KeyStroke newMenuItemKeyStroke){
      setAccelerator(newMenuItemKeyStroke);
   }
   
   public void actionPerformed(ActionEvent evt){
      ++index;
      String DefaultFrameFileName = "LordaRa-DefaultInternalFrame"+index;                             
      // The File only supplies the frame's title; nothing is created on disk here, and its
      // absolute path resolves against the working directory.
      File DefaultFile = new File(DefaultFrameFileName);
      StringBuffer nullStringBuffer = new StringBuffer(10);
      nullStringBuffer.append("");      
      MLInternalFrame internalFrame = new MLInternalFrame(container,DefaultFile,nullStringBuffer);
      
         internalFramesNewFileNames = FileMenu.getInternalFramesNewFileNamesHashTable();                         
         // The table is keyed by frame, so the closing handler can look up the generated path of
         // the frame being closed.
         internalFramesNewFileNames.put(internalFrame,DefaultFile.getAbsolutePath());                                                
         internalFrame.addInternalFrameListener(new InternalFrameClosingHandler(container,internalFramesNewFileNames,internalFrame));
   
   }
}
