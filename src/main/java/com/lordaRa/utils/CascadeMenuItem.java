package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Mnemonic C. The action passes mode 1 to WindowingTools.tile. Cascade.gif must be on the class
 * path, since it is loaded through the class loader.
 */
public class CascadeMenuItem extends JMenuItem implements ActionListener
{
    Container container;
    public CascadeMenuItem(Container container)
    {
        super("Cascade",KeyEvent.VK_C);
        ClassLoader cl=getClass().getClassLoader();
        setIcon(new ImageIcon(cl.getResource("Cascade.gif")));
        this.container=container;
        this.addActionListener(this);
    }
    public void actionPerformed(ActionEvent ae)
    {
      WindowingTools.tile(container,1);//Cascade
    }
}
