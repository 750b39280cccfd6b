package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer's query exception (the installer is the host and is not rebuilt).
 */
public class OiilQueryException extends Exception
{
}
