import HTTPClient.ParseException;
import HTTPClient.URI;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import oracle.sysman.ccr.collector.install.AnonymousMailRegistrationPrincipal;
import oracle.sysman.ccr.collector.install.AnonymousRegistrationPrincipal;
import oracle.sysman.ccr.collector.install.ConfigResponse;
import oracle.sysman.ccr.collector.install.ConnectionException;
import oracle.sysman.ccr.collector.install.InvalidValueException;
import oracle.sysman.ccr.collector.install.LicenseAgreement;
import oracle.sysman.ccr.collector.install.MetaLinkEmailPrincipal;
import oracle.sysman.ccr.collector.install.NetworkConfiguration;
import oracle.sysman.ccr.collector.install.OCMRegistrationPrincipal;
import oracle.sysman.ccr.netmgr.EndPoint;
import oracle.sysman.ccr.netmgr.NetworkException;
import oracle.sysman.ccr.netmgr.OCMEndPoint;
import oracle.sysman.oii.oiix.OiixFunctionOps;

/**
 * Class to test the Install Proxy Connection, My Oracle Support Authentication and Creating the OCM responsefile.
 */

public class OcmDialogValidation
{

  // Return code for successful proxy connection
  public static final int PROXY_SUCCESSFUL = 0;

  // Return code for unsuccessful proxy connection
  public static final int PROXY_UNSUCCESSFUL = 1;

  // Return code for successful MetaLink Authentication
  public static final String METALINKSUCCESSFUL = "0";

  // Return code for unsuccessful MetaLink Authentication
  public static final String METALINKUNSUCCESSFUL = "2";

  // Return code for successful responsefile Creation
  public static final String RESPONSEFILE_CREATION_SUCCESSFUL = "0";

  // Return code for unsuccessful responsefile Creation
  public static final String RESPONSEFILE_CREATION_UNSUCCESSFUL = "3";

  // ReturnValue of Error Code
  public static int ERROR_CODE = -1;

  // UnKnown Host Exception Error code
  public static final int UNKNOWN_HOST_ERROR = 1;

  // Invalid Parameter/Value.
  public static final int INVALID_VALUE_ERROR = 2;

  // Connection Exception Error Code.
  public static final int CONNECTION_ERROR = 3;

  // SSL Peer Unverified Exception error code.
  public static final int SSL_PEER_ERROR = 4;

  /**
   * Port value meaning that no proxy port was given.
   */
  public static final int INVALID_PORT = -1;

  /*
   * Members
   */
  private LicenseAgreement oLicenceAgree = null;

  /**
   * Static, so every instance and every call shares this one configuration; each
   * TestInstallProxyConnection call replaces it, and createOCMResponseFile writes whichever was
   * built last.
   */
  private static NetworkConfiguration oNetworkConfig = null;

  private EndPoint oEndPoint = null;

  /**
   * Static and shared across instances, so constructing a new OcmDialogValidation resets the
   * principal for every holder of this class.
   */
  private static OCMRegistrationPrincipal ocm_registration_principal = null;

  static
  {
    // Runs once when the class loads, before any constructor or response file call.
    ConfigResponse.init();
  }

  /**
   * Resets the shared registration principal to anonymous, so a principal from an earlier instance
   * does not carry over into a new response file.
   */
  public OcmDialogValidation()
  {
    // Initialize registration Principal to Anonymous.
    ocm_registration_principal = new AnonymousRegistrationPrincipal();
  }

  /**
   * Method to test ocm http connectivity through the installer.
   * 
   * @param strProxyHost
   *          String indicating the value that was entered in proxy host.
   * @param iProxyPort
   *          int indicating the value that was entered in proxy Port.
   * @param strProxyUser
   *          The username to be saved in the response file.
   * @param strProxyPass
   *          The password to be saved in the response file.
   */

  String TestInstallProxyConnection(String strProxyHost, int iProxyPort, String strProxyUser, String strProxyPass,
      String strRepeaterURI, boolean upgradeSecurity)
  {

    debug("Testing OCM Connection.");
    // Each test starts from a fresh configuration, so proxy or repeater values from an earlier
    // call do not leak into this one.
    oNetworkConfig = new NetworkConfiguration();

    // Set the repeater if the repeater was sent
    if ((strRepeaterURI != null) && (strRepeaterURI.trim().length() > 0))
    {
      debug("The value of repeaterURI is " + strRepeaterURI);
      try
      {
        oNetworkConfig.setRepeaterURI(new URI(strRepeaterURI));
      }
      catch (InvalidValueException invval)
      {
        invval.printStackTrace();
        debug(invval.getMessage());
        // Any non-"0" string means failure; callers compare against "0" and otherwise pass this
        // message on.
        return invval.getMessage();
      }
      catch (ParseException pexcep)
      {
        pexcep.printStackTrace();
        debug(pexcep.getMessage());
        return pexcep.getMessage();
      }
    }
    // Check whether the "upgradeSecurity" option is checked
    // If the upgrade security option is checked then don't do any
    // validation
    if (upgradeSecurity)
    {
      // User decided to not use the proxy ....
      setNoProxy();
      // Runs after the repeater is set, so an upgrade-security run still keeps a given repeater
      // but skips every proxy setting and the connection test.
      return String.valueOf(PROXY_SUCCESSFUL);
    }

    if (strProxyHost != null && strProxyHost.length() != 0)
    {
      try
      {
        debug("Proxy host is not null so setting proxy host.");
        oNetworkConfig.setProxyHost(strProxyHost);
      }
      catch (UnknownHostException unknexe)
      {
        unknexe.printStackTrace();
        debug(unknexe.getMessage());
        return ("java.net.UnknownHostException:" + unknexe.getMessage());
      }
    }

    // A port of -1 means none was given; only other values reach setProxyPort.
    if (iProxyPort != INVALID_PORT)
    {
      try
      {
        debug("Proxy port is not null so setting proxy port.");
        oNetworkConfig.setProxyPort(iProxyPort);
      }
      catch (InvalidValueException invval)
      {
        invval.printStackTrace();
        debug(invval.getMessage());
        return invval.getMessage();
      }
    }

    // Credentials are set only when both user and password are non-empty; a user without a
    // password is ignored.
    if (strProxyUser != null && strProxyUser.length() != 0 && strProxyPass != null && strProxyPass.length() != 0)
    {
      debug("Setting the Proxy credentials");
      oNetworkConfig.setProxyCreds(strProxyUser, strProxyPass.getBytes());
    }

    // The proxy path is taken only with both a non-blank host and a port; a host with no port
    // falls through to the path below.
    if (strProxyHost != null && iProxyPort != INVALID_PORT && strProxyHost.trim().length() != 0)
    {
      debug("Testing the connection using proxy information");
      try
      {
        oEndPoint = oNetworkConfig.testProxyConnection();
        if (oEndPoint == null)
        {
          debug("Testing the connection using proxy information Unsuccessful");
          return "Test Connection using the proxy details is Unsuccessful";
        }
        else
        {
          debug("Testing the connection using proxy information successful");
          return String.valueOf(PROXY_SUCCESSFUL);
        }
      }
      catch (ConnectionException ex)
      {
        ex.printStackTrace();
        debug(ex.getMessage());
        // ERROR_CODE is a static field that is set here and for unknown hosts, and never reset, so
        // a later success leaves the old value in place.
        ERROR_CODE = CONNECTION_ERROR;
        return ex.getMessage();
      }
    }
    else
    {
      debug("Testing the connection without proxy information");
      try
      {
        // testing the normal connection. using the Repeater
        if ((strRepeaterURI != null) && (strRepeaterURI.trim().length() > 0))
        {
          // trying to use repeater

          oEndPoint = oNetworkConfig.testConnection();
          if (oEndPoint == null)
          {
            debug("Test connection is unsuccessful ..");
            return "Test connection without using proxy details is Unsuccessful.";
          }
          else
          {
            debug("Test connection is successful ..");
            return String.valueOf(PROXY_SUCCESSFUL);
          }
        }
        else
        {
          // With no repeater this branch still calls testProxyConnection, even though no proxy was
          // fully given.
          oEndPoint = oNetworkConfig.testProxyConnection();

          if (oEndPoint == null)
          {
            debug("Test connection with repeater is unsuccessful ..");
            return "Test connection with repeater is unsuccessful ..";
          }
          else
          {
            debug("Test connection is successful ..");
            return String.valueOf(PROXY_SUCCESSFUL);
          }
        }
      }
      catch (ConnectionException ce)
      {
        ce.printStackTrace();
        debug(ce.getMessage());
        ERROR_CODE = CONNECTION_ERROR;
        return ce.getMessage();
      }
      catch (SSLPeerUnverifiedException sslp)
      {
        debug(sslp.getMessage());
        sslp.printStackTrace();
        return sslp.getMessage();
      }
      catch (UnknownHostException ue)
      {
        debug(ue.getMessage());
        ue.printStackTrace();
        ERROR_CODE = UNKNOWN_HOST_ERROR;
        return ue.getMessage();
      }
      catch (IOException iex)
      {
        debug(iex.getMessage());
        iex.printStackTrace();
        return iex.getMessage();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        debug(ex.getMessage());
        return ex.getMessage();
      }

    }
  }

  public void setNoProxy()
  {
    oNetworkConfig.setNoProxy();
    // Clearing the principal means a later response file is written with a null principal unless
    // testMetaLinkconnection sets one again.
    ocm_registration_principal = null;
  }

  public EndPoint getConnection()
  {
    return oEndPoint;
  }

  public NetworkConfiguration getNetWorkConfigObject()
  {
    return oNetworkConfig;
  }

  public void debug(String debugString)
  {
    if ("TRUE".equalsIgnoreCase(System.getProperty("oracle.installer.debug")))
    {
      OiixFunctionOps.addToLog(debugString);
    }
  }

  // It assumes that the validation of network parameters is
  // already done .....
  public String testMetaLinkconnection(String strMetaLinkUser, String strMetaLinkPassword, boolean upgradeSecurity)
  {
    String strAuthenticatedUser = null;
    String strExceptionMetalink = "";

    debug("The value of My Oracle SupportUser " + strMetaLinkUser + " My Oracle SupportPassword *******");

    // Throws NullPointerException if either the user or the password is null; callers must pass
    // empty strings instead.
    if ((upgradeSecurity) || (strMetaLinkUser.trim().length() == 0 || strMetaLinkPassword.trim().length() == 0))
    {
      // If the user decided to upgrade the security or if the metalinkEmail
      // was null. after testing the connection, Use the Anonymous/Mail
      // by default. Asusme that the decision whether to go disconected /
      // upgrade security was already made in previous screen(s).
      if ((strMetaLinkUser.trim().length() != 0))
      {
        debug("The noProxyConnection is " + upgradeSecurity + " My Oracle SupportUser " + strMetaLinkUser
            + " My Oracle SupportPassword ");

        // Only an email is kept; a blank user leaves the current principal as it is, and that
        // principal is null after setNoProxy.
        ocm_registration_principal = new AnonymousMailRegistrationPrincipal(strMetaLinkUser);
      }

      debug("The My Oracle Support validation was successfull");
      // according to my understanding we should receive a String value for
      // success condition.
      return METALINKSUCCESSFUL;
    }
    else
    {
      try
      {
        debug("Calling authenticateMetalinkUser to validate the My Oracle Support credentials");

        // With no endpoint from an earlier successful test, no authentication is tried and the
        // method returns the empty exception message "" rather than "0".
        if (getConnection() != null)
        {
          OCMEndPoint oocmep = new OCMEndPoint(getConnection());
          strAuthenticatedUser = oocmep.authenticateUser(strMetaLinkUser, strMetaLinkPassword.getBytes());
        }
      }
      catch (NetworkException netExp) // An exception from
                                      // authenticateUser
                                      // method ...
      {
        netExp.printStackTrace();
        debug(netExp.getMessage());
        strExceptionMetalink = netExp.getMessage();

      }
      catch (Exception ioExp)
      {
        ioExp.printStackTrace();
        strExceptionMetalink = ioExp.getMessage();

      }

      // A non-null authenticated user is the only success signal; on any exception it stays null.
      if (strAuthenticatedUser != null)
      {
        ocm_registration_principal = new MetaLinkEmailPrincipal(strMetaLinkUser, strMetaLinkPassword.getBytes(),
          strAuthenticatedUser);
      }

      if (strAuthenticatedUser != null)
      {
        debug("Test My Oracle Support successful");

        return METALINKSUCCESSFUL;
      }
      else
      {
        // Assume that the Exception has a proper value at this point of
        // time ....
        {
          // Fall back to the anonymous registration
          ocm_registration_principal = new AnonymousRegistrationPrincipal();

        }
        debug("Test My Oracle Support unsuccessful");
        return strExceptionMetalink;
      }
    }
  }

  /**
   * Method used to create the OCM Response File
   * 
   * @param strRspFileName
   *          String indicating the responsefile name
   * @param acceptedLicense
   *          whether the license was accepted
   */

  public String createOCMResponseFile(String strRspFileName, boolean acceptedLicense)
  {

    if (acceptedLicense == false)
    {
      try
      {
        debug("Creating the response file in disconnected mode");
        // The disconnected file is written with no network configuration and no principal.
        ConfigResponse.createResponseFile(strRspFileName, new LicenseAgreement(acceptedLicense), null, null);

        return RESPONSEFILE_CREATION_SUCCESSFUL;
      }
      catch (IOException ioe)
      {
        ioe.printStackTrace();
        debug(ioe.getMessage());
        return ioe.getMessage();
      }
    }
    else
    {

      try
      {
        debug("License Accepted creating the response file");
        // Delete the ocmresponse file if it exists.

        if ((new File(strRspFileName).exists()) && (new File(strRspFileName).delete() == false))
        {
          return (strRspFileName + " file already exists and not able to delete.");
        }

        debug(" responsefileName " + strRspFileName + " licenseAccepted " + acceptedLicense
            + " getNetWorkConfigObject() " + getNetWorkConfigObject() + " ocm_registration_principal "
            + ocm_registration_principal);

        ConfigResponse.createResponseFile(strRspFileName, new LicenseAgreement(acceptedLicense), getNetWorkConfigObject(),
          ocm_registration_principal);

        return RESPONSEFILE_CREATION_SUCCESSFUL;
      }
      catch (IOException ioe)
      {
        ioe.printStackTrace();
        debug(ioe.getMessage());
        return ioe.getMessage();
      }
    }
  }

  public static void main(String[] args)
  {

    OcmDialogValidation odv = new OcmDialogValidation();

    System.out.println(odv.TestInstallProxyConnection(null, INVALID_PORT, null, null, "http://repeater.example:7654", false));
    System.out.println(odv.createOCMResponseFile("c:\\test\\ocm.rsp", true));

    // The support credentials are tested only when two arguments are given.
    if (args.length > 1 && args[0] != null && args[1] != null)
    {
      System.out.println(odv.testMetaLinkconnection(args[0], args[1], false));

    }
    System.out.println(odv.createOCMResponseFile("c:\\test\\ocm1.rsp", true));

    System.out.println(odv.TestInstallProxyConnection(null, INVALID_PORT, null, null, null, false));
    System.out.println(odv.createOCMResponseFile("c:\\test\\ocm2.rsp", true));

    System.out.println(odv.TestInstallProxyConnection(null, INVALID_PORT, null, null, "", false));
    System.out.println(odv.createOCMResponseFile("c:\\test\\ocm3.rsp", true));

  }

}
