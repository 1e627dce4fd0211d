/*
 * Ids of bindable properties; each value is the index of the same name in DataBinderMapper's
 * InnerBrLookup.sKeys.
 */
package com.mibetec.antivirus.cleaner.virus.security;

public class BR {
  public static final int _all = 0;

  public static final int count = 1;
}
