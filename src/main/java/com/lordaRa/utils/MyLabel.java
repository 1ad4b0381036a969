/*
 * A label with black text and an etched border; the no-argument form starts with empty text.
 */
package com.lordaRa.utils;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

class MyLabel extends JLabel{
   public MyLabel(){
      this("");
   }
   public MyLabel(String s){
      super(s);
      setForeground(Color.black);
      setBorder(new EtchedBorder());      
   }
}
