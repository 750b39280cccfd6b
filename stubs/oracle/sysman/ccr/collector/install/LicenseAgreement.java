package oracle.sysman.ccr.collector.install;

/*
 * Replacement for the configuration collector library, which the project does not hold: a small
 * working version with only the members that OcmDialogValidation calls.
 */

/**
 * Whether the licence was accepted.
 */
public class LicenseAgreement
{
  final boolean accepted;

  public LicenseAgreement(boolean accepted)
  {
    this.accepted = accepted;
  }
}
