/*
 * Checks that a Java executable reports a version at least as new as a required one. performQuery
 * reads cmd, options, version and java_home through retItem, runs the command with PerformCmd,
 * parses the version from its standard error and compares it with JavaVersion.isNewer. It returns
 * an empty string when the installed version is new enough; every other reply begins with
 * "ERROR:".
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class OiJavaVersion implements OiilQuery
{
  private String execErr = "";

  private String execOut = "";

  public Object performQuery(Vector inpParams) throws OiilQueryException
  {
    // Default reply for the too-old case; the comparison below appends both versions to it.
    Object returnVal = "ERROR:SPECIFIED VERSION IS NEWER THEN AVAILABLE";

    int retval = 0;

    // Expects a OiilActionParam for the variable name.
    String cmd = (String)retItem(inpParams, "cmd");
    String options = (String)retItem(inpParams, "options");
    String version = (String)retItem(inpParams, "version");
    String java_home = (String)retItem(inpParams, "java_home");

    // With java_home "/opt/jdk" and cmd "java" this builds "/opt/jdk/bin/java" on Unix; without
    // java_home, cmd runs as given.
    if (java_home != null && java_home.length() > 0)
    {
      cmd = java_home + File.separator + "bin" + File.separator + cmd;
    }

    // The required version needs at least three dotted parts: "1.2.2" becomes 1.2.2_0 and "1.5" is
    // rejected; a non-numeric part makes parseInt throw out of performQuery.
    String verArray[] = version.split("\\.");
    if (verArray == null || verArray.length < 3)
    {
      return ("ERROR:INVALID INPUT VERSION TO CHECK=" + version);
    }
    JavaVersion proposedVersion = new JavaVersion(verArray[0], verArray[1], verArray[2]);

    // Experiment with a, well, crude "pipe"
    PerformCmd opCmd = new PerformCmd();

    try
    {
      // options travels as one argument, so several flags in it reach the command as a single
      // word.
      retval = opCmd.execCommand(new String[] { cmd, options }, null);
    }
    catch (Exception e)
    {
      // An exception is treated as a failed exec, as execCommand reports it.
      retval = -1;
    }

    execErr = opCmd.getErr();
    execOut = opCmd.getOut();

    // A zero exit with empty stderr still fails, because the version banner is read only from
    // stderr.
    if (retval == 0)
    {
      if (execErr == null || execErr.length() == 0)
      {
        returnVal = "ERROR:FAILED TO OBTAIN VERSION for=" + cmd + " " + options + " " + proposedVersion.ver()
            + ", PROBLEM:STDOUT=" + execOut + ",STDERR=" + execErr;
      }
      else
      {
        // String fmt = "java version \"1.4.1_01\""
        // We want the content within the quotes.

        String temp[] = execErr.split("version");

        if (temp == null || temp.length < 2)
        {
          return ("ERROR:INVALID VERSION PRESENT=" + execErr);
        }

        // Tracing stderr 'java version "1.4.1_01"': splitting on "version" leaves ' "1.4.1_01"',
        // splitting on quotes puts "1.4.1_01" at index 1, and the dot split gives 1, 4 and "1_01".
        String t2[] = temp[1].split("\"");
        if (t2 == null || t2.length < 3)
        {
          return ("ERROR:INVALID VERSION PRESENT=" + execErr);
        }

        String t3[] = t2[1].split("\\.");

        if (t3 == null || t3.length < 3)
        {
          return ("ERROR:INVALID VERSION PRESENT=" + execErr);
        }

        String tmpVer[] = t3[2].split("\\_");

        if (tmpVer == null || tmpVer.length == 0)
        {
          return ("ERROR:INVALID VERSION PRESENT=" + execErr);
        }

        // The part after the underscore is the revision, so "1_01" yields ext 1 and rev 1; with no
        // underscore the revision is 0.
        JavaVersion installedVersion = new JavaVersion(t3[0], t3[1], tmpVer[0], tmpVer.length > 1 ? tmpVer[1] : "0");

        if (installedVersion.isNewer(proposedVersion))
        {
          returnVal = "";
        }
        else
        {
          returnVal = (returnVal + ":" + installedVersion.ver() + " versus " + proposedVersion.ver());
        }
      }
    }
    else
    {
      returnVal = "ERROR:FAILED TO OBTAIN VERSION for=" + cmd + " " + options + " " + version + ", PROBLEM:STDOUT="
          + execOut + ",STDERR=" + execErr;
    }

    return (returnVal);
  }

  /**
   * Gets input params.
   */
  Object retItem(Vector v, String s)
  {

    Object retval = null;

    int i = OiixVectorOps.vectIndexOf(v, s);

    if (i == -1) return (null);

    retval = ((OiilActionInputElement)v.elementAt(i)).getObject();

    return (retval);
  }

  class JavaVersion
  {
    int major;

    int minor;

    int ext;

    int rev;

    JavaVersion(String major, String minor, String ext, String rev)
    {
      this.major = Integer.parseInt(major);
      this.minor = Integer.parseInt(minor);
      this.ext = Integer.parseInt(ext);
      this.rev = Integer.parseInt(rev);
    }

    JavaVersion(String major, String minor, String ext)
    {
      this(major, minor, ext, "0");
    }

    String ver()
    {
      String aVer = "" + major + "." + minor + "." + ext + "_" + rev;
      return (aVer);
    }

    /**
     * Returns true when this version is at least val by major, then minor, then ext. Any equal
     * major.minor.ext is accepted, so the revision never changes the result: installed 1.4.1_01
     * against 1.4.1 passes, installed 1.4.0 against 1.4.1 fails.
     */
    boolean isNewer(JavaVersion val)
    {
      // Running 1.4.1 if compare with 1.3.1 return true;
      if (val.major < major)
      {
        return (true);
      }

      if (val.major == major && val.minor < minor)
      {
        return (true);
      }

      if (val.major == major && val.minor == minor && val.ext < ext)
      {
        return (true);
      }

      if (val.major == major && val.minor == minor && val.ext == ext && val.rev < rev)
      {
        return (true);
      }

      if (val.major == major && val.minor == minor && val.ext == ext)
      {
        return (true);
      }

      return (false);
    }
  }

  /**
   * Test driver requiring 1.2.2; with no java_home entry the cmd path is used unchanged.
   */
  public static void main(String[] args)
  {

    Vector actionParams = new Vector();

    OiJavaVersion perm = new OiJavaVersion();

    actionParams.addElement(new OiilActionInputElement("cmd", "/opt/j2sdk/bin/java"));
    actionParams.addElement(new OiilActionInputElement("options", "-version"));
    actionParams.addElement(new OiilActionInputElement("version", "1.2.2"));

    try
    {
      String status = (String)perm.performQuery(actionParams);
      System.out.println(status);
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

  }
}
