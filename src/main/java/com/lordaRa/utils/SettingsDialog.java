/*
 * Builds a fixed-size 500 by 500 modal settings dialog owned by the TailMDI window. It holds a
 * TabbedPanel built from the same TailMDI and is centered on the screen.
 */
package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

public class SettingsDialog extends JDialog
{
    TailMDI tailMDI;
    TabbedPanel tabbedPanel;
    int height;
    int width;
    
    public SettingsDialog(TailMDI tailMDI)
    {
        super(tailMDI);
        this.tailMDI=tailMDI;
        this.setTitle("Settings");
        this.getContentPane().setLayout(new BorderLayout());
        this.setModal(true);
        
        tabbedPanel=new TabbedPanel(tailMDI);
        this.getContentPane().add(tabbedPanel,BorderLayout.CENTER);
        
        height=500;
        width=500;
        Dimension dimension=Toolkit.getDefaultToolkit().getScreenSize();
        // On a 1920x1080 screen, for example, the top-left corner lands at (710, 290).
        this.setLocation((dimension.width-width)/2,(dimension.height-height)/2);
        this.setSize(width,height);
        this.setResizable(false);
        
    }
}
