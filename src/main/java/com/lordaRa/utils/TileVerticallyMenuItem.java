/*
 * A menu item labelled Tile Vertically, with mnemonic V and an icon from the classpath resource
 * TileVertically.gif. Each click passes its container to WindowingTools.tile with mode 3.
 */
package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class TileVerticallyMenuItem extends JMenuItem implements ActionListener
{
    Container container;
    public TileVerticallyMenuItem(Container container)
    {
        super("Tile Vertically",KeyEvent.VK_V);
        // This class's loader resolves the bare name from the classpath root.
        ClassLoader cl=getClass().getClassLoader();
        setIcon(new ImageIcon(cl.getResource("TileVertically.gif")));
        this.container=container;
        this.addActionListener(this);
    }
    public void actionPerformed(ActionEvent ae)
    {
      WindowingTools.tile(container,3);//Tile Vertically
    }
}
