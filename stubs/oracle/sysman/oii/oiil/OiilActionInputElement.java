package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer's query parameter, a name and its value (the installer is the host and
 * is not rebuilt).
 */
public class OiilActionInputElement
{
  private String name;

  private Object value;

  public OiilActionInputElement(String name, Object value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public Object getObject()
  {
    return value;
  }
}
