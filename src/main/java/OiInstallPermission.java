/*
 * Checks whether the installer can write into a directory by creating and then deleting a
 * temporary file there. performQuery reads the "directory" entry through retItem and returns "OK"
 * when the file could be created, or "ERROR:PERMISSION DENIED" otherwise.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * this class is used to check the component specific install permission.
 */
public class OiInstallPermission implements OiilQuery {

  /**
   * The directory to check install permissions for.
   */
  public static final String DIRECTORY     = "directory";
  
  private String error = "ERROR:";
  
  public Object performQuery(Vector inpParams) throws OiilQueryException{
    
    Object returnVal = "OK";
    String permissionDeniedError = error + "PERMISSION DENIED";
    String directory = (String)retItem(inpParams,DIRECTORY);
    File file = null;
    
    try {
        // Any failure counts as denied, including a missing directory entry: retItem then gives
        // null, new File(null) throws NullPointerException, and the catch turns that into the
        // error string.
        file = File.createTempFile("OiInstallPermission", "test",
                new File(directory));
    } catch(Exception e) { 
        if (file != null)
           file.delete();
        return permissionDeniedError;
    }
    //cleanup
    file.delete();
   
    return returnVal;
    
  }//end method
  
  /**
   * Gets input params.
   */
  Object retItem(Vector v, String s) {
    Object retval = null;
    
    // vectIndexOf gives -1 when no element has that name, so an absent parameter comes back as
    // null rather than failing here.
    int i = OiixVectorOps.vectIndexOf(v, s);
    if (i == -1) return (null);
    
    retval = ((OiilActionInputElement) v.elementAt(i)).getObject();
    return (retval);
  }
  
  
  public static void main(String[] args) {
  
    Vector actionParams = new Vector();
    
    OiInstallPermission perm = new OiInstallPermission();
    actionParams.addElement(new OiilActionInputElement(OiInstallPermission.DIRECTORY, "/net/host.example/scratch/"));
    try {
      String status = (String) perm.performQuery(actionParams);
      System.out.println(status);
    } catch(Exception e) { System.out.println(e.getMessage());}

  }
}
