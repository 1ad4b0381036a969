package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TabbedPanel extends JTabbedPane
{
    JButton addButton;
    JButton deleteButton;
    JButton editButton;
    
    JList listBox;
    JTextArea previewArea;
    JTextField textBox;
    
    DefaultListModel listModel;
    Properties keySetValues;
    TailMDI tailMDI;
    
    public TabbedPanel(TailMDI tailMDI)
    {
        this.tailMDI=tailMDI;
        JPanel fullPanel=new JPanel(new GridLayout(2,1));
        // Two keyword panels are stacked in a 2x1 grid, each built with its own prefix string.
        KeywordsPanel kwPanel1=new KeywordsPanel(tailMDI,"kwset1=");
        KeywordsPanel kwPanel2=new KeywordsPanel(tailMDI,"kwset2=");
        fullPanel.add(kwPanel1);
        fullPanel.add(kwPanel2);
        this.setBorder(new EmptyBorder(5,5,10,5));
        this.addTab("Key Words",null,fullPanel,"Key Words");
        
    }
    /**
     * Scans the numeric keys "1", "2", ... and returns the highest index it checks. The scan
     * starts with size() as its limit. Each missing key extends the limit by one, so gaps
     * are stepped over. Example: keys "1" and "3" give size 2; the missing "2" extends the scan to
     * 3, and 3 is returned. Empty properties return 0.
     */
    public int getMaxValue(Properties keySetValues)
    {
        
        int maxValue=0;
        int verifyUpto=keySetValues.size()+1;
        
        for(int i=1;i<verifyUpto;i++)
        {
            try
            {
                String tempString=keySetValues.getProperty(""+i);
                // A missing key extends the scan and does not count; a blank value counts toward
                // the maximum.
                if(tempString==null)
                {
                    verifyUpto++;
                }
                else if(i>maxValue)
                {
                    maxValue=i;
                }
            }
            catch(Exception exp)
            {
                verifyUpto++;
            }
        }
        
        
        return maxValue;
    }
    public TailMDI getMDI()
    {
        return this.tailMDI;
    }
}
