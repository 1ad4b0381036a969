/*
 * Opens a find dialog, but only when none is already open and the desktop holds at least one
 * frame. It then moves keyboard focus to the text pane of the first internal frame.
 */
package com.lordaRa;

import com.lordaRa.utils.FindDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FindAction
    extends AbstractAction {
    TailMDI tailMDI;
    FindDialog findDialog;

    public FindAction(TailMDI
                      tailMDI) {
        this.tailMDI = tailMDI;
    }

    public void actionPerformed(ActionEvent ae) {

        if (TailMDI.findDialogOpened) {
            return;
        }
        if (tailMDI.getDesktop().getAllFrames().length == 0) {
            return;
        }

        findDialog = new FindDialog(tailMDI);
        findDialog.show();

        try {
            // If the first frame is not a TailInternalFrame, the cast throws and the exception is
            // swallowed; the dialog stays open but focus is not moved.
            TailInternalFrame tif = (TailInternalFrame) tailMDI.getDesktop().
                getAllFrames() [0];
            tif.getTextPane().grabFocus();
        }
        catch (Exception exp) {}
    }

    public TailMDI getMDI() {
        return tailMDI;
    }
}
