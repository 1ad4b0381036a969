/*
 * Menu action labelled "Exit" whose handler ends the JVM with status 0, closing every window and
 * background thread at once.
 */
package com.lordaRa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExitAction extends AbstractAction{
	
	TailMDI tailMDI;
	
    /** Creates a new instance of ExitAction */
    public ExitAction( TailMDI tailMDI) {
		super("Exit");
		this.tailMDI = tailMDI;
    }
    
    public void actionPerformed(ActionEvent ae) {
        System.exit(0);
    }
}
