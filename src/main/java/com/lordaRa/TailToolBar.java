/*
 * Toolbar type for the main window, adding nothing to JToolBar.
 */
package com.lordaRa;

import javax.swing.JToolBar;

public class TailToolBar extends JToolBar {
}
