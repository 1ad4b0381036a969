/*
 * Builds a settings panel that lists and edits one set of keywords held in the shared properties
 * of the TailMDI window. Each property has a number key starting at 1 and a value made of the
 * set's identifier followed by the keyword, so several sets share one Properties object and the
 * identifier passed in picks which entries this panel shows. The constructor fills the list from
 * those properties. The Add, Delete and Edit buttons then change the list model and the properties
 * together, and each change rewrites keyset.ml through Properties.store. getMaxValue gives both
 * the number for a new key and the upper bound for every search.
 */
package com.lordaRa.utils;

import com.lordaRa.TailMDI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class KeywordsPanel extends JPanel{
   
   JButton addButton,deleteButton,editButton;
   JList listBox;
   JTextField textBox;
   JTextPane previewArea;
   DefaultListModel listModel;
   Properties keySetValues;
   /**
    * Owner of the shared keySetValues properties that every button writes to and that the
    * constructor reads.
    */
   TailMDI tailMDI = null;
   /**
    * Prefix such as "kwset1=" that marks a property value as part of this panel's set; it is
    * matched anywhere in the value and is stored in front of each new keyword.
    */
   String keywordIdentifier;
   /**
    * List row loaded by Edit; Update writes back to this row, not to the row selected at that
    * moment.
    */
   int editedItemIndex;
  
   /**
    * Fills the list from the shared properties, wires the three buttons, and lays out the editing
    * controls beside a one-word colour preview.
    */
   public KeywordsPanel(TailMDI tailMDI,final String keywordIdentifier){
         this.tailMDI = tailMDI;
         this.keywordIdentifier = keywordIdentifier;

            this.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), new TitledBorder("Keywords")));
            
            listModel = new DefaultListModel();            
            
            try{
                           // keys are numbered from 1; gaps extend the scan range
                           int verifyUpto = tailMDI.keySetValues.size() + 1;
                           
                           // Worked case: with keys 1, 2 and 4, size is 3, so the bound starts at
                           // 4; key 3 is missing, the bound rises to 5, and key 4 is still read.
                           for(int i=1;i<verifyUpto;i++){
                              try{
                                 // A missing number gives null here, so the next line throws and
                                 // the catch below widens the scan.
                                 String tempString = tailMDI.keySetValues.getProperty(""+ i);
                                 
                                 // This is a substring test anywhere in the value, not only at its
                                 // start.
                                 if(tempString.indexOf(keywordIdentifier)!= -1){
                                    // The list keeps only the text after the first "=", trimmed,
                                    // so "kwset1= foo" shows as "foo".
                                    listModel.addElement(tempString.substring(tempString.indexOf("=")+1).trim());
                                 }
                              }
                              catch(Exception exp){
                                 verifyUpto = verifyUpto + 1;
                              }
                           }
            }
            catch(Exception ex){
            }            
            
         listBox = new JList(listModel);                  
         JScrollPane listScrollPane = new JScrollPane(listBox);                  
         listScrollPane.setPreferredSize(new Dimension(200,100));
         textBox = new JTextField(10);
         addButton = new JButton("Add");
         deleteButton = new JButton("Delete");
         editButton = new JButton("Edit");
         addButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
               
               // Pressing Add while an edit is pending returns the button to Edit mode, and the
               // field is then taken as a new entry.
               if(editButton.getText()=="Update"){
                  editButton.setText("Edit");
               }
               // Blank or whitespace-only input only beeps.
               if(textBox.getText().trim().equals("")==false){
                  String text = textBox.getText().trim();
                  
                  // Duplicates are found ignoring case: typing "abc" while "ABC" is listed selects
                  // the existing row, clears the field and stores nothing.
                  for(int cnt = 0; cnt < listModel.size();cnt++){
                     if(text.toUpperCase().equals(listModel.elementAt(cnt).toString().toUpperCase())){
                        listBox.setSelectedIndex(cnt);
                        textBox.setText("");
                        return;
                     }
                  }
                  
                  listModel.addElement(text);
                  
                  listBox.setSelectedIndex(listModel.getSize()-1);
                  textBox.setText("");
                    
                  // The new key is one above the highest present, so numbers freed below the top
                  // are not reused: with keys 1, 2 and 5 the keyword goes under 6.
                  int maxValue = getMaxValue(getMDI().keySetValues);
                  // The stored value carries the set prefix, while the list holds the bare text.
                  getMDI().keySetValues.setProperty((maxValue + 1)+"",getKeywordIdentifier()+text);                                                            
                  try{
                     // After each change the whole property set is rewritten to keyset.ml in the
                     // working directory. If the write fails, the in-memory change is kept and the
                     // error is shown.
                     FileOutputStream keySetStream = new FileOutputStream("keyset.ml");
                     getMDI().keySetValues.store(keySetStream,null);                     
                     keySetStream.close();
                  }
                  catch(Exception ex){
                     JOptionPane.showMessageDialog(null,ex.getMessage(),"LordaRa:Settings",JOptionPane.ERROR_MESSAGE);
                  }
               }
               else{
                  Toolkit.getDefaultToolkit().beep();
               }           
            }
         });
         
         deleteButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
               
               if(editButton.getText()=="Update"){
                  editButton.setText("Edit");
               }
               // Selected indices come back in ascending order.
               int[] selectedItemIndices = listBox.getSelectedIndices();
               
               if(selectedItemIndices.length!=0){
                  // Walking the indices from last to first means a removal never shifts a row
                  // still to be removed: with rows 1 and 3 selected, row 3 goes first and row 1
                  // keeps its place.
                  for(int cnt = selectedItemIndices.length-1; cnt > -1; cnt--){
                     // Recomputed for each entry because earlier removals can lower the highest
                     // key.
                     int maxValue = getMaxValue(getMDI().keySetValues);
                     String tempString;
                     // This removes every numbered key of this set whose text after the first "="
                     // exactly matches the entry, case-sensitive and untrimmed. Missing keys throw
                     // and are skipped.
                     for(int i=1;i < maxValue+1;i++){
                        try{
                           tempString = getMDI().keySetValues.getProperty(""+i);
                           tempString = tempString.substring(tempString.indexOf("=")+1);                           
                           if(tempString.equals(listModel.elementAt(selectedItemIndices[cnt]).toString()) && getMDI().keySetValues.getProperty(""+i).indexOf(getKeywordIdentifier()) != -1){
                              getMDI().keySetValues.remove(""+i);
                           }
                        }
                        catch(Exception exp){
                        }
                     }
                     // The row leaves the list even when no property matched it.
                     listModel.remove(selectedItemIndices[cnt]);                  
                  
                     // The file is rewritten once for each removed entry, not once per click.
                     try{
                        FileOutputStream keySetStream = new FileOutputStream("keyset.ml");
                        getMDI().keySetValues.store(keySetStream,null);                     
                        keySetStream.close();
                     }
                     catch(Exception ex){
                        JOptionPane.showMessageDialog(null,ex.getMessage(),"LordaRa:Settings",JOptionPane.ERROR_MESSAGE);
                     }
                  }
               }
               else{
                  Toolkit.getDefaultToolkit().beep();
               }               
            }
         });
         
         editButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
               // The button's text doubles as its mode: "Edit" loads the selected entry into the
               // field, and "Update" writes the field back to that entry, whatever is selected then.
               if(ae.getActionCommand()=="Edit"){
                  // With several rows selected, the lowest selected index is used.
                  int selectedItemIndex = listBox.getSelectedIndex();
                  if(selectedItemIndex != -1){
                     textBox.setText(listModel.elementAt(selectedItemIndex).toString());
                     editedItemIndex = selectedItemIndex;
                     editButton.setText("Update");
                  }
                  else{
                     Toolkit.getDefaultToolkit().beep();  
                  }
               }
               else if(ae.getActionCommand()=="Update"){
                  // A blank field beeps and leaves the button in Update mode so the user can type
                  // again.
                  if(textBox.getText().trim().equals("")==false){                  
                     String tempString;
                     int selectedItemIndex = editedItemIndex;
                     // The list text was trimmed when it was loaded, which is why the search below
                     // trims the stored text before comparing.
                     String oldValue = listModel.elementAt(selectedItemIndex).toString();
                     String newValue = getKeywordIdentifier()+textBox.getText().trim();
                     int maxValue = getMaxValue(getMDI().keySetValues);
                     // Only the first key of this set whose trimmed text matches is rewritten, and
                     // it keeps its key number.
                     for(int i=1;i < maxValue+1;i++){
                        try{
                           tempString = getMDI().keySetValues.getProperty(""+i);
                           tempString = tempString.substring(tempString.indexOf("=")+1);                           
                           if(tempString.trim().equals(oldValue) && getMDI().keySetValues.getProperty(""+i).indexOf(getKeywordIdentifier()) != -1){
                              getMDI().keySetValues.setProperty(""+i,newValue);
                              break;
                           }
                        }
                        catch(Exception exp){
                        }
                     }
                     
                     // The list shows the new text even if no property matched, and in that case
                     // the stored set is unchanged apart from the file rewrite.
                     listModel.setElementAt(textBox.getText().trim(),selectedItemIndex);
                     editButton.setText("Edit");
                     textBox.setText("");
                     
                     try{
                        FileOutputStream keySetStream = new FileOutputStream("keyset.ml");
                        getMDI().keySetValues.store(keySetStream,null);                     
                        keySetStream.close();
                     }
                     catch(Exception ex){
                        JOptionPane.showMessageDialog(null,ex.getMessage(),"LordaRa:Settings",JOptionPane.ERROR_MESSAGE);
                     }
                  }
                  else{
                     Toolkit.getDefaultToolkit().beep();  
                  }
               }
            }
         });
     
         
         // The list spans columns 0 and 1 over five rows, the text field spans columns 2 and 3 in
         // row 0, and the buttons sit in column 2 at rows 1, 3 and 4, leaving row 2 empty.
         final JPanel centerPanel = new JPanel();
         GridBagLayout gridBagLayout = new GridBagLayout();
         GridBagConstraints gBConstraints = new GridBagConstraints();
         centerPanel.setLayout(gridBagLayout);
         gBConstraints.fill = GridBagConstraints.BOTH;
         gBConstraints.insets = new Insets(2,2,2,2);
         gBConstraints.gridx = 0;
         gBConstraints.gridy = 0;
         gBConstraints.gridwidth = 2;
         gBConstraints.gridheight = 5;
         gBConstraints.ipadx = 5;
         gBConstraints.ipady = 5;
         gridBagLayout.setConstraints(listScrollPane,gBConstraints);
         centerPanel.add(listScrollPane);
         
         // The same constraints object is reused, so any field not reset here carries over; the
         // ipadx and ipady of 5 set for the list also apply to the field and the buttons.
         gBConstraints.fill = GridBagConstraints.HORIZONTAL;
         gBConstraints.gridx = 2;
         gBConstraints.gridy = 0;
         gBConstraints.gridwidth = 2;
         gBConstraints.gridheight = 1;
         gridBagLayout.setConstraints(textBox,gBConstraints);
         centerPanel.add(textBox);
         
         gBConstraints.gridx = 2;
         gBConstraints.gridy = 1;
         gBConstraints.gridwidth = 1;
         gBConstraints.gridheight = 1;
         gridBagLayout.setConstraints(addButton,gBConstraints);
         centerPanel.add(addButton);
         
         
         gBConstraints.gridx = 2;
         gBConstraints.gridy = 3;
         gBConstraints.gridwidth = 1;
         gBConstraints.gridheight = 1;
         gridBagLayout.setConstraints(deleteButton,gBConstraints);
         centerPanel.add(deleteButton);
         
         
         gBConstraints.gridx = 2;
         gBConstraints.gridy = 4;
         gBConstraints.gridwidth = 1;
         gBConstraints.gridheight = 1;
         gridBagLayout.setConstraints(editButton,gBConstraints);
         centerPanel.add(editButton);
      
         // The preview is a read-only black pane that shows the word "keyword" in the colour of
         // this set.
         JTextPane textPane = new JTextPane();
         StyledDocument styledDoc = textPane.getStyledDocument();
         
         Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
         Style regular = styledDoc.addStyle("regular",def);
         StyleConstants.setForeground(regular,Color.lightGray);
         StyleConstants.setBackground(regular,Color.black);
         StyleConstants.setFontFamily(regular,"Courier New");
         StyleConstants.setFontSize(regular,12);
         StyleConstants.setLineSpacing(regular,(float)0.25);
         
         // Both keyword styles inherit from regular and differ only in foreground colour: red for
         // the first set and green for the second.
         Style keyword1Style = styledDoc.addStyle("keyword1Style",regular);
         StyleConstants.setForeground(keyword1Style,Color.red);
         StyleConstants.setBackground(keyword1Style,Color.black);
         StyleConstants.setFontFamily(keyword1Style,"Courier New");
         StyleConstants.setFontSize(keyword1Style,12);
         StyleConstants.setBold(keyword1Style,false);
         StyleConstants.setLineSpacing(keyword1Style,(float)0.25);            
         
         Style keyword2Style = styledDoc.addStyle("keyword2Style",regular);
         StyleConstants.setForeground(keyword2Style,Color.green);
         StyleConstants.setBackground(keyword2Style,Color.black);
         StyleConstants.setFontFamily(keyword2Style,"Courier New");
         StyleConstants.setFontSize(keyword2Style,12);
         StyleConstants.setBold(keyword2Style,false);
         StyleConstants.setLineSpacing(keyword2Style,(float)0.25);                  
         
         textPane.setMargin(new Insets(30,10,30,0));
         
         textPane.setBackground(Color.black);
         textPane.setForeground(Color.white);
         textPane.setCaretColor(Color.white);
         textPane.setEditable(false);
         
         // Only "kwset1=" and "kwset2=" put preview text in the pane; any other identifier leaves
         // it empty.
         if(keywordIdentifier.equals("kwset1=")){
            try{               
               styledDoc.insertString(styledDoc.getLength(),"keyword",styledDoc.getStyle("keyword1Style"));
            }
            catch(BadLocationException ble){               
               System.err.println("Couldn't insert initial text into text pane.");
            }
         }
         else if(keywordIdentifier.equals("kwset2=")){
            try{               
               styledDoc.insertString(styledDoc.getLength(),"keyword",styledDoc.getStyle("keyword2Style"));
            }
            catch(BadLocationException ble){               
               System.err.println("Couldn't insert initial text into text pane.");
            }
            
         }
         textPane.setPreferredSize(new Dimension(100,100));        
         
         JScrollPane previewScrollPane = new JScrollPane(textPane);
        
         JPanel eastPanel = new JPanel(new BorderLayout());
         eastPanel.add(previewScrollPane,BorderLayout.CENTER);
         eastPanel.setBorder(new TitledBorder("Preview"));
         
         
         JPanel panel = new JPanel(new BorderLayout());
         panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
         panel.add(centerPanel,BorderLayout.CENTER);
         panel.add(eastPanel,BorderLayout.EAST);
         add(panel);
     
      }
   // finds the highest numbered key present in the properties,
   // skipping over gaps in the numbering
   public int getMaxValue(Properties keySetValues){
      int maxValue = 0;
      String tempString;
      // Worked case: with keys 1, 3 and 4, size is 3 and the bound starts at 4; missing key 2
      // raises it to 5, so i reaches 4 and 4 is returned. An empty set returns 0, so the first
      // added keyword goes under 1.
      int verifyUpto = keySetValues.size() + 1;
      for(int i=1;i<verifyUpto;i++){
         try{
            tempString = keySetValues.getProperty(""+i);
            
            // A missing key extends the scan and does not count; a key with a blank value counts.
            if(tempString == null){
               verifyUpto = verifyUpto + 1;
            }
            else if(i>maxValue){
               maxValue=i;
            }            
         }
         catch(Exception exp){
            verifyUpto = verifyUpto + 1;                               
         } 
            
      }
      return maxValue;
   }
   
   public TailMDI getMDI(){
      return this.tailMDI;
   }

   public String getKeywordIdentifier(){
      return this.keywordIdentifier;
   }
}
