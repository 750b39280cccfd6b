package oracle.sysman.oii.oiix;

/**
 * Stand-in for the installer's function helpers (the installer is the host and is not rebuilt).
 */
public class OiixFunctionOps
{
  /**
   * Writes the line to the installer's log; here that log is standard error.
   */
  public static void addToLog(String line)
  {
    System.err.println(line);
  }
}
