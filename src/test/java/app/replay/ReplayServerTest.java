package app.replay;

import org.junit.After;
import org.junit.Before;
import standin.ReplayServer;

/** Runs each test with a fresh stand-in server. */
public abstract class ReplayServerTest {
    protected ReplayServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReplayServer();
    }

    @After
    public void stopServer() {
        server.close();
    }
}
