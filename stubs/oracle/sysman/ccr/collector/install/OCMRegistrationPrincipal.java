package oracle.sysman.ccr.collector.install;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * Who the registration is made for: its kind and the email or user it names.
 */
public abstract class OCMRegistrationPrincipal
{
  final String kind;

  final String name;

  OCMRegistrationPrincipal(String kind, String name)
  {
    this.kind = kind;
    this.name = name;
  }
}
