// Stand-in for the absent IDE host: the tuples the data-flow analysis takes: per function, common, their locations and the files' size.
package com.jetbrains.cidr.lang.dfa;

import com.intellij.rml.dfa.attributes.Attribute;
import com.intellij.rml.dfa.attributes.DfaTuple;
import com.intellij.rml.dfa.ir.IrLocation;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class OCDFAInput {
  private final MultiMap<Attribute, DfaTuple> functionTuples;
  private final List<DfaTuple> commonTuples;
  private final Map<Attribute, IrLocation> locations;
  private final long filesSize;

  public OCDFAInput(MultiMap<Attribute, DfaTuple> functionTuples, List<DfaTuple> commonTuples,
                    Map<Attribute, IrLocation> locations, long filesSize) {
    this.functionTuples = functionTuples;
    this.commonTuples = commonTuples;
    this.locations = locations;
    this.filesSize = filesSize;
  }

  public MultiMap<Attribute, DfaTuple> getAllFunctionTuples() { return functionTuples; }

  public Collection<DfaTuple> getFunctionTuples(Attribute function) { return functionTuples.get(function); }

  public List<DfaTuple> getCommonTuples() { return commonTuples; }

  public Map<Attribute, IrLocation> getLocations() { return locations; }

  public long getFilesSize() { return filesSize; }
}
