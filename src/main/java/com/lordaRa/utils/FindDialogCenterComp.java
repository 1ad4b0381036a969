package com.lordaRa.utils;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
  * This class takes the text to find and the search options in FindDialog.
  */
public class FindDialogCenterComp extends JPanel{
  /**
    * This is the text field to find the String in the documents.
    */
  JTextField findField;
  /**
    * This is the check box for a case-sensitive search.
    */
  JCheckBox matchCase;
  /**
    * This radio button restricts the search to the selected frame.
    */
  JRadioButton currentDocument;
  /**
    * This radio button searches all the frames on the desktop.
    */
  JRadioButton allDocuments;

  /**
    * This is the constructor which adds the Find What label and text field,
    * the Match Case check box and the two radio buttons.
    */
  public FindDialogCenterComp(){
    setLayout(new BorderLayout(4,4));
    setBorder(new EmptyBorder(4,4,4,4));

    JPanel findPanel = new JPanel(new BorderLayout(4,4));
    findPanel.add(new MyLabel("Find What:   "),BorderLayout.WEST);
    findField = new JTextField(20);
    findPanel.add(findField,BorderLayout.CENTER);
    add(findPanel,BorderLayout.NORTH);

    matchCase = new JCheckBox("Match Case");
    add(matchCase,BorderLayout.WEST);

    currentDocument = new JRadioButton("Current Document",true);
    allDocuments = new JRadioButton("All Documents");
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(currentDocument);
    buttonGroup.add(allDocuments);
    JPanel searchPanel = new JPanel(new GridLayout(2,1));
    searchPanel.setBorder(new TitledBorder("Search"));
    searchPanel.add(currentDocument);
    searchPanel.add(allDocuments);
    add(searchPanel,BorderLayout.EAST);
  }

  /**
    * This method returns the text to find.
    * @return String the text in the Find What field
    */
  public String getSearchText(){
    return findField.getText();
  }

  /**
    * This method tells whether the search is case-sensitive.
    * @return boolean true when Match Case is selected
    */
  public boolean isMatchCaseSelected(){
    return matchCase.isSelected();
  }

  /**
    * This method tells whether only the current document is searched.
    * @return boolean true when Current Document is selected
    */
  public boolean isCurrentSelected(){
    return currentDocument.isSelected();
  }
}
