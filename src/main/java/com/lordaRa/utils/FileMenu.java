package com.lordaRa.utils;

import com.lordaRa.ExitAction;
import com.lordaRa.TailMDI;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The File menu: New, Open, Save, Save As, Recent Files and Exit. The frame tables, the recent
 * files and the Save item are static, so the menu items and frame listeners reach them without a
 * reference to the menu.
 */
public class FileMenu extends JMenu{
   /**
    * Recent files are kept one path a line, beside conf/Configuration.conf.
    */
   static final String RECENT_FILES_CONF = "../conf/RecentFiles.conf";
   static Hashtable internalFramesNewFileNames = new Hashtable();
   static Hashtable internalFramesOpenFileNames = new Hashtable();
   static Vector recentFileEntries = new Vector();
   static SaveMenuItem saveMenuItem;
   public static RecentFilesMenuItem recentFilesMenuItem;
   OpenMenuItem openMenuItem;

   public FileMenu(TailMDI tailMDI){
      super("File");
      setMnemonic(KeyEvent.VK_F);
      add(new NewMenuItem(tailMDI.getDesktop()));
      openMenuItem = new OpenMenuItem(tailMDI);
      add(openMenuItem);
      saveMenuItem = new SaveMenuItem(tailMDI.getDesktop());
      // Enabled by MLEditorListener on the first change of an editor.
      saveMenuItem.setEnabled(false);
      add(saveMenuItem);
      add(new SaveAsMenuItem(tailMDI.getDesktop()));
      addSeparator();
      recentFilesMenuItem = new RecentFilesMenuItem(tailMDI);
      add(recentFilesMenuItem);
      addSeparator();
      add(new JMenuItem(new ExitAction(tailMDI)));

      // A missing or unreadable file leaves the list empty.
      recentFileEntries.removeAllElements();
      try{
         BufferedReader reader = new BufferedReader(new FileReader(RECENT_FILES_CONF));
         String line;
         while((line = reader.readLine()) != null){
            if(line.trim().equals("")==false){
               recentFileEntries.addElement(line);
            }
         }
         reader.close();
      }
      catch(Exception exp){
      }
      updateRecentFilesMenu(recentFilesMenuItem);
   }

   public JMenuItem getOpenMenuItem(){
      return openMenuItem;
   }

   public static JMenuItem getSaveMenuItem(){
      return saveMenuItem;
   }

   public static Hashtable getInternalFramesNewFileNamesHashTable(){
      return internalFramesNewFileNames;
   }

   public static Hashtable getInternalFramesOpenFileNamesHashTable(){
      return internalFramesOpenFileNames;
   }

   public static Vector getRecentFileEntriesVector(){
      return recentFileEntries;
   }

   /**
    * Rebuilds the submenu with one item per recent file; the item's text is the path, which the
    * submenu opens as a tail frame when the item is chosen.
    */
   public static void updateRecentFilesMenu(RecentFilesMenuItem menu){
      menu.removeAll();
      for(int i=0;i<recentFileEntries.size();i++){
         JMenuItem item = new JMenuItem((String)recentFileEntries.elementAt(i));
         item.addActionListener(menu);
         menu.add(item);
      }
   }

   /**
    * Writes the recent files to the configuration file; a write failure is ignored.
    */
   public static void updateConfFile(){
      try{
         PrintWriter writer = new PrintWriter(new FileWriter(RECENT_FILES_CONF));
         for(int i=0;i<recentFileEntries.size();i++){
            writer.println(recentFileEntries.elementAt(i));
         }
         writer.close();
      }
      catch(Exception exp){
      }
   }
}
