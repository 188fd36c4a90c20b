/*
 * Plain holder for config values: app key, domain, timestamp, nonce, signature and an API list
 * string.
 */
package com.obratec.ting.android.hybridview.model;

public class ConfigArgs {
  public String appKey;
  public String domain;

  public long timestamp;
  public String nonce;
  public String signature;
  public String jsApiList;
}
