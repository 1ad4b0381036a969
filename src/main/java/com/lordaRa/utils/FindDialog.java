package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
  * This class is the Find dialog: the search options in the centre and the
  * Find Next and Cancel buttons at the east. It is not modal.
  */
public class FindDialog extends JDialog{
  /**
    * This is the TailMDI object whose frames are searched.
    */
  TailMDI tailMDI;

  /**
    * This is the constructor which marks the dialog as opened, adds its
    * components and places it over the TailMDI.
    * @param tailMDI the reference to TailMDI
    */
  public FindDialog(TailMDI tailMDI){
    super(tailMDI,"Find");
    this.tailMDI = tailMDI;
    TailMDI.findDialogOpened = true;

    getContentPane().setLayout(new BorderLayout());
    FindDialogCenterComp findDialogCenterComp = new FindDialogCenterComp();
    getContentPane().add(findDialogCenterComp,BorderLayout.CENTER);
    getContentPane().add(new FindDialogEastComp(this,findDialogCenterComp),BorderLayout.EAST);

    // Closing the window does what Cancel does.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent we){
        TailMDI.findDialogOpened = false;
        dispose();
      }
    });

    pack();
    setResizable(false);
    setLocationRelativeTo(tailMDI);
  }

  /**
    * This method is used to get the TailMDI object.
    * @return TailMDI the TailMDI object
    */
  public TailMDI getMDI(){
    return tailMDI;
  }
}
