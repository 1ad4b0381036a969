/*
 * Menu bar type for the main window, adding nothing to JMenuBar.
 */
package com.lordaRa;

import javax.swing.JMenuBar;

public class TailMenuBar extends JMenuBar {
}
