/*
 * Reports whether a string parses as a java.net.URL that has both a non-empty protocol and a
 * non-empty host.
 */
package com.A.format.messages;

import com.intellij.openapi.util.text.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.Nullable;

public class UrlValidator {
  public boolean isValidUrl(@Nullable String url) {
     String protocol;

     try {
        if (url == null) {
           return false;
        }

        if (StringUtil.isEmpty(url)) {
           return false;
        }

        URL parsed = new URL(url);
        protocol = parsed.getProtocol();
        if (StringUtil.isEmpty(protocol)) {
           return false;
        }

        String host = parsed.getHost();
        if (StringUtil.isEmpty(host)) {
           return false;
        }
     } catch (MalformedURLException e) {
        protocol = null;
     }

     // Reached only after every check passed or after the catch, so this is true exactly when all
     // checks succeeded.
     return protocol != null;
  }
}
