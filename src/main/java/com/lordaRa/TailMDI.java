/*
 * Main application window: a desktop pane that hosts one internal frame per tailed file,
 * surrounded by menus, a toolbar and a status bar. The constructor first loads keyword sets from
 * keyset.ml into keySetValues, which the tail frames read for highlighting. It then builds the
 * Edit, Options and Help menus, adds the File and Window menus, and makes toolbar buttons that
 * reuse those menu items' listeners or actions. addFrame opens a new Tail for a file and puts its
 * frame on the desktop. Closing the window saves configuration through FileMenu.updateConfFile and
 * exits.
 */
package com.lordaRa;

import com.lordaRa.utils.FileMenu;
import com.lordaRa.utils.WindowMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

public class TailMDI extends JFrame {
	LordaRaDesktopPane desktop;
	Tail tempTail;
	TailMenuBar tailMenuBar;
	TailPopupMenu tailPopupMenu;
	TailToolBar tailToolBar;
	/**
	 * Numbered keyword entries loaded from keyset.ml. It stays empty when that file is missing or
	 * empty, so no keywords get colored.
	 */
	public Properties keySetValues = new Properties();
	public static boolean findDialogOpened = false;
	public TailMDI() {
	  super("LordaRa - Tail");
	  try
		 {
		     keySetValues = new Properties();
		     // The file name is relative, so it is resolved against the process's working
		     // directory.
		     FileInputStream keySetStream = new FileInputStream("keyset.ml");
		     keySetValues.load(keySetStream);
		     keySetStream.close();
		 }
		 catch (FileNotFoundException fnfe)
		 {
		 	try {
		 			// A missing file is created empty so it exists afterwards; creation errors are
		 			// ignored and startup continues with no keywords.
		 			File createFile = new File("keyset.ml");
		 			createFile.createNewFile();
		 		}
		 	catch (IOException exp) {
		 	}
		 }
		 catch (IOException ioe) {}


	  ClassLoader cl = this.getClass().getClassLoader();
	  Toolkit toolkit = Toolkit.getDefaultToolkit();
	  setIconImage(toolkit.getImage(cl.getResource("TailIcon.jpg")));

	  //Make the big window be indented 50 pixels from each edge
	  //of the screen.
	  int inset = 50;
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  // Keeps a 50-pixel margin on every side: on a 1920x1080 screen the window is 1820x980 at
	  // (50, 50).
	  setBounds(inset, inset,
		        screenSize.width  - inset*2,
		        screenSize.height - inset*2);

	  //Quit this app when the big window closes.
	  addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
	      // Configuration is written before exit; System.exit ends the process, so nothing after
	      // it runs.
	      FileMenu.updateConfFile();
	      System.exit(0);
	    }
	  });

	  //Set up the GUI.
	  desktop = new LordaRaDesktopPane(); //a specialized layered pane

	  // Dragging an internal frame moves only its outline until the mouse is released.
	  desktop.putClientProperty("JDesktopPane.dragMode", "outline");

      // Files dropped on the desktop are handed to a FileTransferHandler that is given this
      // window.
      desktop.setTransferHandler(new FileTransferHandler(this)); // for drag and drop of files

      tailMenuBar = new TailMenuBar();
      tailPopupMenu = new TailPopupMenu();

      /* Creation of the file menu */
      FileMenu fileMenu = new FileMenu(this);
      tailMenuBar.add(fileMenu);

      /* Creation of the edit menu */
      FindAction findAction = new FindAction(this);
      JMenu editMenu = new JMenu("Edit");
      editMenu.setMnemonic(KeyEvent.VK_E); //bind to Alt-E

      // The text actions act on the text component that last had the focus.
      Action cutAction = new DefaultEditorKit.CutAction(); /** cut */
      Action copyAction = new DefaultEditorKit.CopyAction(); /** copy */
      Action pasteAction = new DefaultEditorKit.PasteAction(); /** paste */

      // The same three action objects back both these menu items and the toolbar buttons, so
      // enabling or disabling an action affects both.
      JMenuItem cutItem = new JMenuItem(cutAction);
      cutItem.setText("Cut");
      cutItem.setIcon(new ImageIcon(cl.getResource("cut.gif")));
      cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
      editMenu.add(cutItem);

      JMenuItem copyItem = new JMenuItem(copyAction);
      copyItem.setText("Copy");
      copyItem.setIcon(new ImageIcon(cl.getResource("copy.gif")));
      copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
      editMenu.add(copyItem);

      JMenuItem pasteItem = new JMenuItem(pasteAction);
      pasteItem.setText("Paste");
      pasteItem.setIcon(new ImageIcon(cl.getResource("paste.gif")));
      pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
      editMenu.add(pasteItem);

      // The separator still takes a slot, so Find ends up at menu index 4, which the toolbar code
      // reads.
      editMenu.add(new JSeparator());

      JMenuItem findItem = new JMenuItem(findAction);
      findItem.setText("Find");
      findItem.setIcon(new ImageIcon(cl.getResource("Find.gif")));
      findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));
      editMenu.add(findItem);

      tailMenuBar.add(editMenu);

      /* Creation of the options menu */
      SettingsAction settingsAction = new SettingsAction(this);
      JMenu optionMenu = new JMenu("Options");
      optionMenu.setMnemonic(KeyEvent.VK_O);

      JMenuItem settingsMenuItem = new JMenuItem(settingsAction);
      settingsMenuItem.setIcon(new ImageIcon(cl.getResource("settings.gif")));
      settingsMenuItem.setText("Settings");
      optionMenu.add(settingsMenuItem);

      tailMenuBar.add(optionMenu);

      /* Creation of the windows menu */
  	  WindowMenu windowMenu = new WindowMenu(this.desktop);
      tailMenuBar.add(windowMenu);

      /* Creation of the help menu */
      HelpAction helpAction = new HelpAction(this);
      JMenu helpMenu = new JMenu("Help");
      helpMenu.setMnemonic(KeyEvent.VK_H);
      JMenuItem helpItem = new JMenuItem(helpAction);
      helpMenu.add(helpItem);
      helpItem.setText("Help About");
      helpMenu.add(helpItem);
      tailMenuBar.add(helpMenu);

      setJMenuBar(tailMenuBar);


      tailToolBar = new TailToolBar();
      tailToolBar.setFloatable(false);
      JButton tempButton = new JButton();
      // Reuses the first listener of the File menu's Open item, so the button does whatever that
      // item does.
      tempButton.addActionListener(fileMenu.getOpenMenuItem().getActionListeners()[0]);
      tempButton.setIcon(new ImageIcon(cl.getResource("FileOpen.gif")));
      tempButton.setToolTipText("Open");
      tailToolBar.add(tempButton);
      tailToolBar.addSeparator();

      // Built from the action, then its text is cleared so only the icon shows.
      tempButton = new JButton(cutAction);
      tempButton.setIcon(new ImageIcon(cl.getResource("cut.gif")));
      tempButton.setToolTipText("Cut");
      tempButton.setText("");
      tailToolBar.add(tempButton);

      tempButton = new JButton(copyAction);
      tempButton.setIcon(new ImageIcon(cl.getResource("copy.gif")));
      tempButton.setToolTipText("Copy");
      tempButton.setText("");
      tailToolBar.add(tempButton);

      tempButton = new JButton(pasteAction);
      tempButton.setIcon(new ImageIcon(cl.getResource("paste.gif")));
      tempButton.setToolTipText("Paste");
      tempButton.setText("");
      tailToolBar.add(tempButton);

      tailToolBar.addSeparator();

      // Index 4 is Find because cut, copy, paste and the separator fill 0 to 3; adding or
      // reordering Edit items changes which listener this picks. A JMenuItem built from an Action
      // registers that action as its listener, so [0] is findAction here.
      ActionListener tempActionListener = editMenu.getItem(4).getActionListeners()[0];
      tempButton = new JButton(new ImageIcon(cl.getResource("Find.gif")));
      tempButton.addActionListener(tempActionListener);
      tempButton.setToolTipText("Find");
      tailToolBar.add(tempButton);

      // Settings is the Options menu's only item, at index 0.
      tempActionListener = optionMenu.getItem(0).getActionListeners()[0];
      tempButton = new JButton();
      tempButton.setIcon(new ImageIcon(cl.getResource("settings.gif")));
      tempButton.addActionListener(tempActionListener);
      tempButton.setToolTipText("Settings");
      tempButton.setText("");
      tailToolBar.add(tempButton);

      tailToolBar.addSeparator();

      // The Cascade, Tile Horizontally and Tile Vertically buttons take the listeners of the
      // Window menu's first three items in that order, so they depend on that menu's item order.
      tempActionListener = windowMenu.getItem(0).getActionListeners()[0];
      tempButton = new JButton(new ImageIcon(cl.getResource("Cascade.gif")));
      tempButton.addActionListener(tempActionListener);
      tempButton.setToolTipText("Cascade");
      tailToolBar.add(tempButton);

      tempActionListener = windowMenu.getItem(1).getActionListeners()[0];
      tempButton = new JButton(new ImageIcon(cl.getResource("TileHorizontally.gif")));
      tempButton.addActionListener(tempActionListener);
      tempButton.setToolTipText("Tile Horizontally");
      tailToolBar.add(tempButton);

      tempActionListener = windowMenu.getItem(2).getActionListeners()[0];
      tempButton = new JButton(new ImageIcon(cl.getResource("TileVertically.gif")));
      tempButton.addActionListener(tempActionListener);
      tempButton.setToolTipText("Tile Vertically");
      tailToolBar.add(tempButton);

      // Toolbar above, desktop in the middle, status bar below.
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(tailToolBar,BorderLayout.NORTH);
      getContentPane().add(desktop, BorderLayout.CENTER);

      JPanel statusBar = new JPanel();
      statusBar.setLayout(new BorderLayout());
      statusBar.add(new JLabel("LordaRa - Tail  "), BorderLayout.EAST);
      getContentPane().add(statusBar,BorderLayout.SOUTH);

      addMouseListener(new MouseAdapter() {
      	public void mouseReleased(MouseEvent e) {
      		if (e.isPopupTrigger()) {

      		}
      	}
      });
   }

   /**
    * tempTail keeps only the most recent Tail. Failures while selecting or showing, such as a
    * vetoed selection, are swallowed, and the frame stays on the desktop.
    */
   public void addFrame(String fileName){
      tempTail = new Tail(fileName);
	  desktop.add(tempTail.getInternalFrame());
      try {
        tempTail.getInternalFrame().setSelected(true);
        tempTail.show();
      } catch (Exception e) {}
   }

   /**
    * Exposes the desktop that addFrame fills, typed as its JDesktopPane superclass.
    */
   public JDesktopPane getDesktop() {
	 return desktop;
   }
}
