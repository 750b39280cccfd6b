/*
 * Checks that OiJarResourceLoader returns a non-null bundle, and that its static getString throws
 * MissingResourceException for an unknown key, as the expected attribute requires.
 */
import static org.junit.Assert.assertNotNull;

import java.util.MissingResourceException;

import oracle.sysman.oii.oiix.OiixJarResourceIF;

import org.junit.Test;

public class OiJarResourceLoaderTest
{
  @Test(expected = MissingResourceException.class)
  public void loadsTheBundleAndRefusesAnUnknownKey()
  {
    OiixJarResourceIF loader = new OiJarResourceLoader();
    assertNotNull(loader.getJarBundle());
    OiJarResourceLoader.getString("no.such.key");
  }
}
