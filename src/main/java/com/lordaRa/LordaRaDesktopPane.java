/*
 * A desktop pane that paints its own background. It loads two images from the classpath once,
 * tiles one over the whole area and centres the other on top of it. It then paints the border and
 * the internal frames last, so the frames appear above the picture.
 */
package com.lordaRa;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 *
 * The Class creates the desktop background on which Swing Internal Frames are created.
 *
 */


public class LordaRaDesktopPane extends JDesktopPane
{
  Image backgroundImage;
  Image blankBackgroundImage;
  Image waterMarkImage;
  ImageIcon img;
  ImageIcon imgBlank;
  int blankImgWidth, blankImgHeight;
  int imageWidth, imageHeight;

  public LordaRaDesktopPane() {
    ClassLoader cl = this.getClass().getClassLoader();
    img =  new ImageIcon(cl.getResource("background.gif"));
    imgBlank =  new ImageIcon(cl.getResource("blankbg.gif"));
    backgroundImage = img.getImage();
    blankBackgroundImage = imgBlank.getImage();
    blankImgWidth = imgBlank.getIconWidth();
    blankImgHeight = imgBlank.getIconHeight();
    imageWidth = img.getIconWidth();
    imageHeight = img.getIconHeight();
  }

	/**
	 * Overrides paint rather than paintComponent, so the order of the calls below sets the
	 * layering, and each later draw covers the earlier ones.
	 */
	public void paint(Graphics g)
	{
		paintComponent(g);
		g.getColor();
		g.setColor(new Color(0, 78, 152, 0));
		g.fillRect(0, 0, getWidth(), getHeight());
		// tile the blank image over the whole desktop
		for( int x = 0; x < this.getWidth() ; x += blankImgWidth )
		{
			for( int y = 0; y < this.getHeight(); y += blankImgHeight )
			{
				g.drawImage(blankBackgroundImage, x, y, this);
			}
		}

		// Centres the image: on an 800-wide pane, a 200-wide image starts at x = 400 - 100 = 300.
		g.drawImage(backgroundImage, (int) (getWidth()/2.0 - imageWidth/2.0), (int) (getHeight()/2.0 -imageHeight/2.0), this);
		paintBorder(g);
		paintChildren(g);
	}
}
