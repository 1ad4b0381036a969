/*
 * A label that shows the given image icon and nothing else.
 */
package com.lordaRa.utils;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

class LordaRaLogo extends JLabel{
   
   ImageIcon logo;
   
   public LordaRaLogo(ImageIcon imageicon){
      super(imageicon);
   }
}
