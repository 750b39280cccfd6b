package oracle.sysman.ccr.collector.install;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * A user whom the support server authenticated; the support password is not kept.
 */
public class MetaLinkEmailPrincipal extends OCMRegistrationPrincipal
{
  public MetaLinkEmailPrincipal(String user, byte[] password, String authenticatedUser)
  {
    super("authenticated", authenticatedUser);
  }
}
