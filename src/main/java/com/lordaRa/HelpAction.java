package com.lordaRa;

import com.lordaRa.utils.HelpAboutDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 *
 *
 * Displays Help Window displays details about the about the Utility.
 *
 */

public class HelpAction extends AbstractAction {

    TailMDI tailMDI;
    /** Creates a new instance of HelpAction */
    public HelpAction( TailMDI tailMDI ) {
        super("Help");
        this.tailMDI = tailMDI;
    }

    public void actionPerformed(ActionEvent ae) {
        HelpAboutDialog helpDialog = new HelpAboutDialog( Tail.tailMDI );
        helpDialog.show();
    }

}
