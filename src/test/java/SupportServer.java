import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

/**
 * Test helper: an HTTP server on loopback that stands in for the support server (ccr.endpoint
 * points at its /ocm while a test runs), the repeater and the proxy. It answers every request with
 * the status the test picks and keeps what it last saw.
 */
class SupportServer extends ExternalResource
{
  HttpServer server;

  /**
   * These fields are volatile because the handler runs on the server's thread while the test
   * thread reads them.
   */
  volatile int status = 200;

  volatile String lastUri;

  volatile String lastProxyAuthorization;

  @Override
  protected void before() throws Exception
  {
    // Port 0 takes any free port; url() reads back the one bound.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      lastUri = exchange.getRequestURI().toString();
      lastProxyAuthorization = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
      // A length of -1 sends no body.
      exchange.sendResponseHeaders(status, -1);
      exchange.close();
    });
    server.start();
    // The property is set once the server listens; after() clears it so later tests find it unset.
    System.setProperty("ccr.endpoint", url("/ocm"));
  }

  @Override
  protected void after()
  {
    server.stop(0);
    System.clearProperty("ccr.endpoint");
  }

  String url(String path)
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }
}
