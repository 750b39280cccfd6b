import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;

/**
 * Host example: does the installer's part for one query, and no more. Started as
 * <query class> name=value ..., it creates the query class by name, hands it the pairs in order
 * (TRUE or FALSE, in any case, as a Boolean; every other value as a String), calls performQuery
 * and prints the result.
 */
public class QueryHost
{
  public static void main(String[] args) throws Exception
  {
    OiilQuery query = (OiilQuery)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Vector params = new Vector();
    for (int i = 1; i < args.length; i++)
    {
      String name = args[i].substring(0, args[i].indexOf('='));
      String value = args[i].substring(name.length() + 1);
      boolean flag = value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("FALSE");
      params.addElement(new OiilActionInputElement(name, flag ? Boolean.valueOf(value) : value));
    }
    System.out.println(query.performQuery(params));
  }
}
