package com.lordaRa.utils;

import com.lordaRa.CheckForNewUpdates;
import com.lordaRa.HyperActive;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.border.EtchedBorder;
import javax.swing.text.html.HTMLEditorKit;

/**
  * This class displays the help about dialog which gives the company
  * website name and product information
 */
public class HelpAboutDialog extends JDialog{
  /**
    * This is the height of HelpAboutDialog
  */
  int height;
  /**
    * This is the width of HelpAboutDialog
  */
  int width;
  /**
    * This is the south pane object of Help About Dialog
  */
  HelpAboutSouthPane helpAboutSouthPane;

  /**
    * This is the constructor which does the following:
    * 1) Set the content layout and add compononents to it.
    * 2) Set the title, modality, resizability and size of the dialog.
    * @param tailMDI it is the TailMDI object
  */
  public HelpAboutDialog(JFrame tailMDI){
    super(tailMDI);

    setTitle("Help - About");

    getContentPane().setLayout(new BorderLayout());

    // Modal, so the caller's setVisible(true) blocks until the dialog is closed.
    setModal(true);

    new MyLabel("    "+"www.acmesoft.example"+"  ");

    JEditorPane editorPane = new JEditorPane();
    editorPane.setEditorKit(new HTMLEditorKit());
    String bodyText = "\t<body bgcolor=\"#CBD9FA\" "+
                      "leftmargin=\"15\"  > "+
                      "<p align=\"center\"><font face=\"Verdana\" size=\"3\" >For more click on the link below : </font></p>"+
                      "<p align=\"center\"><font face=\"Verdana\" size=\"3\" ><a href=\"http://www.acmesoft.example/tail/TailHome.htm?"+
                      "modName="+CheckForNewUpdates.MODULE_NAME+"&uid="+CheckForNewUpdates.uid+"\">"+
                      "http://www.acmesoft.example/tail/TailHome.htm"+"</a></font></p>"+
                      "<p align=\"center\">&nbsp;</p>"+
                      "</body>";

    editorPane.setText(bodyText);
    editorPane.setEditable(false);
    editorPane.addHyperlinkListener(new HyperActive());
    editorPane.setBorder(new EtchedBorder());
    getContentPane().add(editorPane,BorderLayout.NORTH);

    //Adding here the logo.
    ClassLoader classLoader = getClass().getClassLoader();
    // TailLogo.jpg must be reachable through this class's loader. getResource returns null when it
    // is not.
    LordaRaLogo logo = new LordaRaLogo(new ImageIcon(classLoader.getResource("TailLogo.jpg")));
    logo.setBorder(new EtchedBorder());
    getContentPane().add(logo,BorderLayout.CENTER);

    helpAboutSouthPane = new HelpAboutSouthPane();
    helpAboutSouthPane.setBorder(new EtchedBorder());
    getContentPane().add(helpAboutSouthPane,BorderLayout.SOUTH);

    // The size is fixed, and setResizable(false) keeps it that way.
    height = 400;
    width = 400;
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // This centres the dialog on the screen, e.g. on a 1920x1080 screen it is placed at (760,
    // 340).
    this.setLocation((dim.width - width) / 2, (dim.height - height) / 2);
    setSize(width,height);

    setResizable(false);
  }
}
