/*
 * Tests the dialog's connection checks against the loopback SupportServer rule, which answers with
 * the status a test picks and records the last request URI and Proxy-Authorization header. The
 * tests then read back the response file the dialog writes. Every credential test first runs a
 * connection check with no proxy and no repeater, and only then checks the credentials.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OcmDialogValidationTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Rule
  public SupportServer support = new SupportServer();

  private OcmDialogValidation dialog = new OcmDialogValidation();

  /**
   * Writes the file in connected mode (true) into the temporary folder, requires the "0" success
   * result and returns the file's text.
   */
  private String writeFile() throws Exception
  {
    File rsp = new File(folder.getRoot(), "ocm.rsp");
    assertEquals("0", dialog.createOCMResponseFile(rsp.getPath(), true));
    return new String(Files.readAllBytes(rsp.toPath()));
  }

  @Test
  public void connectsThroughProxyWithCredentialsAndThroughRepeater() throws Exception
  {
    // The server listens on an ephemeral port, so the real port is read back to use as the proxy
    // port.
    int port = support.server.getAddress().getPort();
    assertEquals("0", dialog.TestInstallProxyConnection("127.0.0.1", port, "puser", "ppass", null, false));
    // Through an HTTP proxy the request line carries the absolute URL, so the full ccr.endpoint
    // URL is recorded here rather than just "/ocm".
    assertEquals(support.url("/ocm"), support.lastUri);
    // The header expected is "Basic " followed by the Base64 of "puser:ppass".
    assertEquals("Basic " + Base64.getEncoder().encodeToString("puser:ppass".getBytes()), support.lastProxyAuthorization);
    assertTrue(writeFile().contains("proxyHost=127.0.0.1\nproxyPort=" + port + "\nproxyUser=puser\n"));

    // Without a proxy, the repeater is reached directly, so only the path "/repeater" is recorded.
    assertEquals("0", dialog.TestInstallProxyConnection(null, -1, null, null, support.url("/repeater"), false));
    assertEquals("/repeater", support.lastUri);
  }

  @Test
  public void connectionFailuresGiveTheirMessage() throws Exception
  {
    // An ftp repeater URI is refused, with a message that names the URI.
    String ftp = dialog.TestInstallProxyConnection(null, -1, null, null, "ftp://127.0.0.1/x", false);
    assertTrue(ftp, ftp.contains("ftp://127.0.0.1/x"));
    assertEquals("No scheme found", dialog.TestInstallProxyConnection(null, -1, null, null, "repeater", false));
    // Proxy port 0 is out of range, and the message names "port 0".
    String port = dialog.TestInstallProxyConnection("127.0.0.1", 0, null, null, null, false);
    assertTrue(port, port.contains("port 0"));

    String refusedUri = support.url("/repeater");
    // Stopping the server first makes the repeater connection fail; only a non-"0" result is
    // required, not a particular message.
    support.server.stop(0);
    String refused = dialog.TestInstallProxyConnection(null, -1, null, null, refusedUri, false);
    assertNotNull(refused);
    assertNotEquals("0", refused);
  }

  @Test
  public void acceptedCredentialsNameTheUser() throws Exception
  {
    assertEquals("0", dialog.TestInstallProxyConnection(null, -1, null, null, null, false));
    assertEquals("0", dialog.testMetaLinkconnection("u@example.com", "secret", false));
    String file = writeFile();
    assertTrue(file, file.contains("principal=authenticated\nprincipalName=u@example.com\n"));
    // The support password must not reach the response file.
    assertFalse(file.contains("secret"));
  }

  @Test
  public void refusedCredentialsFallBackToAnonymous() throws Exception
  {
    assertEquals("0", dialog.TestInstallProxyConnection(null, -1, null, null, null, false));
    // A 401 answer refuses the credentials: the message names the status, and the file still ends
    // with an anonymous principal.
    support.status = 401;
    String refused = dialog.testMetaLinkconnection("u@example.com", "secret", false);
    assertTrue(refused, refused.contains("401"));
    assertTrue(writeFile().endsWith("principal=anonymous\n"));
  }

  @Test
  public void writesDisconnectedFileAndReportsUnwritableOne() throws Exception
  {
    File rsp = new File(folder.getRoot(), "disconnected.rsp");
    assertEquals("0", dialog.createOCMResponseFile(rsp.getPath(), false));
    assertEquals("licenseAccepted=false\n", new String(Files.readAllBytes(rsp.toPath())));
    // The parent folder "missing" does not exist, so the write fails and the result is not "0".
    assertNotEquals("0", dialog.createOCMResponseFile(new File(folder.getRoot(), "missing/ocm.rsp").getPath(), true));
  }
}
