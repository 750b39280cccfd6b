package oracle.sysman.ccr.collector.install;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

public class AnonymousRegistrationPrincipal extends OCMRegistrationPrincipal
{
  public AnonymousRegistrationPrincipal()
  {
    super("anonymous", null);
  }
}
