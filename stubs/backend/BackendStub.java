// Stand-in for the app's backend REST API (the real backend commands the plant's devices and can't be had).
package backend;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in for the app's backend (the real one can't be had: it commands the plant's devices).
 * A plain HTTP server on 127.0.0.1 (okhttp's MockWebServer) answering the app's Retrofit
 * endpoints from an in-memory store seeded by stubs/backend/seed.json.
 * Start it alone with: mvn -q -o compile exec:java@backend [-Dbackend.port=8080]
 * and point the app at it with -Dbackend.url=<the printed URL>.
 */
public final class BackendStub {
    private static MockWebServer server;
    private static BackendStore store;

    private BackendStub() {
    }

    /** Starts the stand-in once (on -Dbackend.port, else a free port) and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                store = BackendStore.fromSeed();
                MockWebServer s = new MockWebServer();
                s.setDispatcher(new BackendDispatcher(store));
                s.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("backend.port", 0));
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Stops the stand-in; the next start() begins again from the seed. */
    public static synchronized void stop() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException ignored) {
            }
            server = null;
            store = null;
        }
    }

    /** The store, for a test's own checks and settings. */
    public static synchronized BackendStore store() {
        start();
        return store;
    }

    /** The subscription answers unpaid until a test's own call sets it paid. */
    public static synchronized void setSubscriptionPaid(String email, boolean paid) {
        store().paid.put(store.userByEmail(email).get("_id").getAsString(), paid);
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start();
        System.out.println("Backend stand-in at " + url + " (run the app with -Dbackend.url=" + url + ")");
        Thread.currentThread().join();
    }
}
