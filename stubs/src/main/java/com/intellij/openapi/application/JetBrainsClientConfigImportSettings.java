// Stand-in for the host's API: the client's config import settings (002 names it only for its logger).
package com.intellij.openapi.application;

public class JetBrainsClientConfigImportSettings {
}
