package oracle.sysman.ccr.collector.install;

import java.io.IOException;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * The support server could not be reached.
 */
public class ConnectionException extends IOException
{
  public ConnectionException(String message)
  {
    super(message);
  }
}
