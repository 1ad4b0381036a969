/*
 * A menu item labelled Tile Horizontally, with mnemonic H and an icon from the classpath resource
 * TileHorizontally.gif. Each click passes its container to WindowingTools.tile with mode 2.
 */
package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class TileHorizontallyMenuItem extends JMenuItem implements ActionListener
{
    Container container;
    public TileHorizontallyMenuItem(Container container)
    {
        super("Tile Horizontally",KeyEvent.VK_H);
        // This class's loader resolves the bare name from the classpath root.
        ClassLoader cl=getClass().getClassLoader();
        setIcon(new ImageIcon(cl.getResource("TileHorizontally.gif")));
        this.container=container;
        this.addActionListener(this);
    }
    public void actionPerformed(ActionEvent ae)
    {
      WindowingTools.tile(container,2);//Tile Horizontally
    }
}
