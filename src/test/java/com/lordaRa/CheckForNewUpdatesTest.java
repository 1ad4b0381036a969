/*
 * Checks that CheckForNewUpdates, run against a stub update server started as a separate Java
 * process, stores the uid it gets back both in the keyset properties under key 2 and in keyset.ml.
 * The keyword entry under key 1 must survive. The stub is reached as the HTTP proxy on a free
 * local port.
 */
package com.lordaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.Test;

public class CheckForNewUpdatesTest extends GuiTestSupport {

    @Test
    public void checkStoresTheNewUidFromTheUpdateServer() throws Exception {
        // Port 0 lets the system pick a free port, and the socket is closed at once so the stub
        // can bind that number.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // NEWEST is this module, so no modal message opens.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "../stubs/UpdateServer.java", "" + port, CheckForNewUpdates.MODULE_NAME).redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            // Waits for the stub's first line so no request is sent before it listens.
            assertTrue(out.readLine().contains("listening"));
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", "" + port);
            new File("keyset.ml").delete();
            Tail.tailMDI = onEdt(() -> new TailMDI());
            Tail.tailMDI.keySetValues.setProperty("1", "kwset1=ERROR");
            new CheckForNewUpdates(Tail.tailMDI);
            waitFor("the new uid is stored", () -> "uid=1".equals(Tail.tailMDI.keySetValues.getProperty("2")));
            assertEquals("1", CheckForNewUpdates.uid);
            // Read only after the uid is stored, so by then the stub has handled the request.
            assertTrue(out.readLine().contains("UID=0"));
            Properties stored = new Properties();
            // Reloads the file on each poll until it holds the uid, separately from the in-memory
            // check above.
            waitFor("keyset.ml holds the uid", () -> {
                stored.load(new FileInputStream("keyset.ml"));
                return "uid=1".equals(stored.getProperty("2"));
            });
            assertEquals("kwset1=ERROR", stored.getProperty("1"));
        } finally {
            // Stops the stub even when an assertion fails.
            server.destroy();
        }
    }
}
