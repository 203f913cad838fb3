/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.authentication): the signed-in account.
 */
package com.onedrive.sdk.authentication;

public interface IAccountInfo {
    AccountType getAccountType();

    String getAccessToken();
}
