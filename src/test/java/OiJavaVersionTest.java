/*
 * Tests OiJavaVersion's query against the running JVM, passing the command, "-version", the wanted
 * version and this JVM's java.home. An empty result means the available version is at least the
 * one asked for; errors come back as "ERROR:" strings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.Test;

public class OiJavaVersionTest
{
  private String check(String cmd, String version) throws Exception
  {
    Vector params = new Vector();
    params.addElement(new OiilActionInputElement("cmd", cmd));
    params.addElement(new OiilActionInputElement("options", "-version"));
    params.addElement(new OiilActionInputElement("version", version));
    params.addElement(new OiilActionInputElement("java_home", System.getProperty("java.home")));
    return (String)new OiJavaVersion().performQuery(params);
  }

  @Test
  public void comparesWithTheRunningJava() throws Exception
  {
    assertEquals("", check("java", "1.2.2"));
    String newer = check("java", "999.0.0");
    // The available version is reported as major.minor.micro_update, and the wanted "999.0.0" is
    // padded to "999.0.0_0".
    assertTrue(newer, newer.matches("ERROR:SPECIFIED VERSION IS NEWER THEN AVAILABLE:\\d+\\.\\d+\\.\\d+_\\d+ versus 999\\.0\\.0_0"));
  }

  @Test
  public void badInputVersionOrCommandIsAnError() throws Exception
  {
    // A version with only two parts is rejected before any command runs.
    assertEquals("ERROR:INVALID INPUT VERSION TO CHECK=1.2", check("java", "1.2"));
    // A command that cannot be run gives a failure that starts with this prefix.
    String failed = check("no-such-java", "1.2.2");
    assertTrue(failed, failed.startsWith("ERROR:FAILED TO OBTAIN VERSION for="));
  }
}
