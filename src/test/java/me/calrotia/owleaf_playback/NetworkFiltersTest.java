/*
 * Connects twice in one client run and checks that after each connection forge:vanilla_filter
 * appears exactly once in the connection's handlers, not stacked from the earlier connection.
 */
package me.calrotia.owleaf_playback;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkFiltersTest {
    @Test
    void vanillaFilterIsInjectedOncePerConnection() throws Exception {
        String output = ClientRun.run("connect", "connect");

        assertTrue(output.endsWith("> connect\nconnection handlers: [forge:vanilla_filter]\n"
                + "> connect\nconnection handlers: [forge:vanilla_filter]\nscript done\n"), output);
    }
}
