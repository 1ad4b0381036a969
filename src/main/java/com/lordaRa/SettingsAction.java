/*
 * Menu action that opens a settings dialog owned by the static Tail.tailMDI, not by the instance
 * passed in, so that field must be set first.
 */
package com.lordaRa;

import com.lordaRa.utils.SettingsDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SettingsAction
    extends AbstractAction {

    TailMDI tailMDI;
    public SettingsAction(TailMDI
                          tailMDI) {
        this.tailMDI = tailMDI;
    }

    public void actionPerformed(ActionEvent ae) {
        SettingsDialog settingsDialog = new SettingsDialog(Tail.tailMDI);
        settingsDialog.show();
    }

}
