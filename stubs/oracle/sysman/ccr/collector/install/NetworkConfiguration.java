package oracle.sysman.ccr.collector.install;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;

import HTTPClient.URI;

import oracle.sysman.ccr.netmgr.EndPoint;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * The network settings of the dialog, and the connection tests made with them. The support
 * server's URL is the system property ccr.endpoint.
 */
public class NetworkConfiguration
{
  public static final String ENDPOINT_PROPERTY = "ccr.endpoint";

  String repeaterURI;

  String proxyHost;

  int proxyPort;

  String proxyUser;

  byte[] proxyPassword;

  boolean noProxy;

  public void setRepeaterURI(URI uri) throws InvalidValueException
  {
    String scheme = uri.getScheme();
    if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || uri.getHost() == null
        || uri.getHost().length() == 0)
    {
      throw new InvalidValueException("Invalid repeater URI " + uri + ": an http or https URI with a host is needed");
    }
    repeaterURI = uri.toExternalForm();
  }

  public void setProxyHost(String host) throws UnknownHostException
  {
    InetAddress.getByName(host);
    proxyHost = host;
  }

  public void setProxyPort(int port) throws InvalidValueException
  {
    if (port < 1 || port > 65535)
    {
      throw new InvalidValueException("Invalid proxy port " + port + ": it must be from 1 to 65535");
    }
    proxyPort = port;
  }

  public void setProxyCreds(String user, byte[] password)
  {
    proxyUser = user;
    proxyPassword = password;
  }

  /**
   * Clears the proxy and marks that none is to be used.
   */
  public void setNoProxy()
  {
    proxyHost = null;
    proxyPort = 0;
    proxyUser = null;
    proxyPassword = null;
    noProxy = true;
  }

  /**
   * Reaches the repeater; the IOExceptions come through as they are.
   */
  public EndPoint testConnection() throws IOException
  {
    return reach(repeaterURI);
  }

  /**
   * Reaches the support server, through the proxy when a host and a port are set.
   */
  public EndPoint testProxyConnection() throws ConnectionException
  {
    String endpoint = System.getProperty(ENDPOINT_PROPERTY);
    if (endpoint == null)
    {
      throw new ConnectionException("No support server: the system property " + ENDPOINT_PROPERTY + " is not set");
    }
    try
    {
      return reach(endpoint);
    }
    catch (IOException e)
    {
      throw new ConnectionException("Cannot reach " + endpoint + ": " + e);
    }
  }

  /**
   * An HTTP GET of the URL: an EndPoint for a 2xx answer, null for any other status.
   */
  private EndPoint reach(String url) throws IOException
  {
    boolean viaProxy = proxyHost != null && proxyPort != 0;
    Proxy proxy = viaProxy ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)) : Proxy.NO_PROXY;
    String credentials = viaProxy && proxyUser != null ? EndPoint.basic(proxyUser, proxyPassword) : null;
    EndPoint endPoint = new EndPoint(new URL(url), proxy, credentials);
    HttpURLConnection connection = endPoint.open();
    try
    {
      return connection.getResponseCode() / 100 == 2 ? endPoint : null;
    }
    finally
    {
      connection.disconnect();
    }
  }
}
