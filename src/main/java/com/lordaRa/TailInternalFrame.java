/*
 * Shows a tailed file's text in an internal frame with keyword coloring, plus a status bar giving
 * the file's size, last-modified time and caret position. The constructor builds the styled pane
 * and the status bar, then starts a thread that runs run(). That thread re-reads the file's size
 * and date every half second until setEOFReached sets the stop flag or the frame is closed. Text
 * arrives through append, which inserts it in the "regular" style and recolors the matches that
 * getKeywordPositions finds using the numbered key sets in Tail.tailMDI.keySetValues. Caret moves
 * feed caretUpdate, which offsets the shown line by initialLineNo.
 */
package com.lordaRa;

import com.lordaRa.utils.InternalFrameClosingHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * This class represents a tail internal frame.
 *
 */
public class TailInternalFrame extends JInternalFrame implements Runnable, CaretListener
{
	JScrollPane    scrollPane;
	JTextPane      textPane;
	StyledDocument styledDoc;
	Style          def;
	Style          errorStyle;
	long           counter;
	boolean        edit;

	/**
	 * Counts the frames built so far; each new frame is placed xOffset and yOffset further along
	 * per earlier frame, so the third frame (count 2) opens at (60, 60).
	 */
	static int openFrameCount = 0;
	static final int xOffset = 30, yOffset = 30;
	private JPanel statusBarPanel;
	private JLabel caretPosLabel;
	private JLabel fileSizeLabel;
	private JLabel fileLastModifiedDateLabel;
	/**
	 * Set by setEOFReached and read by the polling loop in run; besides closing the frame, it is
	 * the only way shown to end that loop.
	 */
	private boolean stopFileDetailsThread;
	private String fileName;
	private ClassLoader cl;
	/**
	 * Line number of the pane's first line. It is added to caret line numbers so the status bar
	 * shows file lines rather than pane lines.
	 */
	long initialLineNo;

	public TailInternalFrame(String frameName, String fileName)
	{
		super(frameName, true, //resizable
			  true, //closable
			  true, //maximizable
			  true); //iconifiable

		this.fileName = fileName;
		initialLineNo = 0;
		cl = this.getClass().getClassLoader();
		getContentPane().setLayout(new BorderLayout());
		textPane = new JTextPane();
		styledDoc = textPane.getStyledDocument();
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		// append looks these styles up by name, so renaming "regular", "keyword1Style" or
		// "keyword2Style" here must be matched there.
		Style regular = styledDoc.addStyle("regular", def);
		StyleConstants.setForeground( regular, Color.lightGray);
		StyleConstants.setBackground( regular, Color.black);
		StyleConstants.setFontFamily( regular, "Courier New");
		StyleConstants.setFontSize( regular, 12);
		StyleConstants.setLineSpacing( regular, (float) .25 );

		// Built on "regular", so any attribute not set here falls back to it; in practice only the
		// foreground color differs.
		Style keyword1Style = styledDoc.addStyle("keyword1Style", regular);
		StyleConstants.setForeground( keyword1Style, Color.red);
		StyleConstants.setBackground( keyword1Style, Color.black);
		StyleConstants.setFontFamily( keyword1Style, "Courier New");
		StyleConstants.setFontSize( keyword1Style, 12);
		StyleConstants.setBold( keyword1Style, false);
		StyleConstants.setLineSpacing( keyword1Style, (float) .25 );

		Style keyword2Style = styledDoc.addStyle("keyword2Style", regular);
		StyleConstants.setForeground( keyword2Style, Color.green);
		StyleConstants.setBackground( keyword2Style, Color.black);
		StyleConstants.setFontFamily( keyword2Style, "Courier New");
		StyleConstants.setFontSize( keyword2Style, 12);
		StyleConstants.setBold( keyword2Style, false);
		StyleConstants.setLineSpacing( keyword2Style, (float) .25 );

		// Leaves a 30-pixel gap on the left and at the bottom of the text.
		textPane.setMargin(new Insets(0, 30, 30, 0));
		textPane.setBackground(Color.black);

		textPane.setLogicalStyle(regular);
		textPane.setCaretColor(Color.white);
		// Every caret move, including the one append makes to the end, refreshes the Ln/Col label
		// through caretUpdate.
		textPane.addCaretListener(this);

		scrollPane = new JScrollPane(textPane);
		counter = 0;
		edit  = false;
		getContentPane().add( scrollPane, BorderLayout.CENTER );

		statusBarPanel = new JPanel();
		statusBarPanel.setBorder(new EtchedBorder());
		statusBarPanel.setLayout(new BorderLayout());
		fileSizeLabel = new JLabel();
		statusBarPanel.add(fileSizeLabel, BorderLayout.WEST);
		fileLastModifiedDateLabel = new JLabel();
		statusBarPanel.add(fileLastModifiedDateLabel, BorderLayout.CENTER);
		stopFileDetailsThread = false;
		caretPosLabel = new JLabel("");
		statusBarPanel.add(caretPosLabel, BorderLayout.EAST);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		//Set the window's location.
		this.addInternalFrameListener(new InternalFrameClosingHandler());
		// Cascades each new frame down and to the right by the count of frames built before it.
		setLocation(xOffset * openFrameCount, yOffset * openFrameCount);
		setSize(getContentPane().getSize());
		openFrameCount++;

		// The polling thread starts at construction, so the size and date labels fill in before
		// any text arrives.
		Thread fileDetailsThread = new Thread(this);
		fileDetailsThread.start();
	}

	public void setInitialLineNo(long lineNo)
	{
		initialLineNo = lineNo;
	}
	/**
	 * Inserts at the document's end, so repeated calls add text rather than replace it; unlike
	 * append, no keyword coloring is applied.
	 */
	public void setText(String text)
	{
		try {
			styledDoc.insertString(styledDoc.getLength(), text, def);
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}
	}
	public String getText()
	{
		return textPane.getText();
	}

	/**
	 * Reads the whole document model; any failure yields an empty string instead of an exception.
	 */
	public String getDocumentString() {
        try {
        	return(textPane.getDocument().getText(0,textPane.getDocument().getLength()));
        } catch (Exception exp) {
        	return("");
        }
	}

	public void setSelectedText(int selectionStart,int selectionEnd)
	{
		textPane.setSelectionStart(selectionStart);
		textPane.setSelectionEnd(selectionEnd);
	}
	public String getHighlightedText()
	{
		return textPane.getSelectedText();
	}

	public void append(String text)
	{
		// Keyword offsets come back relative to text, so this length shifts them to document
		// positions: with 100 characters already present, a match at 5..10 in text is colored from
		// 105 for 5 characters.
		int docLengthBeforeInsert = textPane.getDocument().getLength();
		try {
			styledDoc.insertString(styledDoc.getLength(), text, styledDoc.getStyle("regular"));
		}
		catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}

		// Both vectors are always present in the result, possibly empty, so the loops below need
		// no null checks.
		Hashtable kwPositionsHashtable = getKeywordPositions(text);
		Vector kw1Positions = (Vector) kwPositionsHashtable.get("kwset1");
		Vector kw2Positions = (Vector) kwPositionsHashtable.get("kwset2");
        try {
            for(int i = 0, size = kw1Positions.size(); i < size; i++)
            {
		       // The false argument merges the keyword style onto the inserted run instead of
		       // replacing its attributes.
		       styledDoc.setCharacterAttributes((((KeywordPosition) kw1Positions.elementAt(i)).begin + docLengthBeforeInsert), (((KeywordPosition) kw1Positions.elementAt(i)).end - ((KeywordPosition) kw1Positions.elementAt(i)).begin), styledDoc.getStyle("keyword1Style"), false);
            }
            for(int i = 0, size = kw2Positions.size(); i < size; i++)
            {
		       styledDoc.setCharacterAttributes((((KeywordPosition) kw2Positions.elementAt(i)).begin + docLengthBeforeInsert), (((KeywordPosition) kw2Positions.elementAt(i)).end - ((KeywordPosition) kw2Positions.elementAt(i)).begin), styledDoc.getStyle("keyword2Style"), false);
		    }
        }
        catch (Exception exc) {
        }

		// Putting the caret at the end keeps the newest text in view and updates the Ln/Col label.
		textPane.setCaretPosition(textPane.getDocument().getLength());

	}

	public void setEOFReached()
	{
		// The polling thread leaves its loop on its next pass, so the size and date labels stop
		// changing after this.
		stopFileDetailsThread = true;
		String text = "-----------End Of File Reached - LordaRa Tail-----------";
		try {
			styledDoc.insertString(styledDoc.getLength(), text, styledDoc.getStyle("eofStyle"));
		} catch (BadLocationException ble) {
			System.err.println("Couldn't insert initial text into text pane.");
		}

	}

	public void run()
	{
		File file = new File(fileName);
		long fileSize = 0,fileLastModifiedDate = 0;
		Date date=new Date();
		String tempString = "";
		try {
			while (!stopFileDetailsThread && !isClosed()) {
				// File.length gives 0 for a missing file, which shows as "Size: 0 Bytes".
				fileSize = file.length();
				// Picks the unit by size: under 1024 bytes in bytes, under 1 MiB in KB, otherwise
				// MB, with KB and MB values cut rather than rounded. 1536 bytes gives "1.5",
				// shorter than the cut, so it shows "1.5 KB"; 2500000 bytes gives
				// 2.384185791015625, shown as "2.38 MB".
				if (fileSize < 1024) {
					fileSizeLabel.setText("Size: " + fileSize + " Bytes  ");
				}
				else if (fileSize < (1024 * 1024)) {
					tempString = fileSize/(1024.0) + "";
					// keep at most two decimals
					tempString = tempString.substring(0,Math.min(tempString.length(), tempString.indexOf(".") + 3));
					fileSizeLabel.setText("Size: " + tempString + " KB  ");
				}
				else {
					tempString = fileSize/(1024.0 * 1024) + "";
					tempString = tempString.substring(0,Math.min(tempString.length(), tempString.indexOf(".") + 3));
					fileSizeLabel.setText("Size: " + tempString + " MB  ");
				}
				// File.lastModified returns 0 when the time can't be read, which shows as the
				// epoch in the local time zone.
				fileLastModifiedDate = file.lastModified();
				date = new Date(fileLastModifiedDate);
				fileLastModifiedDateLabel.setText(" Last Modified : " + date.toString() + "  ");
				// Polls twice a second until the end of file is reached or the frame is closed. Any
				// exception, including an interrupt, ends the thread too.
				Thread.sleep(500);
			}
		}
		catch (Exception exc) {
			return;
		}
	}

	public JTextPane getTextPane()
	{
		return this.textPane;
	}

	/**
	 * The default root element has one child per line, so the caret's child index plus one is its
	 * 1-based line within the pane.
	 */
	public int getLineAtCaret(JTextComponent component)
	{
	    int caretPosition = component.getCaretPosition();
	    Element root = component.getDocument().getDefaultRootElement();

	    return root.getElementIndex( caretPosition ) + 1;
	}


	/**
	 * Counts from the start of the caret's line, 1-based: a caret at offset 43 on a line starting
	 * at 40 gives column 4.
	 */
	public int getColumnAtCaret(JTextComponent component)
	{
	    int caretPosition = component.getCaretPosition();
	    Element root = component.getDocument().getDefaultRootElement();

        int line      = root.getElementIndex( caretPosition );
        int lineStart = root.getElement(line).getStartOffset();

        return caretPosition - lineStart + 1;
	}

    public void caretUpdate(CaretEvent ce)
    {
        // The shown line is the pane line plus initialLineNo minus one, so with initialLineNo 200
        // a caret on the pane's first line reads "Ln 200".
        caretPosLabel.setText("Ln " + (getLineAtCaret(textPane) + initialLineNo- 1) + "  Col " + getColumnAtCaret(textPane));
    }

    /**
     * Finds every occurrence of each configured keyword in text and sorts them into "kwset1" and
     * "kwset2" vectors of KeywordPosition, with offsets relative to text.
     */
    public Hashtable getKeywordPositions(String text)
    {
    	Hashtable hashtable = new Hashtable();
    	Vector kwSet1Vector = new Vector();
    	Vector kwSet2Vector = new Vector();

    	Properties keySetValues = Tail.tailMDI.keySetValues;
    	// Keys are tried as "1", "2", and so on. A missing key (which throws) raises the limit by
    	// one, so gaps in the numbering are skipped over. For example, with keys "1" and "3", the
    	// limit rises from 3 to 4 at the gap and key 3 is still read.
    	int verifyUpto = keySetValues.size() + 1;
    	for (int i = 1;i < verifyUpto;i++)
    	{
    		String tempString;
    		try {
    			tempString = keySetValues.getProperty(i + "");
        		// The value's text after the first "=" is the keyword, and whether the value
        		// contains "kwset1" or "kwset2" picks the set. An empty keyword matches nothing.
        		tempString = tempString.substring(tempString.indexOf("=")+1);
        		int off = 0, end, begin;
        		// Without the length test, an empty keyword would match at the same offset
        		// forever.
        		while (tempString.length() > 0 && text.indexOf(tempString, off) != -1)
        		{
        			// Searching resumes after the end of each match, so matches never overlap and
        			// are case-sensitive: keyword "aa" in "aaaa" yields 0..2 and 2..4 only.
        			off = text.indexOf(tempString, off) + tempString.length();
        			// A value naming both sets goes to kwset1 only; a value naming neither still
        			// scans text but records nothing.
        			if (keySetValues.getProperty(i + "").indexOf("kwset1") != -1)
        			{
        					end = off;
        					begin = end - tempString.length();
        					KeywordPosition keyPos = new TailInternalFrame.KeywordPosition(begin,end);
        					kwSet1Vector.addElement(keyPos);
        			}
        			else
        			if (keySetValues.getProperty(i + "").indexOf("kwset2") != -1)
        			{
        					end = off;
        					begin = end - tempString.length();
        					KeywordPosition keyPos = new TailInternalFrame.KeywordPosition(begin,end);
        					kwSet2Vector.addElement(keyPos);
        			}
        		}
    		}
    		catch (Exception exp)
    		{verifyUpto++;}
    	}
    	hashtable.put("kwset1",kwSet1Vector);
    	hashtable.put("kwset2",kwSet2Vector);
    	return hashtable;
    }

    /**
     * Holds one match as offsets into the text that was searched: begin inclusive, end exclusive.
     */
    class KeywordPosition
    {
    	int begin;
    	int end;

    	public KeywordPosition(int begin, int end)
    	{
    		this.begin = begin;
    		this.end   = end;
    	}
    }
}
