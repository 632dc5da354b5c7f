package com.g.plugin.ui;

import com.intellij.openapi.util.text.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.Nullable;

/**
 * Validates that URLs are well-formed and have both a protocol and a host.
 */

public class UrlValidator {

  public boolean isValidUrl(@Nullable String url) {
    // Check if URL is well-formed using built-in URL constructor
    try {
      if(StringUtil.isEmpty(url)) {
        return false;
      }
      URL urlObj = new URL(url);
      // Check that protocol and host are present
      return !StringUtil.isEmpty(urlObj.getProtocol()) &&
             !StringUtil.isEmpty(urlObj.getHost());
    } catch(MalformedURLException e) {
      return false;
    }
  }

}
