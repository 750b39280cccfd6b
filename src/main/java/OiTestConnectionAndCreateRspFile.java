/*
 * Lets the installer run the OCM setup as one query: test connectivity, check support credentials,
 * then write the OCM response file. performQuery pulls its parameters from the vector by key,
 * converts the port, and calls TestInstallProxyConnection, testMetaLinkconnection and
 * createOCMResponseFile in that order on one OcmDialogValidation instance. The order matters
 * because the endpoint and network configuration stored by the connection test are used by the
 * later steps. Each step answers "0" or a message, and the first non-"0" answer is returned with
 * the later steps skipped.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class is a wrapper for the oracle.sysman.ccr.install classes and shall be a single point for the installer to access the ccr
 * install classes..
 */

public class OiTestConnectionAndCreateRspFile implements OiilQuery
{

  /**
   * Keys under which performQuery looks up its parameters in the input vector.
   */
  public static final String METALINK_USER = "metalinkUser";

  public static final String METALINK_PASWWORD = "metalinkPassword";

  public static final String PROXY_HOST = "proxyHost";

  public static final String PROXY_PORT = "proxyPort";

  public static final String PROXY_USER = "proxyUser";

  public static final String PROXY_PASWWORD = "proxyPassword";

  public static final String ACCEPTED_LICENSE = "b_acceptedLicense";

  public static final String OCM_REPONSEFILE = "ocmResponseFile";

  /**
   * Its value must be a Boolean; true makes the connection test set no proxy and report success
   * without testing, and lets the credential check pass without authenticating.
   */
  public static final String DONT_PROXY_FOR = "upgradeSecurity";

  public static final String REPEATER_URI = "repeaterUri";

  /**
   * Matches the "0" success code that each OcmDialogValidation step returns.
   */
  public static final String SUCCESS = "0";

  public static final String UNSUCESSFUL = "4";

  public Object performQuery(Vector inpParams) throws OiilQueryException
  {
    String strMetalinkUser = "";
    String strMetalinkPassword = "";
    String strProxyHost = null;
    // OcmDialogValidation.INVALID_PORT means no proxy port.
    int iProxyPort = OcmDialogValidation.INVALID_PORT;
    String strProxyUser = null;
    String strProxyPassword = null;
    String strOCMResponseFile = "";
    boolean b_acceptedLicense = true;
    String strRepeaterURI = null;
    String strProxyPort = null;
    boolean upgradeSecurity = false;

    // Expects a OiilActionParam for the variable name.
    strMetalinkUser = (String)retItem(inpParams, METALINK_USER);

    // Both credential values become null when absent, so callers must supply them:
    // testMetaLinkconnection trims them whenever the connection test succeeds.
    strMetalinkPassword = (String)retItem(inpParams, METALINK_PASWWORD);
    strProxyHost = (String)retItem(inpParams, PROXY_HOST);
    strProxyPort = (String)retItem(inpParams, PROXY_PORT);
    try
    {
      // A missing or blank port becomes INVALID_PORT (-1); "8080" becomes 8080, while " 80" fails
      // because parseInt does not trim.
      if (strProxyPort != null && strProxyPort.trim().length() != 0)
      {
        iProxyPort = Integer.parseInt(strProxyPort);
      }
      else
      {
        iProxyPort = OcmDialogValidation.INVALID_PORT;
      }
    }
    catch (Exception ex)
    {
      // A non-numeric port fails the query with the exception's message.
      ex.printStackTrace();
      return ex.getMessage();
    }

    strProxyUser = (String)retItem(inpParams, PROXY_USER);
    strProxyPassword = (String)retItem(inpParams, PROXY_PASWWORD);
    strOCMResponseFile = (String)retItem(inpParams, OCM_REPONSEFILE);
    // The license is always treated as accepted, so createOCMResponseFile deletes any existing
    // file and writes the network configuration and registration principal.
    b_acceptedLicense = true;
    upgradeSecurity = ((Boolean)retItem(inpParams, DONT_PROXY_FOR)).booleanValue();
    strRepeaterURI = (String)retItem(inpParams, REPEATER_URI);

    // Constructing it resets the static registration principal to anonymous, so a principal from
    // an earlier query does not carry over.
    OcmDialogValidation validationObj = new OcmDialogValidation();
    String testProxyConnection = validationObj.TestInstallProxyConnection(strProxyHost, iProxyPort, strProxyUser,
      strProxyPassword, strRepeaterURI, upgradeSecurity);

    if (testProxyConnection.equals(SUCCESS))
    {
      debug("OiTestConnectionAndCreateRspFile: Test Connection is successful, so checking My Oracle Support credentials");

      // Uses the endpoint stored by the successful connection test; with upgradeSecurity or blank
      // credentials it returns "0" without contacting the server.
      String testMetalinkConnection = validationObj.testMetaLinkconnection(strMetalinkUser, strMetalinkPassword,
        upgradeSecurity);
      if (testMetalinkConnection.equals(SUCCESS))
      {
        String createOCMResponseFile = validationObj.createOCMResponseFile(strOCMResponseFile, b_acceptedLicense);
        if (createOCMResponseFile.equals(SUCCESS))
        {
          return SUCCESS;
        }
        else
        {
          return createOCMResponseFile;
        }
      }
      else
      {
        // Only logs and returns the authentication message; no response file is written on this
        // path.
        debug("OiTestConnectionAndCreateRspFile: My Oracle Support Authentication is Unsuccessful, creating the responsefile in disconnected mode");
        return testMetalinkConnection;
      }
    }
    else
    {
      debug("OiTestConnectionAndCreateRspFile: testing the connection is unsuccessful so creating the responsefile in disconnected mode");
      return testProxyConnection;

    }
  }

  /**
   * Gets input params.
   */
  Object retItem(Vector v, String s)
  {

    Object retval = null;

    int i = OiixVectorOps.vectIndexOf(v, s);

    if (i == -1) return (null);

    retval = ((OiilActionInputElement)v.elementAt(i)).getObject();

    return (retval);
  }

  /**
   * test driver.
   */
  public static void main(String[] args)
  {

    // Makes debug() write through OiixFunctionOps.addToLog.
    System.setProperty("oracle.installer.debug", "TRUE");
    // assume that metalinkuser,metalinkpassword,proxyhost,proxyport,proxyuser,proxypassword entries are all elements of the array

    String vals[] = { "/scratch/ocm1.rsp", "TRUE", "c@n.c", "", "", "", "", "", "FALSE" };

    // The params vector
    Vector ocmParams = new Vector();
    Object status = null;
    // Objects of the classes
    OiTestConnectionAndCreateRspFile testobj = new OiTestConnectionAndCreateRspFile();
    // vals holds response file, an unread entry, user, password, proxy host, port, proxy user,
    // proxy password and the upgradeSecurity flag; longer arrays add the optional groups below.
    if ((vals.length < 4))
    {
      System.out.println("Invalid number of arguments");
      System.exit(1);
    }
    ocmParams.addElement(new OiilActionInputElement(OCM_REPONSEFILE, vals[0]));
    ocmParams.addElement(new OiilActionInputElement(METALINK_USER, vals[2]));
    ocmParams.addElement(new OiilActionInputElement(METALINK_PASWWORD, vals[3]));
    if (vals.length >= 6)
    {
      ocmParams.addElement(new OiilActionInputElement(PROXY_HOST, vals[4]));
      ocmParams.addElement(new OiilActionInputElement(PROXY_PORT, vals[5]));
    }
    if (vals.length >= 8)
    {
      ocmParams.addElement(new OiilActionInputElement(PROXY_USER, vals[6]));
      ocmParams.addElement(new OiilActionInputElement(PROXY_PASWWORD, vals[7]));
    }
    if (vals.length >= 9)
    {

      // Stored as a Boolean because performQuery casts and unboxes this entry.
      if (vals[8].equalsIgnoreCase("TRUE"))
      {
        ocmParams.addElement(new OiilActionInputElement(DONT_PROXY_FOR, Boolean.TRUE));
      }
      else
      {
        ocmParams.addElement(new OiilActionInputElement(DONT_PROXY_FOR, Boolean.FALSE));
      }

      ocmParams.addElement(new OiilActionInputElement(PROXY_USER, vals[6]));
      ocmParams.addElement(new OiilActionInputElement(PROXY_PASWWORD, vals[7]));

    }

    try
    {

      status = testobj.performQuery(ocmParams);
      System.out.println("The return value is :" + status);
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

  }

  public void debug(String debugString)
  {
    if ("TRUE".equalsIgnoreCase(System.getProperty("oracle.installer.debug")))
    {
      OiixFunctionOps.addToLog(debugString);
    }
  }

}
