package oracle.sysman.oii.oiix;

import java.util.ResourceBundle;

/**
 * Stand-in for the installer's interface through which it takes a library's string bundle (the
 * installer is the host and is not rebuilt).
 */
public interface OiixJarResourceIF
{
  ResourceBundle getJarBundle();
}
