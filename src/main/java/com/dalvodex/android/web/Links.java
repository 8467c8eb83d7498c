/*
 * Site-relative paths for the pages the app opens in its web view, with no host, so callers join
 * them to a base address. Entries with %s are format templates that take one id, and
 * MESSAGING_CONVERSATION_PREFIX is the conversation path without the placeholder.
 */
package com.dalvodex.android.web;

public interface Links {
  String MOBILE_INDEX = "/app/mobileindex.html";
  String LOGIN = "/mobileguest.htm";
  String LOGOUT = "/mobileguest.htm?logout=true";
  String PAYMENT_CONTACT_FORM = "/app/mobileindex.html?category=payment-billing#/contact";
  String QOD = "/mobileqod.htm";
  String MY_PROFILE = "/mobileindex.html#/myprofile";
  String PROFILE_PICTURE = "/mobileindex.html#/profilepicture";
  String PAYMENT_FROM_MAILBOX = "/mobilepayment.html?from=MobileMailbox#/payment/pp1";
  String LANDING_PAGE_INDEX = "/dlpm/approot-soft.html";
  String CONTACTS_VISITORS = "/mobileindex.html#/contacts/visitors";
  String ONLINEES = "/mobileindex.html#/onlinees";
  String CONTACTS_LIKESME = "/mobileindex.html#/contacts/likesme";
  String CONTACTS_MATCHES = "/mobileindex.html#/contacts/matches";
  String CONTACTS_FAVORITES = "/mobileindex.html#/contacts/favorites";
  String MESSAGING_RECENTS = "/mobileindex.html#/messaging/conversations";
  /**
   * Filled with String.format, e.g. id "42" gives "/mobileindex.html#/profile/42".
   */
  String PROFILE_PUBLIC = "/mobileindex.html#/profile/%s";
  String MESSAGING_CONVERSATION = "/mobileindex.html#/messaging/conversation/%s";
  String MESSAGING_CONVERSATION_PREFIX = "/mobileindex.html#/messaging/conversation/";
}
