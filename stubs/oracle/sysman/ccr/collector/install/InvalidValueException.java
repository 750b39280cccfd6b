package oracle.sysman.ccr.collector.install;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * A network setting with a value that cannot be used.
 */
public class InvalidValueException extends Exception
{
  public InvalidValueException(String message)
  {
    super(message);
  }
}
