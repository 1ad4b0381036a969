package com.lordaRa.utils;

import java.awt.Container;
import java.util.Hashtable;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
  * This class listens to the internal frame closing event.
*/
public class InternalFrameClosingHandler extends InternalFrameAdapter{
  /**
    * The container object.
  */
  Container container;
  /**
    * It is the hashtable of the file names opened in internal frames.
  */
  Hashtable internalFramesOpenFileNames;

  /**
    * This is the MLInternalFrame object which represents the opened Internal Frame.
  */
  MLInternalFrame internalFrame;

  /**
    * The default constructor.
    */
  public InternalFrameClosingHandler(){
  }

  /**
    * This is the constructor which sets the reference to the container,
    * the hashtable of open file names and the internal frame.
    * @param con the Container object.
    * @param ht the Hashtable object.
    * @param mlInternalFrame the MLInternalFrame object representing the internal frame opened.
    */
  public InternalFrameClosingHandler(Container con,Hashtable ht,MLInternalFrame mlInternalFrame){
    // internalFrameClosing reads none of these fields, only static FileMenu state, so the default
    // constructor leaves that method working the same way.
    container = con;
    internalFramesOpenFileNames = ht;
    internalFrame = mlInternalFrame;
  }

  /**
    * This is the method representing the virtual method of InternalFrameAdapter.
    * The configuration file and the recent files menu are updated
    * when an internal frame is closing.
    * @param ife the InternalFrameEvent
    */
  public void internalFrameClosing(InternalFrameEvent ife){
    // This runs while the frame is still closing. The configuration file is written before the
    // recent-files menu is rebuilt.
    FileMenu.updateConfFile();
    FileMenu.updateRecentFilesMenu(FileMenu.recentFilesMenuItem);
  }
}
