/*
 * Reads a stored user id from the numbered key set of the shared main window, then asks an update
 * service on a background thread whether there is news for that id and module name. The reply is a
 * list of name=value pairs split on semicolons and cut off at a token "ok". A "msg" pair shows an
 * HTML dialog with the "link" value as a hyperlink. A "newuid" pair replaces or adds the uid entry
 * and writes the key set to keyset.ml. Tail.tailMDI must be set before construction, because the
 * constructor reads its key set.
 */
package com.lordaRa;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.text.html.HTMLEditorKit;

public class CheckForNewUpdates implements Runnable {
	
	Component parentComponent;
	public final static String MODULE_NAME      = "LordaRaTail2.0.0";
	/**
	 * Static, so it is shared by every instance; it is "0" when no uid entry is found.
	 */
	public static String uid                    = null;
	String updateLink                           = "http://www.vendor.example";
	Hashtable paramsHashtable;
	
	public CheckForNewUpdates(Component parent) {
		parentComponent = parent;
		// Keys are "1" up to tempNum; a missing key gives null, and the NullPointerException from
		// startsWith is swallowed, so the gap is skipped.
		int tempNum = getMaxValue(Tail.tailMDI.keySetValues);
		String tempString     = null;
		for (int i = 1; i < (tempNum + 1); i++) { // code to retrieve the UID from KeySet
			try {
				tempString = Tail.tailMDI.keySetValues.getProperty("" + i );
				if (tempString.startsWith("uid")) {
					// Keeps the text after the first '=', so a value of "uid=42" yields "42".
					tempString = tempString.substring(tempString.indexOf("=") + 1);
					uid = tempString;
					break;
				}	
			}
			catch (Exception exp) {}
		}
		if (uid == null) {
			uid = "0";
		}
		// The constructor starts the check itself, so creating the object is enough, and the
		// thread sees the uid chosen above.
		Thread thread = new Thread(this);
		thread.start();
	}
	
	public void run () {
		try {
			String urlString = "http://updates.example/cgi-bin/update.cgi?UID=" + uid + "&ModuleName=" + MODULE_NAME;
			URL url = new URL(urlString);
			InputStream is = (InputStream) url.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String tempString = "";
			String fullString = "";
			// Lines are joined without a separator, so a pair broken across two lines is rejoined.
			while ((tempString = reader.readLine()) != null) {
				fullString += tempString;
			}
			reader.close();
			// A reply "msg=Hi;link=x;ok;z=1" stores msg and link, then stops before z.
			StringTokenizer st      = new StringTokenizer(fullString, ";");
			String pair             = "";
			String name             = "";
			String value            = "";
			paramsHashtable         = new Hashtable();
			while (st.hasMoreTokens()) {
				pair    = st.nextToken();
				if (pair.equalsIgnoreCase("ok")) {
					break;
				}
				// A token without '=' makes indexOf return -1, and substring throws; the outer
				// catch then ends the whole check silently.
				name    = pair.substring(0, pair.indexOf("="));
				value   = pair.substring(pair.indexOf("=") + 1);
				paramsHashtable.put(name, value);
			}
			if (paramsHashtable.containsKey("msg")) {
				
				JEditorPane editorPane                         = new JEditorPane();
				editorPane.setEditorKit( new HTMLEditorKit());
				// Hashtable.get gives null when "link" is absent, and string concatenation then
				// shows the text "null".
				String html                                    = "\t<body bgcolor=\"#CBD9FA\" leftmargin=\"15\"  > " +
																 "<p align=\"center\"><font face=\"Verdana\" size=\"3\" >" + 
																  paramsHashtable.get("msg") + 
																 "</font></p>" +
																 "<p align=\"center\">" +
																 "<font face=\"Verdana\" size=\"3\" >" +
																 "<a href=\"" + paramsHashtable.get("link") + "\">" + paramsHashtable.get("link") + "</a>" +
																 "</font>" +
																 "</p>" +
																 "<p align=\"center\">&nbsp;</p>" +
																 "</body>";
				editorPane.setText(html);
				editorPane.setEditable(false);
				editorPane.addHyperlinkListener( new HyperActive());
				// The dialog blocks this background thread, so the newuid step runs only after the
				// user closes it.
				JOptionPane.showMessageDialog(
						parentComponent, editorPane ,
						"LordaRa Tail"  , JOptionPane.INFORMATION_MESSAGE);
			}
			
			if (paramsHashtable.containsKey("newuid")) {
				uid = paramsHashtable.get("newuid").toString();
				int tempNum = getMaxValue(Tail.tailMDI.keySetValues);
				// i is declared outside the loop so the test below can tell whether a uid entry
				// was found.
				int i = 1;
				for (i = 1; i < (tempNum + 1); i++) { // code to replace the UID in the KeySet
					try {
						tempString = Tail.tailMDI.keySetValues.getProperty("" + i );
						if (tempString.startsWith("uid")) {
							Tail.tailMDI.keySetValues.setProperty("" + i , "uid=" + paramsHashtable.get("newuid").toString());
							break;
						}	
					}
					catch (Exception exp) {}
				}
				// With no break, i ends at tempNum + 1, so the uid is added under the next free
				// number: with keys 1 to 3, it goes under "4".
				if (i >= (tempNum + 1)) {
					Tail.tailMDI.keySetValues.setProperty("" + (tempNum + 1), "uid=" + paramsHashtable.get("newuid").toString());
				}
				try {
					// The path is relative to the working directory, and write failures are
					// ignored.
					FileOutputStream keySetStream = new FileOutputStream("keyset.ml");
					Tail.tailMDI.keySetValues.store(keySetStream, null);
					keySetStream.close();
				}
				catch (Exception ex) {}
			}
		}
		catch (Exception excp) {
			
		}
	}
	
	/**
	 * Scans keys "1", "2" and so on, and returns the highest one that is present, or 0 when there
	 * are none. With keys "1" and "3", size is 2 and the bound starts at 3; the missing "2" raises
	 * it to 4, so "3" is still reached and returned.
	 */
	public int getMaxValue(Properties keySetValues) {
		int maxValue = 0; // code to get the last number in the keyset file.
		int verifyUpto =  keySetValues.size() + 1;
		for (int i = 1 ; i < verifyUpto; i++) {
			try {
				String tempString = keySetValues.getProperty("" + i);
				// A missing key extends the scan and does not count; a blank value counts.
				if (tempString == null) {
					verifyUpto++;
				}
				else if (i > maxValue) {
					maxValue = i;
				}
				
			}
			catch (Exception exp) {
				verifyUpto++;
			}	
		}
		return maxValue;
	}
	
	public static void main(String[] args) {
		// Run alone, the TailMDI loads keyset.ml for the uid and stores a new one.
		Tail.tailMDI = new TailMDI();
		new CheckForNewUpdates(null);
	}
}
