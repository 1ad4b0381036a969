package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

/**
 * Mnemonic A. Closes every frame on the desktop, iconified ones included. setClosed closes editors
 * too, whose own close button does nothing.
 */
public class CloseAllMenuItem extends JMenuItem implements ActionListener
{
    Container container;
    public CloseAllMenuItem(Container container)
    {
        super("Close All",KeyEvent.VK_A);
        this.container=container;
        this.addActionListener(this);
    }
    public void actionPerformed(ActionEvent ae)
    {
        JInternalFrame[] frames=((JDesktopPane)container).getAllFrames();
        for(int i=0;i<frames.length;i++)
        {
            try
            {
                frames[i].setClosed(true);
            }
            catch(PropertyVetoException pve)
            {
            }
        }
    }
}
