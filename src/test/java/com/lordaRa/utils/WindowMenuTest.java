/*
 * Tests the Window menu's arrangement items, its list of open frames, and Close All, each on three
 * tail frames. openThree records the frames in the order they were opened, which the tests treat
 * as back to front. arrange clicks a menu item by its index and reads the bounds of all three
 * frames in the same event-thread step. Expected tiles use integer division, so the pieces fill
 * the desktop exactly.
 */
package com.lordaRa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lordaRa.GuiTestSupport;

import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

public class WindowMenuTest extends GuiTestSupport {

    JDesktopPane desktop;
    JInternalFrame[] backToFront;

    JMenu windowMenu() {
        // The Window menu is the fourth menu of the bar.
        return tailMDI.getJMenuBar().getMenu(3);
    }

    void openThree() throws Exception {
        showMDI();
        desktop = tailMDI.getDesktop();
        JInternalFrame a = openTail(tempFile("a\n"), "a");
        JInternalFrame b = openTail(tempFile("b\n"), "b");
        JInternalFrame c = openTail(tempFile("c\n"), "c");
        backToFront = new JInternalFrame[] {a, b, c};
    }

    Rectangle[] arrange(int item) throws Exception {
        return onEdt(() -> {
            windowMenu().getItem(item).doClick();
            // The bounds are read in the same event-thread step as the click, so no later event
            // can move the frames first.
            Rectangle[] bounds = new Rectangle[3];
            for (int i = 0; i < 3; i++) {
                bounds[i] = backToFront[i].getBounds();
            }
            return bounds;
        });
    }

    @Test
    public void cascadeAndTilesPlaceEveryFrame() throws Exception {
        openThree();
        int w = desktop.getWidth();
        int h = desktop.getHeight();
        // Item 1 stacks the frames top to bottom in back-to-front order, each as wide as the
        // desktop.
        Rectangle[] horizontal = arrange(1);
        for (int i = 0; i < 3; i++) {
            // The last piece takes the remainder. For h = 601 the tops are 0, 200 and 400, and the
            // heights are 200, 200 and 201.
            assertEquals(new Rectangle(0, h * i / 3, w, h * (i + 1) / 3 - h * i / 3), horizontal[i]);
        }
        // Item 2 places the frames side by side, split across the width in the same way.
        Rectangle[] vertical = arrange(2);
        for (int i = 0; i < 3; i++) {
            assertEquals(new Rectangle(w * i / 3, 0, w * (i + 1) / 3 - w * i / 3, h), vertical[i]);
        }
        onEdt(() -> {
            // The middle frame is iconified before the cascade, so only the other two are stepped.
            backToFront[1].setIcon(true);
            return null;
        });
        Rectangle[] cascade = arrange(0);
        // The two frames still open are offset by 30 pixels each, and each is 30 pixels smaller
        // than the desktop in both directions.
        assertEquals(new Rectangle(0, 0, w - 30, h - 30), cascade[0]);
        assertEquals(new Rectangle(30, 30, w - 30, h - 30), cascade[2]);
        assertEquals("an iconified frame stays as it was", vertical[1], cascade[1]);
    }

    @Test
    public void windowListBringsTheChosenFrameToTheFront() throws Exception {
        openThree();
        JInternalFrame back = backToFront[0];
        onEdt(() -> {
            back.setIcon(true);
            return null;
        });
        JMenu windows = onEdt(() -> {
            // The menu is selected first, and its last item is taken as the submenu of open
            // frames. That submenu must list all three frames, the iconified one included.
            windowMenu().setSelected(true);
            return (JMenu) windowMenu().getItem(windowMenu().getItemCount() - 1);
        });
        assertEquals(3, windows.getItemCount());
        onEdt(() -> {
            for (int i = 0; i < windows.getItemCount(); i++) {
                JMenuItem item = windows.getItem(i);
                // The frame is matched by its title.
                if (item.getText().equals(back.getTitle())) {
                    item.doClick();
                }
            }
            return null;
        });
        // The chosen frame must come out of its icon, be selected, and be first in getAllFrames.
        assertFalse(back.isIcon());
        assertTrue(back.isSelected());
        assertSame(back, desktop.getAllFrames()[0]);
    }

    @Test
    public void closeAllEmptiesTheDesktop() throws Exception {
        openThree();
        onEdt(() -> {
            tailMDI.getJMenuBar().getMenu(0).getItem(0).doClick(); // an editor too
            backToFront[0].setIcon(true);
            // Item 4 is Close All, and it must also close the editor and the iconified frame.
            windowMenu().getItem(4).doClick();
            return null;
        });
        assertEquals(0, desktop.getAllFrames().length);
    }
}
