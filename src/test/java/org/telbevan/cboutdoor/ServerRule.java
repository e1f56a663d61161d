package org.telbevan.cboutdoor;

import java.net.URI;

import org.junit.rules.ExternalResource;

import server.OutdoorServer;

/** Starts the stand-in server afresh for each test, on the port that outdoor.server names. */
public class ServerRule extends ExternalResource {
    public OutdoorServer server;

    @Override
    protected void before() {
        server = OutdoorServer.start(URI.create(Constants.BASE_SERVER_STRING).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
