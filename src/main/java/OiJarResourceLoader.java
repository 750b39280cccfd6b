import java.util.ResourceBundle;

import oracle.sysman.oii.oiix.OiixJarResourceIF;

/**
 * Utility class for loading a ResourceBundle. The code is useful (well, required) if you want to externalize the
 * String literals of a library JAR.
 */
public class OiJarResourceLoader implements OiixJarResourceIF
{

   /**
    * Stores the resource bundle instance.
    */
   private static ResourceBundle s_rb = null;

   // ///////////////////////////////////////////////////////////////////////////
   // / i n i t
   // ///////////////////////////////////////////////////////////////////////////

   static
   {
      // Loaded once at class load; a missing bundle throws MissingResourceException and the class
      // cannot be used.
      s_rb = ResourceBundle.getBundle("resource/"+"libRes");
   }

   public OiJarResourceLoader() { }

   // ///////////////////////////////////////////////////////////////////////////
   // / p u b l i c M e t h o d s
   // ///////////////////////////////////////////////////////////////////////////

   /**
    * Returns the active resource bundle.
    */
   public ResourceBundle getJarBundle()
   {
      return s_rb;
   }

   /**
    * Get a String literal from the Jar resource file.
    */
   public static String getString(String strVal)
   {
      // Throws MissingResourceException for an unknown key.
      return s_rb.getString(strVal);
   }

   /**
    * Get an Object literal from the Jar resource file.
    */
   public static Object getObject(String strVal)
   {
      return s_rb.getObject(strVal);
   }

}
