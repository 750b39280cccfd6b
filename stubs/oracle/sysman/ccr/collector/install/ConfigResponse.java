package oracle.sysman.ccr.collector.install;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * Writes the response file as plain name=value lines.
 */
public class ConfigResponse
{
  public static void init()
  {
    // Nothing to set up: the lines are written as they are.
  }

  public static void createResponseFile(String fileName, LicenseAgreement licence, NetworkConfiguration config,
      OCMRegistrationPrincipal principal) throws IOException
  {
    StringBuilder text = new StringBuilder();
    line(text, "licenseAccepted", String.valueOf(licence.accepted));
    if (config != null)
    {
      line(text, "repeaterURI", config.repeaterURI);
      line(text, "proxyHost", config.proxyHost);
      line(text, "proxyPort", config.proxyPort == 0 ? null : String.valueOf(config.proxyPort));
      line(text, "proxyUser", config.proxyUser);
      line(text, "proxyPassword", config.proxyPassword == null ? null : new String(config.proxyPassword));
      line(text, "noProxy", config.noProxy ? "true" : null);
    }
    if (principal != null)
    {
      line(text, "principal", principal.kind);
      line(text, "principalName", principal.name);
    }
    try (Writer out = new FileWriter(fileName))
    {
      out.write(text.toString());
    }
  }

  private static void line(StringBuilder text, String name, String value)
  {
    if (value != null)
    {
      text.append(name).append('=').append(value).append('\n');
    }
  }
}
