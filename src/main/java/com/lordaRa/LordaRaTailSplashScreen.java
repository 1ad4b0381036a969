/*
 * A borderless window that shows one classpath image in the centre of the screen, made visible by
 * its own constructor. Tail.main hides it once the main window is shown.
 */
package com.lordaRa;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 *
 *  Displays the Logo as a SplashScreen Window on the Screen while the
 *  MainWindow is loading.
 *
 */

public class LordaRaTailSplashScreen extends JWindow {

	public LordaRaTailSplashScreen(){
        ClassLoader cl    = this.getClass().getClassLoader();
		JLabel splashLabel        =
			new JLabel( new ImageIcon((cl.getResource("TailSplashScreen.gif"))));
		JPanel clientPanel        = new JPanel();
		clientPanel.setLayout( new BorderLayout());
		clientPanel.add( "Center" , splashLabel);
		getContentPane().add("Center" , clientPanel);
		// Packing first gives the panel its preferred size, which the centring below depends on.
		pack();

		Dimension screenSize        = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize         = clientPanel.getPreferredSize();
		// On a 1920-wide screen with a 400-wide panel, x = 960 - 200 = 760; the height is handled
		// the same way.
		setLocation(screenSize.width/2 - (labelSize.width/2),screenSize.height/2 - (labelSize.height/2));
		setVisible( true );
        screenSize = null;
        labelSize = null;
	}
}
