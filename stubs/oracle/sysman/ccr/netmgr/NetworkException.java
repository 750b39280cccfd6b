package oracle.sysman.ccr.netmgr;

import java.io.IOException;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * The support server refused a request.
 */
public class NetworkException extends IOException
{
  public NetworkException(String message)
  {
    super(message);
  }
}
