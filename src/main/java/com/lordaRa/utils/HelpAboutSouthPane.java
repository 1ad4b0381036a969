package com.lordaRa.utils;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
  * This class displays the copyright,company name etc in the form a list
*/

class HelpAboutSouthPane
extends JPanel
implements ActionListener,Runnable{
  /**
    * The label with the company name
   */
  MyLabel companyName;
  /**
    * The label with the feedback address
  */
  MyLabel feedbackAddress;

  /**
   * This is the constructor which adds compononents and also calls run method.
  */
  public HelpAboutSouthPane(){
    companyName = new MyLabel("Company Name :  Acmesoft");
    setLayout(new GridLayout(3,1));
    add(companyName);
    feedbackAddress = new MyLabel("Send us your feedback to info@acmesoft.example");
    add(feedbackAddress);
    // run() is called directly on the constructing thread, not on a new thread. Its labels follow
    // the two fixed ones. With 3 rows set, GridLayout adds columns, so five labels fill two
    // columns.
    run();
  }

  /**
    * This method reads the conf/Configuration.conf file and searches for date,name of product
    * and copyright. It retrieves the values and adds to the label which are added to the
    * components of this class.
  */
  public void run(){
    BufferedReader bufferedReader = null;
    StringTokenizer strTokenizer = null;
    try{
      // The path is resolved against the working directory. A missing file or read error is
      // swallowed and leaves only the two fixed labels.
      bufferedReader = new BufferedReader(new FileReader("../conf/Configuration.conf"));
      String line  = null;
      while((line=bufferedReader.readLine()) != null){
        if(line.startsWith("PRODUCT_NAME")){
          // Only the second whitespace-separated token is shown, so a value with spaces shows its
          // first word. A key with no value makes nextToken throw NoSuchElementException, which
          // the IOException catch does not handle.
          strTokenizer = new StringTokenizer(line);
          strTokenizer.nextToken();
          add(new MyLabel("   "+strTokenizer.nextToken()));
        }else if(line.startsWith("DATE")){
          strTokenizer = new StringTokenizer(line);
          strTokenizer.nextToken();
          add(new MyLabel("   "+strTokenizer.nextToken()));
        }else if(line.startsWith("COPYRIGHT")){
          strTokenizer = new StringTokenizer(line);
          strTokenizer.nextToken();
          add(new MyLabel("   "+strTokenizer.nextToken()));
        }
      }
      bufferedReader.close();
    }catch(IOException ex){
    }
  }

  /**
    * This method is the virtual method to implement ActionListener interface.
    * @param ae the ActionEvent
  */
  public void actionPerformed(ActionEvent ae){
  }
}
