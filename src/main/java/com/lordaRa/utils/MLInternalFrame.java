/*
 * Shows a file's text in an editable internal frame titled with the file's absolute path. The
 * frame is sized to fill the given container, added to it and selected. A document listener
 * records edits in the changed flag, which other code reads and resets through getChanged and
 * setChanged.
 */
package com.lordaRa.utils;

import com.lordaRa.Tail;

import java.awt.Container;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class MLInternalFrame extends JInternalFrame{

   JScrollPane scrollPane;
   JEditorPane editorPane;
   Container container;
   boolean changed;
   
   MLInternalFrame(Container container,File selectedFile,StringBuffer fileContents){
      super(selectedFile.getAbsolutePath(),true,true,true,true);
      // The close button does nothing by itself; NewMenuItem attaches an
      // InternalFrameClosingHandler that receives the frame.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      this.container = container;
      changed = false;
      editorPane = new JEditorPane();
      editorPane.setEditable(true);
      editorPane.setText(new String(fileContents));
      // The listener is attached after setText so the initial contents do not mark the frame as
      // changed.
      editorPane.getDocument().addDocumentListener(new MLEditorListener(this));
      scrollPane = new JScrollPane(editorPane);                                                     
      getContentPane().add(scrollPane);                                 
      // The frame takes the container's current size, so a container that has not been laid out
      // yet gives a zero-size frame.
      reshape(0,0,container.getWidth(),container.getHeight());
      show();
      container.add(this);
      container.validate();                                               
      try{
         setSelected(true);
      }
      catch(PropertyVetoException pve){
         JOptionPane.showMessageDialog(Tail.tailMDI,pve.getMessage(),"LordaRa:FileMenu",JOptionPane.ERROR_MESSAGE);
      }                                             
   }
   
   public boolean getChanged(){
      return changed;
   }
   
   public void setChanged(boolean changed){
      this.changed = changed;
   }
}
