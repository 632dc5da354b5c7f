// Stand-in for the absent IDE host: the base of an inspection that checks one file at a time.
package com.intellij.codeInspection;

public abstract class LocalInspectionTool extends InspectionProfileEntry {
}
