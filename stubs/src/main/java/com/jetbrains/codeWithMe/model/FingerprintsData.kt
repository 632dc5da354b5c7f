// Stand-in for the host's API: the session fingerprints the backend reports for a project.
package com.jetbrains.codeWithMe.model

class FingerprintsData(val fingerprints: List<String>?)
