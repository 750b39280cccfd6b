package oracle.sysman.ccr.netmgr;

import java.io.IOException;
import java.net.HttpURLConnection;

/*
 * Replacement for the configuration collector library, which the project does not hold. The
 * support sign-in service is not rebuilt: this plain stand-in sends the user and password to the
 * endpoint's URL with HTTP Basic and takes a 2xx answer as the sign-in.
 */

public class OCMEndPoint
{
  private final EndPoint endPoint;

  public OCMEndPoint(EndPoint endPoint)
  {
    this.endPoint = endPoint;
  }

  /**
   * Returns the user when the endpoint accepts the credentials, else throws a NetworkException
   * that names the status.
   */
  public String authenticateUser(String user, byte[] password) throws IOException
  {
    HttpURLConnection connection = endPoint.open();
    connection.setRequestProperty("Authorization", EndPoint.basic(user, password));
    try
    {
      int status = connection.getResponseCode();
      if (status / 100 != 2)
      {
        throw new NetworkException("Authentication of " + user + " refused: HTTP status " + status);
      }
      return user;
    }
    finally
    {
      connection.disconnect();
    }
  }
}
