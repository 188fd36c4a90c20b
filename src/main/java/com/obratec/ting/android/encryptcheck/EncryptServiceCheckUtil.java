/*
 * Public class with no members, in the encryption check package.
 */
package com.obratec.ting.android.encryptcheck;

public class EncryptServiceCheckUtil {
}
