/*
 * Builds the Window menu (mnemonic W) with cascade, two tiling items, a separator and close all,
 * all created from the same container. The menu listens to its own events. Each time it opens, a
 * second separator and a newly built AllWindowsMenuItem are appended, and both are removed again
 * when it closes.
 */
package com.lordaRa.utils;

import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class WindowMenu extends JMenu implements  MenuListener
{
    Container container;
    CascadeMenuItem cascadeMenuItem;
    TileHorizontallyMenuItem tileHorizontallyMenuItem;
    TileVerticallyMenuItem tileVerticallyMenuItem;
    CloseAllMenuItem closeAllMenuItem;
    AllWindowsMenuItem allWindowsMenuItem;
    JSeparator separatorOne;
    JSeparator separatorTwo;
    public WindowMenu(Container container)
    {
        super("Window");
        this.setMnemonic('W');
        this.container=container;
        this.addMenuListener(this);
        cascadeMenuItem=new CascadeMenuItem(container);
        this.add(cascadeMenuItem);
        tileHorizontallyMenuItem=new TileHorizontallyMenuItem(container);
        this.add(tileHorizontallyMenuItem);
        tileVerticallyMenuItem=new TileVerticallyMenuItem(container);
        this.add(tileVerticallyMenuItem);
       
        separatorOne=new JSeparator();
        this.add(separatorOne);
      
        closeAllMenuItem=new CloseAllMenuItem(container);
        this.add(closeAllMenuItem);
        // Created once here but added only in menuSelected, where it goes just above the
        // all-windows item.
        separatorTwo=new JSeparator();
        
    }
    public void menuCanceled(MenuEvent me)
    {
        
    }
    public void menuDeselected(MenuEvent me)
    {
        // Without these removals, every opening would append one more AllWindowsMenuItem.
        this.remove(separatorTwo);
        this.remove(allWindowsMenuItem);
    }
    public void menuSelected(MenuEvent me)                   
    {
        this.add(separatorTwo);
           
        // A fresh item is constructed on every opening instead of reusing the previous one.
        allWindowsMenuItem=new AllWindowsMenuItem(container);
        this.add(allWindowsMenuItem);
       
    }
}
