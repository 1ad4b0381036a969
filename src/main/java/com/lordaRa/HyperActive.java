package com.lordaRa;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens an activated link in the system's browser, where the desktop supports browsing.
 */
public class HyperActive implements HyperlinkListener {

    public void hyperlinkUpdate( HyperlinkEvent he ) {
        if ( he.getEventType() != HyperlinkEvent.EventType.ACTIVATED ) {
            return;
        }
        try {
            if ( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) ) {
                Desktop.getDesktop().browse( he.getURL().toURI() );
            }
        }
        catch ( Exception exp ) {}
    }
}
