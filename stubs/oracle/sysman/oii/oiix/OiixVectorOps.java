package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

/**
 * Stand-in for the installer's vector helpers (the installer is the host and is not rebuilt).
 */
public class OiixVectorOps
{
  /**
   * The index of the first OiilActionInputElement with that name, -1 when there is none.
   */
  public static int vectIndexOf(Vector v, String name)
  {
    for (int i = 0; i < v.size(); i++)
    {
      Object element = v.elementAt(i);
      if (element instanceof OiilActionInputElement && name.equals(((OiilActionInputElement)element).getName()))
      {
        return i;
      }
    }
    return -1;
  }
}
