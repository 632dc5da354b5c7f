// Stand-in for the absent IDE host: the backend protocol's RdSaveAllRequest model.
package com.jetbrains.rd.ide.model;

public class RdSaveAllRequest extends RdRequest {
}
