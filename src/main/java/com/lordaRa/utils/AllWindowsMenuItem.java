package com.lordaRa.utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Submenu listing every frame on the desktop by its title. Choosing one restores it if it is
 * iconified, brings it to the front and selects it. WindowMenu builds a new one on each opening.
 */
public class AllWindowsMenuItem extends JMenu implements ActionListener
{
    Container container;
    /**
     * The frame behind each item of the submenu.
     */
    Hashtable framesByItem;
    public AllWindowsMenuItem(Container container)
    {
        super("Windows");
        this.container=container;
        framesByItem=new Hashtable();
        JInternalFrame[] frames=((JDesktopPane)container).getAllFrames();
        for(int i=0;i<frames.length;i++)
        {
            JMenuItem item=new JMenuItem(frames[i].getTitle());
            item.addActionListener(this);
            framesByItem.put(item,frames[i]);
            this.add(item);
        }
    }
    public void actionPerformed(ActionEvent ae)
    {
        JInternalFrame frame=(JInternalFrame)framesByItem.get(ae.getSource());
        try
        {
            frame.setIcon(false);
            frame.moveToFront();
            frame.setSelected(true);
        }
        catch(Exception exp)
        {
        }
    }
}
