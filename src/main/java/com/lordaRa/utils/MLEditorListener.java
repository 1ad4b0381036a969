/*
 * Marks an editor frame as modified on any document change. The first change appends "*" to the
 * frame title and enables the shared Save menu item, and every change sets the frame's changed
 * flag. The trailing "*" serves as the guard, so the title edit and the menu lookup happen only
 * while the title lacks it.
 */
package com.lordaRa.utils;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MLEditorListener implements DocumentListener{
   SaveMenuItem saveMenuItem;   
   MLInternalFrame internalFrame = null;   
   /**
    * The frame's flag is cleared when the listener is created; MLInternalFrame loads its text
    * before attaching the listener, so that text does not count as a change.
    */
   MLEditorListener(MLInternalFrame internalFrame){
      internalFrame.setChanged(false);    
      this.internalFrame = internalFrame;
   }
   public void changedUpdate(DocumentEvent event){
         if(internalFrame.getTitle().endsWith("*")==false){
            internalFrame.setTitle(internalFrame.getTitle() + "*");                  
            saveMenuItem = (SaveMenuItem)FileMenu.getSaveMenuItem();
            saveMenuItem.setEnabled(true);        
         }
      internalFrame.setChanged(true);
   }
   public void insertUpdate(DocumentEvent event){
         if(internalFrame.getTitle().endsWith("*")==false){
            internalFrame.setTitle(internalFrame.getTitle() + "*");
            saveMenuItem = (SaveMenuItem)FileMenu.getSaveMenuItem();
            saveMenuItem.setEnabled(true);
         }
      internalFrame.setChanged(true);
   }
   public void removeUpdate(DocumentEvent event){
         if(internalFrame.getTitle().endsWith("*")==false){
            internalFrame.setTitle(internalFrame.getTitle() + "*");
            saveMenuItem = (SaveMenuItem)FileMenu.getSaveMenuItem();
            saveMenuItem.setEnabled(true);
         }
      internalFrame.setChanged(true);
   }   
}
