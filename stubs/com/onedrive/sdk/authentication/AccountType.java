/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.authentication): the kind of signed-in account.
 */
package com.onedrive.sdk.authentication;

public enum AccountType {
    MicrosoftAccount,
    ActiveDirectory
}
