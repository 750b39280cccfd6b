package oracle.sysman.ccr.netmgr;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Base64;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * A server that answered a connection test: its URL and the proxy it was reached through.
 */
public class EndPoint
{
  private final URL url;

  private final Proxy proxy;

  private final String proxyAuthorization;

  /**
   * @param proxyAuthorization
   *          the Proxy-Authorization header value, or null to send none
   */
  public EndPoint(URL url, Proxy proxy, String proxyAuthorization)
  {
    this.url = url;
    this.proxy = proxy;
    this.proxyAuthorization = proxyAuthorization;
  }

  /**
   * Opens an HTTP connection to the URL, through the proxy and with its credentials.
   */
  public HttpURLConnection open() throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection)url.openConnection(proxy);
    if (proxyAuthorization != null)
    {
      connection.setRequestProperty("Proxy-Authorization", proxyAuthorization);
    }
    return connection;
  }

  /**
   * The value of an HTTP Basic authorization header for the user and password.
   */
  public static String basic(String user, byte[] password)
  {
    return "Basic " + Base64.getEncoder().encodeToString((user + ":" + new String(password)).getBytes());
  }
}
