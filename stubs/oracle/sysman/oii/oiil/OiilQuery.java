package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer's query interface (the installer is the host and is not rebuilt).
 * The installer creates the query class and hands performQuery its OiilActionInputElements.
 */
public interface OiilQuery
{
  Object performQuery(Vector inpParams) throws OiilQueryException;
}
