/*
 * Provides the File "Open" item, bound to Ctrl+O, which lets the user pick one or more files and
 * opens each through TailMDI.addFrame. Every opened path is appended to FileMenu's recent-file
 * vector, with no check for duplicates. The desktop is then re-tiled.
 */
package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class OpenMenuItem extends JMenuItem implements ActionListener{
   Container container;
   Hashtable internalFramesOpenFileNames;   
   Vector recentFileEntries;
   JFileChooser fileChooser;
   File[] file;
   String tempFileName;
   TailMDI tailMDI;
   
   OpenMenuItem(Container container){ 
      super("Open");
      // The container must be the TailMDI window; any other type fails this cast.
      tailMDI = (TailMDI) container;
      fileChooser = new JFileChooser();
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setMultiSelectionEnabled(true);
      ClassLoader cl = this.getClass().getClassLoader();
      // FileOpen.gif is looked up on the class path through this class's loader.
      setIcon(new ImageIcon(cl.getResource("FileOpen.gif")));      
      setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                                               ActionEvent.CTRL_MASK,false));      
      addActionListener(this);
   }
   
   public void setKeyStrokeForOpenMenuItem(KeyStroke openMenuItemKeyStroke){
      setAccelerator(openMenuItemKeyStroke);
   }
   
   public void actionPerformed(ActionEvent evt){
         int returnValue = fileChooser.showOpenDialog(tailMDI);
         // Only Cancel returns early; any other result, such as closing the dialog, goes on to
         // read whatever files are selected.
         if (returnValue == JFileChooser.CANCEL_OPTION) {
            return;
         }
         file = fileChooser.getSelectedFiles();
         recentFileEntries= FileMenu.getRecentFileEntriesVector();
         if(file!=null&&file.length>0){
            for(int i=0;i<file.length;i++){
               tempFileName = file[i].getAbsolutePath();
               tailMDI.addFrame(tempFileName);
               recentFileEntries.add(tempFileName);
            }
         }
         Component[] components = tailMDI.getContentPane().getComponents();
         // The desktop pane is taken to be the second child of the content pane, and this cast
         // depends on that order.
         JDesktopPane desktop = (JDesktopPane) components[1];
         // Tiling runs even when no file was opened.
         WindowingTools.tile(desktop, 1);
   }
}
