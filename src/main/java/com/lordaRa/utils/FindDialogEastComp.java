package com.lordaRa.utils;

import com.lordaRa.Tail;
import com.lordaRa.TailInternalFrame;
import com.lordaRa.TailMDI;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
   * This class displays the Find Next and Cancel button in FindDialog
   */
public class FindDialogEastComp extends JPanel{
  /**
    * This is the FindDialog class object.It is used when user does all find
    */
  FindDialog findDialog;
  /**
    * FindDialogCenterComp object takes the text to find from the users.
    */
  FindDialogCenterComp findDialogCenterComp;
  /**
    * The TailInternalFrame class object which represents the current Internal Frame.
    */
  TailInternalFrame internalFrame;
  /**
    * The JInternalFrame class array of all opened TailInternalFrames used for all documents
    * searching.
    */
  JInternalFrame[] tailInternalArray;
  /**
    * This is the index used in above array to represent the current frame selected.
    */
  public int internalArrayCounter=0;
  /**
    * The last search performed text.
    */
  String lastSearchText = "";
  /**
    * The last index/offset of search.
    */
  public static int lastSearchIndex;
  /**
    * Used to know whether all documents are searched or current.
    */
  public static boolean isSearchingAllDocs;

  /**
    * This is the constructor to set the reference to FindDialog and
    * FindDialogCenterComp object.
    * @param findDialog the reference to FindDialog
    * @param findDialogCenterComp the reference to FindDialogCenterComp class
    */
  public FindDialogEastComp(final FindDialog findDialog,final FindDialogCenterComp findDialogCenterComp){

    // Both references must be non-null: the constructor reaches the desktop through findDialog,
    // and every click reads its options from findDialogCenterComp.
    this.findDialog = findDialog;

    this.findDialogCenterComp = findDialogCenterComp;

    // This is a snapshot of the open tail frames. Frames opened or closed later are only seen when the
    // all-documents search restarts or wraps.
    tailInternalArray = getTailFrames();
    // Clearing the flag makes the first all-documents click restart at frame 0's first match with a
    // new snapshot of the frames.
    isSearchingAllDocs = false;
    // -2 means no search has started yet. It differs from -1, which is what indexOf returns when
    // nothing is found. The field is static, so all instances share it.
    lastSearchIndex = -2;
    lastSearchText = null;
    GridLayout gridLayout = new GridLayout(4,1,2,3);
    setLayout(gridLayout);

    setBorder(new EmptyBorder(4,4,4,4));

    JButton findNext = new JButton("Find Next");
    add(findNext);
    findNext.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent ae){
         String searchString  = getFindDialogCenterComp().getSearchText();
         boolean isMatchCaseSelected = getFindDialogCenterComp().isMatchCaseSelected();
         boolean isCurrentSelected = getFindDialogCenterComp().isCurrentSelected();
         int startIndex = 0;
         if(!isCurrentSelected){
           if(!isSearchingAllDocs){
             isSearchingAllDocs = true;
             internalArrayCounter = 0;
             lastSearchIndex = -2;
             tailInternalArray = getTailFrames();
           }
           // With no tail frame open there is nothing to search; the next click looks again.
           if(tailInternalArray.length == 0){
             isSearchingAllDocs = false;
             return;
           }
           // The snapshot holds only TailInternalFrames, so editors on the desktop are passed over.
           internalFrame = (TailInternalFrame)tailInternalArray[internalArrayCounter];
           internalFrame.getTextPane().grabFocus();
           String selectedFrameText  = internalFrame.getDocumentString();
           startIndex = -2;
           if(isMatchCaseSelected)
             startIndex = selectedFrameText.indexOf(searchString);
           else
             startIndex = selectedFrameText.toUpperCase().indexOf(searchString.toUpperCase());

           // A previous match at or after the first occurrence means we continue past it, so
           // matches never overlap. For "abab" and "ab", a last match at 0 searches from 2 and
           // finds 2. The next click searches from 4 and stores -1.
           if(lastSearchIndex >= startIndex){
             if(isMatchCaseSelected){
               startIndex = selectedFrameText.indexOf(searchString,lastSearchIndex+searchString.length());
               lastSearchIndex = startIndex;
             }
             else{
               startIndex = selectedFrameText.toUpperCase().indexOf(searchString.toUpperCase(),lastSearchIndex+searchString.length());
               lastSearchIndex = startIndex;
             }

           }
           else if(lastSearchIndex != -2){
              // This click only selects the next frame and returns. The next click searches it
              // from its first occurrence.
              internalArrayCounter++;
              lastSearchIndex = -2;
              try{
                //check whether we searched the last frame then reset.
                if(tailInternalArray.length <= internalArrayCounter){
                  JOptionPane.showMessageDialog(Tail.tailMDI,"Find reached end of all documents.","Acmesoft - Tail",
                                                JOptionPane.INFORMATION_MESSAGE);
                  lastSearchIndex = -2;
                  internalArrayCounter = 0;
                  tailInternalArray = getTailFrames();
                }
                else
                  tailInternalArray[internalArrayCounter].setSelected(true);
                // If setSelected throws, the exception is ignored, the counter stays advanced and
                // control falls through to the highlight below.
                return;
              }
              catch(Exception ex){
              }
           }
           else if(startIndex==-1){
             internalArrayCounter++;
             lastSearchIndex = -2;
             try{
               //check whether we searched the last frame then reset.
               if(tailInternalArray.length <= internalArrayCounter){
                 JOptionPane.showMessageDialog(Tail.tailMDI,"Find reached end of all documents.","Acmesoft - Tail",
                                               JOptionPane.INFORMATION_MESSAGE);
                 lastSearchIndex = -2;
                 internalArrayCounter = 0;
                 tailInternalArray = getTailFrames();
               }
               else
                 tailInternalArray[internalArrayCounter].setSelected(true);
               return;
             }
             catch(Exception ex){
             }
           }
           else
             lastSearchIndex = startIndex;

           // The selection covers startIndex up to startIndex plus the search length, e.g. 2 to 4
           // for "ab" at 2.
           if(startIndex != -1)
             internalFrame.setSelectedText(startIndex,startIndex+searchString.length());
         }
         else{
           // Leaving all-documents mode clears the flag, so the next all-documents search starts
           // again from the first frame.
           isSearchingAllDocs = false;
           // A selected frame that is not a TailInternalFrame, such as an editor, is not searched.
           if(!(getFindDialog().getMDI().getDesktop().getSelectedFrame() instanceof TailInternalFrame))
             return;
           internalFrame  = (TailInternalFrame)getFindDialog().getMDI().getDesktop().getSelectedFrame();

           internalFrame.getTextPane().grabFocus();
           String selectedFrameText  = internalFrame.getDocumentString();
           startIndex = -2;
           // lastSearchText starts as null, so the first click simply adopts the current text.
           if(lastSearchText==null)
             lastSearchText = searchString;
           // New search text restarts from the first occurrence.
           if(!lastSearchText.equals(searchString)){
             lastSearchIndex = -2;
             lastSearchText = searchString;
           }

          if(isMatchCaseSelected)
             startIndex = selectedFrameText.indexOf(searchString);
           else
             startIndex = selectedFrameText.toUpperCase().indexOf(searchString.toUpperCase());

           if(lastSearchIndex >= startIndex){
             if(isMatchCaseSelected){
               startIndex = selectedFrameText.indexOf(searchString,lastSearchIndex+searchString.length());
               lastSearchIndex = startIndex;
             }
             else{
               startIndex = selectedFrameText.toUpperCase().indexOf(searchString.toUpperCase(),lastSearchIndex+searchString.length());
               lastSearchIndex = startIndex;
             }

           }
           else if(lastSearchIndex == -2){
             if(startIndex==-1){
               JOptionPane.showMessageDialog(Tail.tailMDI,"Cannot find \""+searchString+"\"","Acmesoft - Tail",
                                             JOptionPane.INFORMATION_MESSAGE);
               return;
             }
             else{
               lastSearchIndex = startIndex;
             }
           }
           else{
             JOptionPane.showMessageDialog(Tail.tailMDI,"Find reached the starting point of the search.","Acmesoft - Tail",
                                           JOptionPane.INFORMATION_MESSAGE);
             lastSearchIndex = -2;
           }

           if(startIndex != -1)
             internalFrame.setSelectedText(startIndex,startIndex+searchString.length());
           }
        }
      });

      JButton cancelButton = new JButton("Cancel");
      add(cancelButton);
      cancelButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent ae){
          // The flag is cleared before disposing, so it no longer reports an open dialog.
          TailMDI.findDialogOpened = false;
          getFindDialog().dispose();
        }
      });
  }

  /**
    * This method is used to get the FindDialog object.
    * @return FindDialog the FindDialog object
    */
  public FindDialog getFindDialog(){
    return findDialog;
  }

  /**
    * This method returns the reference of FindDialogCenterComp object.
    * @return FindDialogCenterComp the FindDialogCenterComp object
    */
  public FindDialogCenterComp getFindDialogCenterComp(){
    return findDialogCenterComp;
  }

  /**
    * This method returns the desktop's TailInternalFrames, in the desktop's order.
    * @return JInternalFrame[] the open TailInternalFrames
    */
  public JInternalFrame[] getTailFrames(){
    Vector tailFrames = new Vector();
    JInternalFrame[] allFrames = getFindDialog().getMDI().getDesktop().getAllFrames();
    for(int i=0;i<allFrames.length;i++)
      if(allFrames[i] instanceof TailInternalFrame)
        tailFrames.addElement(allFrames[i]);
    JInternalFrame[] tailFramesArray = new JInternalFrame[tailFrames.size()];
    tailFrames.copyInto(tailFramesArray);
    return tailFramesArray;
  }

}
