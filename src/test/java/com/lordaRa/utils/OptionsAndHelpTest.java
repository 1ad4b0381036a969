/*
 * Checks the keyword-set panels and the Help About pane. Keyword entries live in
 * tailMDI.keySetValues under numeric keys "1", "2", and so on. Each value is a set prefix such as
 * "kwset1=" followed by a keyword. stored() reads keyset.ml back from the working directory, so a
 * test can compare the file each button click writes with the entries in memory.
 */
package com.lordaRa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordaRa.GuiTestSupport;

import java.awt.Component;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class OptionsAndHelpTest extends GuiTestSupport {

    /**
     * The file is read afresh on each call, so every assert sees what the last click wrote.
     */
    static Properties stored() throws Exception {
        Properties properties = new Properties();
        FileInputStream in = new FileInputStream("keyset.ml");
        properties.load(in);
        in.close();
        return properties;
    }

    @Test
    public void keywordsPanelAddsEditsAndDeletesKeywords() throws Exception {
        showMDI();
        onEdt(() -> {
            // The prefix picks the keyword set that the panel lists and writes.
            KeywordsPanel panel = new KeywordsPanel(tailMDI, "kwset1=");
            // Text that is blank after trimming must add no entry.
            panel.textBox.setText("   ");
            panel.addButton.doClick();
            assertEquals(0, tailMDI.keySetValues.size());
            assertEquals(0, panel.listModel.size());

            // The surrounding spaces are trimmed, so the entry is stored as "kwset1=ERROR" under
            // key 1, and WARN goes under key 2.
            panel.textBox.setText(" ERROR ");
            panel.addButton.doClick();
            panel.textBox.setText("WARN");
            panel.addButton.doClick();
            assertEquals("kwset1=ERROR", tailMDI.keySetValues.getProperty("1"));
            assertEquals("kwset1=WARN", stored().getProperty("2"));

            panel.listBox.setSelectedIndex(0);
            // With a row selected, the first Edit click loads its keyword into the text box. The
            // second click writes the changed text back under the same key.
            panel.editButton.doClick();
            assertEquals("ERROR", panel.textBox.getText());
            panel.textBox.setText("FATAL");
            panel.editButton.doClick();
            assertEquals("kwset1=FATAL", tailMDI.keySetValues.getProperty("1"));
            assertEquals("kwset1=FATAL", stored().getProperty("1"));
            assertEquals("FATAL", panel.listModel.elementAt(0));

            panel.listBox.setSelectedIndex(1);
            // Deleting the second row removes key 2 from memory and from the file, leaving one
            // entry.
            panel.deleteButton.doClick();
            assertNull(tailMDI.keySetValues.getProperty("2"));
            assertEquals(1, stored().size());
            assertEquals(1, panel.listModel.size());

            // The same keyword in the other set is left alone by Delete and Update.
            KeywordsPanel other = new KeywordsPanel(tailMDI, "kwset2=");
            other.textBox.setText("FATAL");
            // The highest key is now 1, so the other set's FATAL is stored under key 2.
            other.addButton.doClick();
            panel.listBox.setSelectedIndex(0);
            panel.deleteButton.doClick();
            assertEquals("kwset2=FATAL", stored().getProperty("2"));
            panel.textBox.setText("FATAL");
            // The highest key is now 2, so the re-added FATAL in set 1 is stored under key 3.
            // Updating it must leave key 2 as it was.
            panel.addButton.doClick();
            panel.listBox.setSelectedIndex(0);
            panel.editButton.doClick();
            // Update writes to the entry that Edit loaded, even once the selection is gone.
            panel.listBox.clearSelection();
            panel.textBox.setText("PANIC");
            panel.editButton.doClick();
            assertEquals("kwset2=FATAL", stored().getProperty("2"));
            assertEquals("kwset1=PANIC", stored().getProperty("3"));
            assertEquals("PANIC", panel.listModel.elementAt(0));
            return null;
        });
    }

    @Test(timeout = 10000)
    public void aBlankEntryAndALongListInTheKeywordFile() throws Exception {
        showMDI();
        // Key 1 holds an empty value and keys 2 to 11 hold K2 to K11. The list therefore shows ten
        // keywords, and the highest key is 11.
        tailMDI.keySetValues.setProperty("1", "");
        for (int i = 2; i < 12; i++) {
            tailMDI.keySetValues.setProperty("" + i, "kwset1=K" + i);
        }
        // Built off the event thread, so that a scan that never ends fails this test alone.
        KeywordsPanel panel = new KeywordsPanel(tailMDI, "kwset1=");
        assertEquals(10, panel.listModel.size());
        // Both panels must report the highest numeric key, 11, and the blank entry must not stop
        // the scan.
        assertEquals(11, panel.getMaxValue(tailMDI.keySetValues));
        assertEquals(11, new TabbedPanel(tailMDI).getMaxValue(tailMDI.keySetValues));
        // The list grows past the scroll pane's 100 pixels, so it scrolls.
        assertTrue(panel.listBox.getPreferredSize().height > 100);
    }

    @Test
    public void helpAboutShowsTheShippedConfiguration() throws Exception {
        // Every component of the pane is cast to MyLabel, so any other component fails the test.
        List<String> labels = onEdt(() -> {
            List<String> texts = new ArrayList<>();
            for (Component c : new HelpAboutSouthPane().getComponents()) {
                texts.add(((MyLabel) c).getText().trim());
            }
            return texts;
        });
        // Labels 2 to 4 must equal the shipped strings after trimming, while label 0 only has to
        // contain the maker's name.
        assertEquals(5, labels.size());
        assertEquals(Arrays.asList("LordaRaTail2.0.0", "2026-12-17", "(c)Acmesoft"), labels.subList(2, 5));
        assertTrue(labels.get(0).contains("Acmesoft"));
    }
}
