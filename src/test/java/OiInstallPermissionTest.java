/*
 * Tests OiInstallPermission's query with a parameter Vector built from name/value pairs. A
 * writable directory gives "OK" and is left empty. A missing directory, or a path under any other
 * parameter name, gives "ERROR:PERMISSION DENIED".
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OiInstallPermissionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Object query(Object... pairs) throws Exception
  {
    Vector params = new Vector();
    // Pairs are read two at a time, with the name at an even index and its value just after it.
    for (int i = 0; i < pairs.length; i += 2)
    {
      params.addElement(new OiilActionInputElement((String)pairs[i], pairs[i + 1]));
    }
    return new OiInstallPermission().performQuery(params);
  }

  @Test
  public void writableDirectoryIsOkAndLeftEmpty() throws Exception
  {
    File dir = folder.getRoot();
    assertEquals("OK", query(OiInstallPermission.DIRECTORY, dir.getPath()));
    assertEquals(0, dir.list().length);
  }

  @Test
  public void missingDirectoryOrParameterIsDenied() throws Exception
  {
    String missing = new File(folder.getRoot(), "missing").getPath();
    assertEquals("ERROR:PERMISSION DENIED", query(OiInstallPermission.DIRECTORY, missing));
    assertEquals("ERROR:PERMISSION DENIED", query("other", folder.getRoot().getPath()));
  }
}
