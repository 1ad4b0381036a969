/*
 * Popup menu type for the main window, adding nothing to JPopupMenu.
 */
package com.lordaRa;

import javax.swing.JPopupMenu;

public class TailPopupMenu extends JPopupMenu {
}
