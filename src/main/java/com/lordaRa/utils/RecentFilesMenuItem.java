/*
 * A "Recent Files" submenu with mnemonic F. Its action treats the event's action command as a file
 * path and opens it as a frame in the TailMDI container.
 */
package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;

public class RecentFilesMenuItem extends JMenu implements ActionListener{
   Container container;
   Hashtable tempOpenHash;
   Vector tempVector;
   Hashtable internalFramesOpenFileNames;   
   Vector recentFileEntries;
   RecentFilesMenuItem(Container container){ 
      super("Recent Files");
      setMnemonic('F');
      addActionListener(this);
      this.container = container;
   }
   
   /**
    * Changes the mnemonic from its default of F.
    */
   public void setKeyStrokeForRecentFilesMenuItem(char recentFilesMenuItemKeyStroke){
      setMnemonic(recentFilesMenuItemKeyStroke);
   }
   
   public void actionPerformed(ActionEvent evt){
      String filePathString = evt.getActionCommand();
      ((TailMDI)container).addFrame(filePathString);      
   }
   
}
