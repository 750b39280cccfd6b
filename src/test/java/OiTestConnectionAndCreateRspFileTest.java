/*
 * Tests OiTestConnectionAndCreateRspFile through performQuery, with its parameters given in the
 * installer's order. Each test gets a fresh response file path in the temporary folder. The
 * SupportServer rule's status decides whether the connection test passes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OiTestConnectionAndCreateRspFileTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Rule
  public SupportServer support = new SupportServer();

  private File rsp;

  /**
   * Runs after the rules have created the temporary folder, so the path lies inside it.
   */
  @Before
  public void start()
  {
    rsp = new File(folder.getRoot(), "ocm.rsp");
  }

  /** The parameters in the order and form the installer hands them. */
  private Object query(boolean upgradeSecurity) throws Exception
  {
    Vector params = new Vector();
    // Every value here is a String; the password and all proxy fields are blank.
    String[] pairs = { "ocmResponseFile", rsp.getPath(), "metalinkUser", "c@n.c", "metalinkPassword", "",
        "proxyHost", "", "proxyPort", "", "proxyUser", "", "proxyPassword", "" };
    for (int i = 0; i < pairs.length; i += 2)
    {
      params.addElement(new OiilActionInputElement(pairs[i], pairs[i + 1]));
    }
    // upgradeSecurity is passed as a Boolean and added last.
    params.addElement(new OiilActionInputElement("upgradeSecurity", Boolean.valueOf(upgradeSecurity)));
    return new OiTestConnectionAndCreateRspFile().performQuery(params);
  }

  @Test
  public void blankPasswordWritesAnonymousMailFile() throws Exception
  {
    // With a blank password the user is recorded as an anonymousMail principal, and the result is
    // "0".
    assertEquals("0", query(false));
    assertEquals("licenseAccepted=true\nprincipal=anonymousMail\nprincipalName=c@n.c\n",
      new String(Files.readAllBytes(rsp.toPath())));
  }

  @Test
  public void upgradeSecurityWritesNoProxyFile() throws Exception
  {
    // With upgradeSecurity true, a 500 answer still gives "0", and the file gains noProxy=true.
    support.status = 500;
    assertEquals("0", query(true));
    assertEquals("licenseAccepted=true\nnoProxy=true\nprincipal=anonymousMail\nprincipalName=c@n.c\n",
      new String(Files.readAllBytes(rsp.toPath())));
  }

  @Test
  public void failedConnectionWritesNoFile() throws Exception
  {
    support.status = 500;
    // Without upgradeSecurity, the same 500 answer returns this message and writes no file.
    assertEquals("Test connection with repeater is unsuccessful ..", query(false));
    assertFalse(rsp.exists());
  }
}
