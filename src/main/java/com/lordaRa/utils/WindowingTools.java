package com.lordaRa.utils;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * Arranges the frames on a desktop. Mode 1 cascades them, mode 2 tiles them horizontally (stacked
 * top to bottom) and mode 3 tiles them vertically (side by side). Iconified frames are left where
 * they are.
 */
public class WindowingTools
{
    /**
     * The step between cascaded frames, the same as TailInternalFrame uses for new frames.
     */
    static final int CASCADE_OFFSET = 30;

    public static void tile(Container container,int mode)
    {
        // An iconified frame is replaced on the desktop by its icon, so the frames among the
        // components are the ones shown. The components run from front to back; the frames are
        // placed from back to front, so that the front frame is the last one.
        Component[] components=container.getComponents();
        Vector frames=new Vector();
        for(int i=components.length-1;i>=0;i--)
        {
            if(components[i] instanceof JInternalFrame && components[i].isVisible())
            {
                frames.addElement(components[i]);
            }
        }
        int count=frames.size();
        if(count==0)
        {
            return;
        }
        int width=container.getWidth();
        int height=container.getHeight();
        for(int i=0;i<count;i++)
        {
            JInternalFrame frame=(JInternalFrame)frames.elementAt(i);
            if(mode==1)
            {
                // For example, three frames on a 600x400 desktop are 540x340 at (0,0), (30,30) and
                // (60,60).
                int offset=CASCADE_OFFSET*(count-1);
                frame.setBounds(CASCADE_OFFSET*i,CASCADE_OFFSET*i,width-offset,height-offset);
            }
            else if(mode==2)
            {
                frame.setBounds(0,height*i/count,width,height*(i+1)/count-height*i/count);
            }
            else if(mode==3)
            {
                frame.setBounds(width*i/count,0,width*(i+1)/count-width*i/count,height);
            }
        }
    }
}
