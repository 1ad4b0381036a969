package com.lordaRa.utils;

import com.lordaRa.TailInternalFrame;
import com.lordaRa.TailMDI;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
  * This class displays the Find What and associated text fields in FindDialog
*/
public class FindDialogNorthPane extends JPanel{
  /**
    * This is the text field to find the String in the specified document.
    */
  JTextField findField;
  /**
    * This is the TailMDI object.
    */
  TailMDI tailMDI;
  /**
    * This is the TailInternalFrame object which represents the current frame.
    */
  TailInternalFrame internalFrame;
  /**
    * This is the array which contains all the opened Internal Frames.
    */
  JInternalFrame[] tailInternalArray;
  /**
    * This is the int which points to the current selected frame in the array
    * tailInternalArray.
    */
  public int internalArrayCounter=0;
  /**
    * This is the index used for the last search performed.
    */
  public static int lastSearchIndex;

  /**
    * This is the constructor to set the reference to TailMDI object.
    * This also adds the objects in FindDialogNorthPane i.e
    * Find What Label,TextField and Find Next Button.
    * @param tailMDI the reference to TailMDI
  */
  public FindDialogNorthPane(TailMDI tailMDI){
    this.tailMDI  = tailMDI;
    // Snapshot taken once. This class never refreshes it, so frames opened later are not searched.
    tailInternalArray = getMDI().getDesktop().getAllFrames();
    // -2 means no search has started yet, as in FindDialogEastComp.
    lastSearchIndex = -2;
    MyLabel findLabel = new MyLabel("Find What:   ");
    setLayout(new GridLayout(1,3));
    add(findLabel);
    findField = new JTextField(50);
    add(findField);
    JButton findButton = new JButton("Find Next");
    findButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        String searchString  = findField.getText();
        // With no frame in the snapshot there is nothing to search.
        if(tailInternalArray.length == 0)
          return;
        internalFrame = (TailInternalFrame)tailInternalArray[internalArrayCounter];
        String selectedFrameText  = internalFrame.getText();
        // This search is always case-sensitive and works on getText(), not the document string.
        int startIndex = selectedFrameText.indexOf(searchString);

        // As in FindDialogEastComp, a match at or after the first occurrence continues past the
        // previous match, and -2 is the not-started value.
        if(lastSearchIndex >= startIndex){
          startIndex = selectedFrameText.indexOf(searchString,lastSearchIndex+searchString.length());
          lastSearchIndex = startIndex;
        }
        else if(lastSearchIndex != -2){
           // Moves to the next frame and returns. The next click searches that frame.
           internalArrayCounter++;
           lastSearchIndex = -2;
           try{
             //check whether we searched the last frame then reset.
             if(tailInternalArray.length <= internalArrayCounter){
               JOptionPane.showMessageDialog(null,"Find reached end of all documents.","Acmesoft - Tail",
                                             JOptionPane.INFORMATION_MESSAGE);
               lastSearchIndex = -2;
               internalArrayCounter = 0;
             }
             else
               tailInternalArray[internalArrayCounter].setSelected(true);
             // Any exception thrown by the selection is swallowed and the counter stays advanced.
             return;
           }
           catch(Exception ex){
           }
           }
           else
             lastSearchIndex = startIndex;

           if(startIndex!=-1)
             internalFrame.setSelectedText(startIndex,startIndex+searchString.length());
         }
      });
      add(findButton);
    }

    /**
     * This method is used to get the TailMDI object.
     * @return TailMDI the TailMDI object
     */
    public TailMDI getMDI(){
      return tailMDI;
    }

}
